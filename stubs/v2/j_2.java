/*
 * Stand-in: the obfuscated name v2.j_2 for TabLayoutMediator.ViewPagerOnTabSelectedListener (material
 * 1.4.0; package-private there): a selected tab shows its page.
 */
package v2;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class j_2 implements TabLayout.OnTabSelectedListener {
    private final ViewPager2 viewPager;

    public j_2(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition(), true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
