package app.database;

import java.util.Objects;

/** Row of the UserAccount table: an account (of an account type) put on one Knox account list. */
public final class UserAccountEntity {
    public final int uid;
    public final String type;
    public final String account;
    public final RestrictionType action;

    public UserAccountEntity(int uid, String type, String account, RestrictionType action) {
        this.uid = uid;
        this.type = type;
        this.account = account;
        this.action = action;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserAccountEntity)) {
            return false;
        }
        UserAccountEntity that = (UserAccountEntity) other;
        return uid == that.uid && Objects.equals(type, that.type) && Objects.equals(account, that.account) && action == that.action;
    }

    @Override
    public int hashCode() {
        return Objects.hash(uid, type, account, action);
    }

    @Override
    public String toString() {
        return "UserAccountEntity(uid=" + uid + ", type=" + type + ", account=" + account + ", action=" + action + ")";
    }
}
