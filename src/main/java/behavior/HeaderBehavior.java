/*
 * Lays out a CoordinatorLayout child through the parent, records its top and left in a
 * ViewOffsetHelper, then shifts it by the gap between its current and recorded position. Both
 * positions are read moments apart, so each shift computes to zero.
 */
package behavior;

import E.b;

import T.L_2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

public abstract class HeaderBehavior extends b {
   public ViewOffsetHelper offsetHelper;

   @Override
   public boolean k(CoordinatorLayout layout, View child, int layoutDirection) {
      this.layoutChild(layout, child, layoutDirection);
      // Created once and then reused, so later layouts keep the view from the first call.
      if(this.offsetHelper == null) {
         this.offsetHelper = new ViewOffsetHelper(child);
      }

      ViewOffsetHelper helper = this.offsetHelper;
      View view = helper.view;
      helper.targetHeight = view.getTop();
      helper.topPadding = view.getLeft();
      ViewOffsetHelper current = this.offsetHelper;
      View currentView = current.view;
      int offset = 0 - (currentView.getTop() - current.targetHeight);
      WeakHashMap viewProperties = L_2.a;
      currentView.offsetTopAndBottom(offset);
      currentView.offsetLeftAndRight(0 - (currentView.getLeft() - current.topPadding));
      return true;
   }

   public void layoutChild(CoordinatorLayout layout, View child, int layoutDirection) {
      layout.onLayoutChild(child, layoutDirection);
   }
}
