/*
 * INI configuration whose getMftpServerId returns the first "id" value of the first [channel]
 * section, which must exist because getSection yields null otherwise.
 */
package ru.meldator.caltalio.dst.user.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ru.meldator.caltalio.dst.ini.IniConfig;

public class MftpConfig extends IniConfig {
    public MftpConfig(File file) throws IOException {
        super(file);
    }

    public MftpConfig(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public String getMftpServerId() {
        return getSection("channel").getParamFirstValue("id");
    }
}
