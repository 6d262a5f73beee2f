package com.lanrifen.base.widget.tablayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment pager adapter; subclasses give getItem and getCount.
 */
public abstract class FragmentListPageAdapter extends FragmentPagerAdapter {

    /**
     * The one-argument form keeps setUserVisibleHint calls, which BaseFragment's lazy loading
     * waits for.
     */
    @SuppressWarnings("deprecation")
    public FragmentListPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
