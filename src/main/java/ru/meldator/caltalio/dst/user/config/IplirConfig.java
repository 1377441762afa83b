/*
 * INI configuration whose getActiveServerId returns the first "active" value of the first
 * [servers] section; that section must exist, since getSection returns null otherwise.
 */
package ru.meldator.caltalio.dst.user.config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import ru.meldator.caltalio.dst.ini.IniConfig;

@Deprecated
public class IplirConfig extends IniConfig {
    public IplirConfig(File file) throws IOException {
        super(file);
    }

    public IplirConfig(InputStream inputStream) throws IOException {
        super(inputStream);
    }

    public String getActiveServerId() {
        return getSection("servers").getParamFirstValue("active");
    }
}
