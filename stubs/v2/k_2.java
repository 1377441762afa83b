/*
 * Stand-in: the obfuscated name v2.k_2 for com.google.android.material.tabs.TabLayoutMediator
 * (material 1.4.0; final there, with private state the app's inlined attach() sets). The app does the
 * attaching itself and reads: d = the pager's adapter, e = attached; a() = populateTabsFromPagerAdapter
 * (one tab per page, configured by the strategy, the pager's page selected).
 */
package v2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class k_2 {
    public final TabLayout a;
    public final ViewPager2 b;
    public final TabLayoutMediator.TabConfigurationStrategy c;
    public RecyclerView.Adapter d;
    public boolean e;

    public k_2(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.a = tabLayout;
        this.b = viewPager;
        this.c = strategy;
    }

    /** populateTabsFromPagerAdapter() */
    public void a() {
        a.removeAllTabs();
        if (d != null) {
            int count = d.getItemCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab tab = a.newTab();
                c.onConfigureTab(tab, i);
                a.addTab(tab, false);
            }
            if (count > 0) {
                int last = a.getTabCount() - 1;
                int current = Math.min(b.getCurrentItem(), last);
                if (current != a.getSelectedTabPosition()) {
                    a.selectTab(a.getTabAt(current));
                }
            }
        }
    }
}
