/*
 * Parcelable user record with an id, a name and group ids; toString prints the ids in hexadecimal.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

import parcel.ParcelableCreator;

public final class UserInfo implements Parcelable {
   public static final Parcelable.Creator<UserInfo> CREATOR = new ParcelableCreator(21);
   public long[] groupIds;
   public String name;
   public long userId;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder(" ");
      // Each group id becomes at least eight uppercase hex digits plus a space, after a leading
      // space, so {255, 4096} gives " 000000FF 00001000 ".
      collect: {
         long[] ids = this.groupIds;
         int count = ids.length;
         int index = 0;

         while(true) {
            if(index >= count) {
               break collect;
            }

            String formatted = String.format(Locale.US, "%08X ", new Object[]{Long.valueOf(ids[index])});
            builder.append(formatted);
            ++index;
         }
      }

      long id = this.userId;
      // This format uses the default locale, unlike the US locale above; a userId of 1 prints as
      // 00000001.
      return String.format("UserInfo{ %08X, %s, [%s] }", new Object[]{Long.valueOf(id), this.name, builder.toString()});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeLong(this.userId);
      parcel.writeString(this.name);
      // The count comes before the ids so a reader can size the array before reading them.
      parcel.writeInt(this.groupIds.length);
      long[] ids = this.groupIds;
      int count = ids.length;

      for(int index = 0; index < count; ++index) {
         long id = ids[index];
         parcel.writeLong(id);
      }

   }
}
