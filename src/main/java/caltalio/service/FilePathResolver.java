/*
 * Asks the core for a filesystem location. resolvePath puts the value from the given PathType's
 * a() into a CountMessage, sends it through vpnCorePbCall, and turns the note text of the
 * NoteMessage reply into a File.
 */
package caltalio.service;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.proto.CountBuilder;
import app.proto.CountMessage;
import app.proto.NoteMessage;
import app.proto.PathType;

import ru.meldator.vipnetandroid.core.CaltaLioCoreImpl;

public final class FilePathResolver {
    public static final Logger logger = LoggerFactory.getLogger(FilePathResolver.class);

    public final CaltaLioCoreImpl core;

    public FilePathResolver(CaltaLioCoreImpl core) {
        this.core = core;
    }

    /**
     * Returns null when the core gives no reply, so callers must check. The File is built from the
     * note text as is, without checking that it exists.
     */
    public File resolvePath(PathType id) {
        CountBuilder builder = CountMessage.DEFAULT_INSTANCE.c();
        builder.bitField0 |= 1;
        builder.count = id.a();
        builder.M();
        CountMessage request = builder.k();
        if (!request.o()) {
            throw p3.a_2.B(request);
        }
        byte[] response = core.vpnCorePbCall(0, 0, request.w());
        if (response != null) {
            NoteMessage message = (NoteMessage) NoteMessage.PARSER.d(response, p3.d_2.a);
            String name = id.name();
            File file = new File(message.getNote());
            logger.trace("{}Path = {}", name, file);
            return file;
        }

        return null;
    }
}
