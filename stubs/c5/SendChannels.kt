// Stand-in: lets Java code call kotlinx.coroutines.channels.SendChannel.trySend
// (kotlinx-coroutines-core), whose JVM name is mangled because it returns the inline class
// ChannelResult (the shrunk code called it as c5.q_2.f).
@file:JvmName("SendChannels")

package c5

import kotlinx.coroutines.channels.SendChannel

fun trySend(channel: SendChannel<Any?>, element: Any?) {
    channel.trySend(element)
}
