/*
 * Supplies the text screen's pages: position 0 is the font list and every later position is a
 * colour page, up to the count given at construction.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the text screen: fonts first, then colours.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final int numOfTabs;

    public TabPagerAdapter(FragmentManager fm, int numOfTabs) {
        super(fm);
        this.numOfTabs = numOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; any count above 2 repeats the colour page.
        return position == 0 ? new FontFragment() : new ColorFragment();
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }
}
