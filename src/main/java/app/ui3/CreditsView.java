/*
 * Surface view that shows the comma-separated names it is given as animated credits. It registers
 * itself as its holder's callback. Surface creation starts a new CreditsAnimator thread with the
 * current night-mode setting, and surface destruction stops that thread and waits for it to end.
 * The animator reads and shuffles the names list held here.
 */
package app.ui3;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import R4.Intrinsics;

import java.util.Arrays;
import java.util.List;

public final class CreditsView extends SurfaceView implements SurfaceHolder.Callback {
    public CreditsAnimator animator;
    public final List names;

    public CreditsView(final k.i parentActivity, final String s) {
        super(parentActivity);
        final List list = Arrays.asList((String[])Z4.d_2.X(s, new String[] { "," }, 0, 6).toArray(new String[0]));
        Intrinsics.e(list, "asList(...)");
        this.names = list;
        this.getHolder().addCallback((SurfaceHolder.Callback)this);
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3) {
        Intrinsics.f(surfaceHolder, "holder");
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        Intrinsics.f(surfaceHolder, "holder");
        // The night bits of uiMode are read on each surface creation, so a theme change takes
        // effect the next time the surface is created.
        final boolean b = (this.getContext().getResources().getConfiguration().uiMode & 0x30) == 0x20;
        final SurfaceHolder holder = this.getHolder();
        Intrinsics.e(holder, "getHolder(...)");
        (this.animator = new CreditsAnimator(this, holder, b)).running = true;
        this.animator.start();
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        Intrinsics.f(surfaceHolder, "holder");
        // Clearing the flag lets the draw loop end. Join is retried across interrupts, so this
        // callback returns only after the thread has stopped and nothing draws on the destroyed
        // surface.
        this.animator.running = false;
        boolean b = true;
        while (b) {
            try {
                this.animator.join();
                b = false;
            }
            catch (InterruptedException ex) {}
        }
    }
}
