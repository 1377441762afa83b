/*
 * Parcelable snapshot of VPN client state flags, a status message and a status-change counter,
 * with a readable toString.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreator;

public final class ClientStatus implements Parcelable {
   public static final Parcelable.Creator<ClientStatus> CREATOR = new ParcelableCreator(18);
   public boolean authenticationRequired;
   public int changeVpnStatusCount;
   public boolean compromised;
   public boolean connected;
   public boolean error;
   public boolean inTransition;
   public boolean keysInstalled;
   public String statusMessage;
   public boolean suspended;
   public boolean userTrafficRestricted;
   public boolean vpnEnabled;
   public boolean autoStop;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      // The counter is labelled countChangeVpnStatus, and statusMessage follows the closing brace
      // after a space, so a null message prints as null.
      return "ClientStatus{ keysInstalled:" + this.keysInstalled + ", vpnEnabled:" + this.vpnEnabled + ", connected:" + this.connected + ", inTransition:" + this.inTransition + " suspended:" + this.suspended + " countChangeVpnStatus:" + this.changeVpnStatusCount + " error:" + this.error + " autoStop:" + this.autoStop + " userTrafficRestricted:" + this.userTrafficRestricted + " compromised:" + this.compromised + " AuthenticationRequired:" + this.authenticationRequired + " }" + " " + this.statusMessage;
   }

   /**
    * Writes in a fixed order: six flags as one boolean array (keysInstalled, vpnEnabled,
    * connected, inTransition, suspended, error), then the message, four int flags and the counter.
    * Any reader must consume fields in this same order.
    */
   @Override
   public final void writeToParcel(Parcel out, int flags) {
      int set = 1;
      boolean keysInstalled = this.keysInstalled;
      boolean vpnEnabled = this.vpnEnabled;
      boolean connected = this.connected;
      boolean inTransition = this.inTransition;
      boolean suspended = this.suspended;
      boolean error = this.error;
      out.writeBooleanArray(new boolean[]{keysInstalled, vpnEnabled, connected, inTransition, suspended, error});
      out.writeString(this.statusMessage);
      // autoStop, userTrafficRestricted, compromised and authenticationRequired are each written
      // as an int, 1 for true and 0 for false, outside the array.
      out.writeInt(this.autoStop?set:0);
      out.writeInt(this.userTrafficRestricted?set:0);
      out.writeInt(this.compromised?set:0);
      int authValue = set;
      if(!this.authenticationRequired) {
         authValue = 0;
      }

      out.writeInt(authValue);
      out.writeInt(this.changeVpnStatusCount);
   }
}
