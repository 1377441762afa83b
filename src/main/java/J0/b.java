package J0;

import androidx.viewpager2.widget.ViewPager2;

/** The enforcer's page callback: a settled scroll or a new page updates the fragments' lifecycles. */
public final class b extends ViewPager2.OnPageChangeCallback {
    public final d_2 a;

    public b(d_2 enforcer) {
        this.a = enforcer;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        a.b(false);
    }

    @Override
    public void onPageSelected(int position) {
        a.b(false);
    }
}
