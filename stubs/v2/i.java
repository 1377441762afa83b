/*
 * Stand-in: the obfuscated name v2.i for TabLayoutMediator.TabLayoutOnPageChangeCallback (material
 * 1.4.0; package-private there): the pager's scrolling moves the tab indicator, a selected page
 * selects its tab.
 */
package v2;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class i extends ViewPager2.OnPageChangeCallback {
    private final TabLayout tabLayout;
    private int previousScrollState;
    private int scrollState;

    public i(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        previousScrollState = scrollState;
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        boolean updateText = scrollState != ViewPager2.SCROLL_STATE_SETTLING
                || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
        boolean updateIndicator = !(scrollState == ViewPager2.SCROLL_STATE_SETTLING
                && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
        tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            boolean updateIndicator = scrollState == ViewPager2.SCROLL_STATE_IDLE
                    || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                    && previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
            tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
        }
    }
}
