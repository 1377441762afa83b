/*
 * Stand-in: androidx.recyclerview.widget.DividerItemDecoration under the obfuscated name u0.q_2.
 * The app sets the divider drawable as the field a; it is handed to setDrawable before use.
 */
package u0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class q_2 extends DividerItemDecoration {
    public Drawable a;
    private Drawable applied;

    public q_2(Context context, int orientation) {
        super(context, orientation);
    }

    private void apply() {
        if (a != null && a != applied) {
            setDrawable(a);
            applied = a;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        apply();
        super.onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        apply();
        super.getItemOffsets(outRect, view, parent, state);
    }
}
