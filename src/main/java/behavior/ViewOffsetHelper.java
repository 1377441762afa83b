/*
 * Keeps a view with a base height and a base top padding; as a window insets listener it adds the
 * top inset of type mask 7 to both and passes the insets on unconsumed.
 */
package behavior;

import androidx.core.view.WindowInsetsCompat;
import T.q_2;

import android.view.View;

public final class ViewOffsetHelper implements q_2 {
   public final View view;
   public int targetHeight;
   public int topPadding;

   public ViewOffsetHelper(View view) {
      this.view = view;
   }

   public ViewOffsetHelper(View view, int targetHeight, int topPadding) {
      this.targetHeight = targetHeight;
      this.view = view;
      this.topPadding = topPadding;
   }

   @Override
   public WindowInsetsCompat h(View target, WindowInsetsCompat insets) {
      int inset = insets.getInsets(7).top;
      int height = this.targetHeight;
      View view = this.view;
      // Negative bases are skipped; base 100 with a 24 inset gives a height of 124.
      if(height >= 0) {
         view.getLayoutParams().height = height + inset;
         view.setLayoutParams(view.getLayoutParams());
      }

      view.setPadding(view.getPaddingLeft(), this.topPadding + inset, view.getPaddingRight(), view.getPaddingBottom());
      return insets;
   }
}
