package app.dao;

import java.util.List;

import app.database.AppSignatureDao;
import app.database.WhitelistedApp;

/** Helpers over the policies DAOs. */
public final class DaoUtils {
    private DaoUtils() {
    }

    /** Replaces the stored whitelisted packages with the given rows (run inside the caller's transaction). */
    public static void replaceAll(AppSignatureDao dao, List<WhitelistedApp> apps) {
        dao.deleteAll();
        if (!apps.isEmpty()) {
            dao.insertionAdapter.insert(apps);
        }
    }
}
