package q3;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a target for the role kind picks. Kind 4 is the pager's "previous page" accessibility
 * command (PublicKeyInfoDao registers it; AppHolder kind 9 is its "next page" twin): it moves the
 * pager one item back when user input is enabled and always reports the command as handled.
 */
public final class p_2 implements U.n_2 {
    public final int b;
    public final Object c;

    public p_2(int kind, Object target) {
        this.b = kind;
        this.c = target;
    }

    @Override
    public final boolean d(View view) {
        switch (this.b) {
            case 4: {
                ViewPager2 pager = (ViewPager2) view;
                int previous = pager.getCurrentItem() - 1;
                if (pager.isUserInputEnabled()) {
                    pager.setCurrentItem(previous, true);
                }
                return true;
            }
            default:
                throw new IllegalStateException("kind " + this.b);
        }
    }
}
