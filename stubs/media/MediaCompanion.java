/* Stand-in: forwards the half-renamed media.MediaCompanion to okhttp3.MediaType.Companion (OkHttp 4): parse = MediaType.parse. */
package media;

import okhttp3.MediaType;

public final class MediaCompanion {
    private MediaCompanion() {
    }

    public static MediaType parse(String text) {
        return MediaType.parse(text);
    }
}
