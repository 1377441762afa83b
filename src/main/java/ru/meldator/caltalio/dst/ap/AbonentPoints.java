/*
 * Holds a destination folder and builds an ApnConfig from it only on the first name lookup, then
 * reuses it. If loading throws, nothing is cached, so the next lookup tries again.
 */
package ru.meldator.caltalio.dst.ap;

import java.io.File;
import java.io.IOException;

/**
 * Wrapper for easy access to apn configuration.
 */
public class AbonentPoints {
    private File dstFolder;
    private ApnConfig apnConfig;

    public AbonentPoints(File dstFolder) {
        this.dstFolder = dstFolder;
    }

    private ApnConfig getApnConfig() throws IOException {
        if (apnConfig == null)
            apnConfig = new ApnConfig(dstFolder);

        return apnConfig;
    }

    public String getPointName(String id) throws IOException {
        return getApnConfig().getName(id);
    }
}
