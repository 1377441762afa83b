/*
 * A parcelable identity of a client component, made of a name and a version. The effective version
 * is versionNumber unless that is -1, in which case versionCode is used. equals, hashCode and
 * toString all use getVersion, so instances whose raw fields differ but whose effective versions
 * match compare equal. The no-argument constructor sets the name "CLIENT_TELEMETRY", versionNumber
 * 1 and versionCode -1.
 */
package app.common;

import app.binding.InfoUpgradeBinding;
import app.parcel.BaseParcelable;
import app.support.AndroidUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ClientInfo2 extends BaseParcelable {
    public static final Parcelable.Creator<ClientInfo2> CREATOR = new android.support.v4.media.session.a_2(28);
    public final String name;
    public final long versionNumber;
    public final int versionCode;

    public ClientInfo2() {
        this.name = "CLIENT_TELEMETRY";
        this.versionNumber = 1L;
        this.versionCode = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ClientInfo2) {
            ClientInfo2 other = (ClientInfo2) obj;
            String ownName = this.name;
            // Names match when both are null or when they are equal strings.
            if ((ownName != null && ownName.equals(other.name)) || (ownName == null && other.name == null)) {
                if (getVersion() == other.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Example: versionNumber -1 with versionCode 7 gives 7; versionNumber 1 gives 1 whatever
     * versionCode holds.
     */
    public final long getVersion() {
        long version = this.versionNumber;
        if (version == -1) {
            return this.versionCode;
        }
        return version;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    public final String toString() {
        InfoUpgradeBinding infoUpgradeBinding = new InfoUpgradeBinding(this);
        infoUpgradeBinding.add(this.name, "name");
        infoUpgradeBinding.add(Long.valueOf(getVersion()), "version");
        return infoUpgradeBinding.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The parcel carries three fields: field 1 is the name, field 2 is the raw versionCode as
        // a 4-byte int, and field 3 is the effective version as an 8-byte long. Each field follows
        // a header holding its id and size. The start offset returned here is needed later to
        // close the object.
        int start = AndroidUtils.beginObjectHeader(out, 20293);
        AndroidUtils.writeStringField(out, 1, this.name);
        AndroidUtils.writeShortHeader(out, 2, 4);
        out.writeInt(this.versionCode);
        long version = getVersion();
        AndroidUtils.writeShortHeader(out, 3, 8);
        out.writeLong(version);
        AndroidUtils.finishObjectHeader(out, start);
    }

    public ClientInfo2(long versionNumber, int versionCode, String name) {
        this.name = name;
        this.versionCode = versionCode;
        this.versionNumber = versionNumber;
    }
}
