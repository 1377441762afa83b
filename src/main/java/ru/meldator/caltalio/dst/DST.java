/*
 * Finds files inside an installed DST folder. It locates the single abn directory under d_station,
 * and from there the key_info.aba file and a personal key file. It restores key_info.aba from its
 * backup when the file is missing or empty. Abonent points are built on demand from the same root
 * folder.
 */
package ru.meldator.caltalio.dst;

import V5.e_2;

import Z5.d_2;
import Z5.g_2;
import Z5.j_2;
import Z5.n_2;

import java.io.File;
import java.io.FileFilter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.dst.ap.AbonentPoints;

public class DST {
    private static final Logger logger = LoggerFactory.getLogger("DST");

    private AbonentPoints abonentPoints;
    private License license;
    private File dstFolder;

    public DST(File dstFolder) {
        this.dstFolder = dstFolder;
    }

    private File getAbnDir() {
        File[] ar = new File(dstFolder, "d_station").listFiles((FileFilter) new d_2(g_2.d,
				new n_2("abn_", e_2.INSENSITIVE, 1)
			));
        // listFiles gives null when d_station is missing or unreadable; zero or two or more
        // matches are also treated as not installed.
        if (ar == null || ar.length != 1) {
            logger.error("Looks like dst is not installed! Cannot find abn directory!");
            return null;
        }
        return ar[0];
    }

    private File getKeyInfoAba() {
        final File abnDir = getAbnDir();
        if (abnDir == null) return null;
        return new File(abnDir, "key_info.aba");
    }

	public boolean checkAndRepairKeyInfoAba() {
		File kia = getKeyInfoAba();
		if (kia == null) {
			logger.error("Looks like dst is not installed, cannot get key_info.aba path!");
			return false;
		}
		// A zero-length key_info.aba counts as corrupted, just like a missing one.
		if (!kia.exists() || kia.length() == 0) {
			logger.error("Looks like {} is absent or corrupted, checking backup...", kia);
			final File backup = new File(kia.getParentFile(), "key_info.aba.$$$");
			if (!backup.exists()) return false;
			logger.info("Found backup file {}, size={}, restoring...", backup, backup.length());
			// The empty file is deleted first so that renameTo does not meet an existing target.
			if (kia.exists()) kia.delete();
			if (!backup.renameTo(kia)) {
				logger.error("Cannot rename {} to {}", backup, kia);
				return false;
			}
		} else {
			logger.info("key_info.aba is ok");
		}
		return true;
	}

	public AbonentPoints getAbonentPoints() {
        // Built on first call and reused afterwards.
        if (abonentPoints == null) {
            abonentPoints = new AbonentPoints(dstFolder);
        }
        return abonentPoints;
    }

    public File getPersonalKey() {
        final File abnDir = getAbnDir();
        if (abnDir == null) return null;
        File[] ar = abnDir.listFiles((FileFilter) new d_2(j_2.e, new n_2(".pk", e_2.INSENSITIVE, 2)));
        // Exactly one matching key file is required; none or several give null.
        if (ar == null || ar.length != 1) return null;
        return ar[0];
    }
}
