/*
 * Abstract Room database for the policy store, declaring one accessor for each of its five DAOs.
 * getInstance hands opening to a shared PoliciesHelper, and PoliciesDatabase_Impl supplies the DAO
 * accessors. defaultMasterKey is a built-in PublicKeyInfo of type MASTER with id 0, carrying an
 * embedded key string that is declared as RSA with SHA256withRSA signatures.
 */
package com.meldator.policies.storage;

import androidx.room.RoomDatabase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.database.AppSignatureDao;
import app.database.KeyType;
import app.database.PolicyCleaner;
import app.database.PublicKeyInfo;
import app.database.PublicKeyInfoDao;
import app.database.UninstallDisabledAppDao;
import app.database.UserAccountDao;

import app.common.PoliciesHelper;

public abstract class PoliciesDatabase extends RoomDatabase {

    public static final Logger logger = LoggerFactory.getLogger(PoliciesDatabase.class);

    public static volatile PoliciesDatabase instance;

    public static final PoliciesHelper migrations = new PoliciesHelper(26);

    public static final PublicKeyInfo defaultMasterKey = new PublicKeyInfo(0, KeyType.MASTER,
            "MIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA2/+F3HYoOVKA2bKnjSiZMsyivqk2LY/UNUM42lNhZFEeEf3CrWlU4dP5xYvD2MsfYsaFAQruQeav8MeqOu6nwjz7z9jllAAK5nlcIjzWBPopCVIIwPju51zun1ecDqcZ+XCiQ6kZxBa4XkSgYeGUedfR34W6rHiq6xeLmtvdXeZb0XyvM5cCv7yJZ2UZYB03ERElzytXKHTnwWBr6Ry3xjnj83T61GMTlUOlx/M4x4V8Tps+6a80mIdDODSsKy4lYehOEu+Nkejj1YkT+3hy23QCr7RBMVADc99Et003bMoZGPXlSDDW4VOQXgJyjIejNXLw/oArxc/Y3gzggtDFUwIBAw==",
            "Default", "RSA", "SHA256withRSA");

    /** The one database of the process (meldator_policies.db), opened on first use. */
    public static PoliciesDatabase getInstance(android.content.Context context) {
        // Opening is delegated to the helper, which receives the caller's context.
        return migrations.getPoliciesDatabase(context);
    }

    /**
     * Each accessor is implemented in PoliciesDatabase_Impl as one lazily created DAO per database
     * object; this one returns a PolicyCleaner.
     */
    public abstract PolicyCleaner getDisabledAppDao();

    public abstract PublicKeyInfoDao getPublicKeyInfoDao();

    public abstract UninstallDisabledAppDao getUninstallDisabledAppDao();

    public abstract UserAccountDao getUserAccountDao();

    public abstract AppSignatureDao getAppSignatureDao();

}
