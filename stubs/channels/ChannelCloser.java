// Stand-in: forwards the obfuscated channels.ChannelCloser.invokeOnClose to
// kotlinx.coroutines.channels.SendChannel.invokeOnClose (kotlinx-coroutines-core), on the
// producer's channel.
package channels;

import kotlinx.coroutines.channels.ProducerScope;

public final class ChannelCloser {
    private ChannelCloser() {
    }

    public static void invokeOnClose(ProducerScope<?> scope, CloseCallback callback) {
        scope.getChannel().invokeOnClose(callback);
    }
}
