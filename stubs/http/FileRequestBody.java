/*
 * Stand-in: the half-renamed http.FileRequestBody for the file request body of OkHttp 4
 * (RequestBody.create(contentType, file), i.e. RequestBody.Companion.asRequestBody): the
 * file's bytes with the given media type.
 */
package http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public final class FileRequestBody extends RequestBody {
    private final MediaType contentType;
    private final File file;

    public FileRequestBody(MediaType contentType, File file, int kind) {
        this.contentType = contentType;
        this.file = file;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (Source source = Okio.source(file)) {
            sink.writeAll(source);
        }
    }
}
