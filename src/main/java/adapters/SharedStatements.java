package adapters;

import com.meldator.policies.storage.PoliciesDatabase_Impl;

/**
 * Fixed statements of the policies tables, by kind: 23 clears DisabledApp, 24 PublicKeyInfo,
 * 25 UninstallDisabledApp, 26 UserAccount, 27 WhitelistApp.
 */
public final class SharedStatements extends androidx.room.E_2 {
    public final int kind;

    public SharedStatements(PoliciesDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 23:
                return "DELETE FROM disabledApp";
            case 24:
                return "DELETE FROM publicKeyInfo";
            case 25:
                return "DELETE FROM uninstallDisabledApp";
            case 26:
                return "DELETE FROM userAccount";
            default:
                return "DELETE FROM whitelistApp";
        }
    }
}
