/*
 * Parcelable snapshot of client flags, a status-change counter and status text. writeToParcel
 * fixes the order that the reader behind CREATOR must follow. toString prints every field, with
 * statusText after the closing brace.
 */
package vpn.status;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public final class ClientStatus implements Parcelable {
    public boolean keysInstalled;
    public boolean vpnEnabled;
    public boolean connected;
    public boolean inTransition;
    public boolean suspended;
    public int countChangeVpnStatus;
    public boolean error;
    public boolean autoStop;
    public boolean userTrafficRestricted;
    public boolean compromised;
    public boolean authenticationRequired;
    public String statusText;
    public static final Creator<ClientStatus> CREATOR = new ParcelableCreator(9);

    public ClientStatus() {
    }

    @Override
    public String toString() {
        return "ClientStatus{ keysInstalled:" + this.keysInstalled + ", vpnEnabled:" + this.vpnEnabled + ", connected:" + this.connected + ", inTransition:" + this.inTransition + " suspended:" + this.suspended + " countChangeVpnStatus:" + this.countChangeVpnStatus + " error:" + this.error + " autoStop:" + this.autoStop + " userTrafficRestricted:" + this.userTrafficRestricted + " compromised:" + this.compromised + " AuthenticationRequired:" + this.authenticationRequired + " } " + this.statusText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        R4.Intrinsics.f(out, "out");
        // Six flags are packed into one boolean array in the order keysInstalled, vpnEnabled,
        // connected, inTransition, suspended, error. Then come statusText, then autoStop,
        // userTrafficRestricted, compromised and authenticationRequired as ints 1 or 0, then
        // countChangeVpnStatus. A reader must consume them in exactly this sequence.
        out.writeBooleanArray(new boolean[]{this.keysInstalled, this.vpnEnabled, this.connected, this.inTransition, this.suspended, this.error});
        out.writeString(this.statusText);
        out.writeInt(this.autoStop ? 1 : 0);
        out.writeInt(this.userTrafficRestricted ? 1 : 0);
        out.writeInt(this.compromised ? 1 : 0);
        out.writeInt(this.authenticationRequired ? 1 : 0);
        out.writeInt(this.countChangeVpnStatus);
    }
}
