/*
 * Parcelable error with an int code and an optional message; the text form and the parcel form
 * both use the code's name from VpnEnumUtils.errorCodeName.
 */
package model;

import app.vpn.util.VpnEnumUtils;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelableCreator;

public final class ErrorInfo implements Parcelable {
   public static final Parcelable.Creator<ErrorInfo> CREATOR = new ParcelableCreator(20);
   public int code;
   public String message;

   public ErrorInfo() {
   }

   public ErrorInfo(int code, String message) {
      this.code = code;
      this.message = message;
   }

   public static ErrorInfo ofCode(int code) {
      return new ErrorInfo(code, "");
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      String result;
      // isEmpty covers both null and empty messages; otherwise the output is the code name, a
      // colon and a space, then the message.
      if(TextUtils.isEmpty(this.message)) {
         result = VpnEnumUtils.errorCodeName(this.code);
      } else {
         StringBuilder builder = new StringBuilder();
         String codeName = VpnEnumUtils.errorCodeName(this.code);
         result = builder.append(codeName).append(": ").append(this.message).toString();
      }

      return result;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // The parcel holds the code's name string, not the int, followed by the message.
      parcel.writeString(VpnEnumUtils.errorCodeName(this.code));
      parcel.writeString(this.message);
   }
}
