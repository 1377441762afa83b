/*
 * Wraps an InputConnection so that content an input method commits becomes a ClipData payload,
 * which is offered to the host's AppCompatEditText through L_2.i. If that call returns null, the
 * content counts as handled. If it returns anything else, or the permission request fails, the
 * call falls through to the wrapped connection.
 */
package inputconnection;

import T.c_2;
import T.d_2;
import T.f_2;
import T.L_2;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.AppCompatEditText;

import app.status2.TaskCallbackAdapter;
import app.util3.MultiRoleHolder;
import app.version.library.AppHolder;

public final class InputContentCommitter extends InputConnectionWrapper {
   public final TaskCallbackAdapter host;

   public InputContentCommitter(InputConnection connection, TaskCallbackAdapter host) {
      super(connection, false);
      this.host = host;
   }

   @Override
   public final boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
      AppHolder holder;
      if(info == null) {
         holder = null;
      } else {
         holder = new AppHolder(16, new MultiRoleHolder(17, (Object)info));
      }

      TaskCallbackAdapter callback = this.host;
      Bundle extras = opts;
      // Flag bit 1 asks for read permission on the content, which is requested before any payload
      // is built.
      if((flags & 1) != 0) {
         try {
            ((InputContentInfo)((MultiRoleHolder)holder.value).target).requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return super.commitContent(info, flags, opts);
         }

         InputContentInfo contentInfo = (InputContentInfo)((MultiRoleHolder)holder.value).target;
         // Copies the caller's extras instead of changing them, then adds the content info under
         // the extras key.
         if(opts == null) {
            extras = new Bundle();
         } else {
            extras = new Bundle(opts);
         }

         extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
      }

      MultiRoleHolder contentHolder = (MultiRoleHolder)holder.value;
      ClipData clip = new ClipData(((InputContentInfo)contentHolder.target).getDescription(), new ClipData.Item(((InputContentInfo)((MultiRoleHolder)holder.value).target).getContentUri()));
      c_2 builder;
      // From SDK 31 a MultiRoleHolder builds the payload; older versions fill a d_2 directly, both
      // with the source value 2.
      if(Build.VERSION.SDK_INT >= 31) {
         builder = new MultiRoleHolder(clip, 2);
      } else {
         d_2 legacyBuilder = new d_2();
         builder = legacyBuilder;
         legacyBuilder.c = clip;
         legacyBuilder.d = 2;
      }

      builder.b(((InputContentInfo)((MultiRoleHolder)holder.value).target).getLinkUri());
      builder.setExtras(extras);
      f_2 payload = builder.a();
      // Null means the edit text took the content.
      if(L_2.i((AppCompatEditText)callback.target, payload) == null) {
         return true;
      } else {
         return super.commitContent(info, flags, opts);
      }
   }
}
