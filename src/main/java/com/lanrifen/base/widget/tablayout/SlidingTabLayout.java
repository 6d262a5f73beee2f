/*
 * Fills a horizontal LinearLayout with one TextView per title and keeps it in step with a
 * ViewPager through a page-change listener. onPageScrolled records the page being left and how far
 * the swipe has gone, scrolls the strip and redraws; onPageSelected recolours the tabs. onDraw
 * paints the indicator under the current tab, sliding it towards the next tab as the swipe goes
 * on. setCurrentTab uses the pager stored by setViewPager, so it needs that call first.
 */
package com.lanrifen.base.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil;

import java.util.ArrayList;

/**
 * Row of title tabs over a ViewPager, with an indicator line under the current tab. Tabs share
 * the width when they fit and scroll sideways when they do not.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * ARGB colours for the current tab's text and the indicator, and for the other tabs' text.
     */
    private static final int SELECT_COLOR = 0xFF21B14B;
    private static final int UNSELECT_COLOR = 0xFF666666;

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2dp in px, the indicator's thickness along the bottom edge.
     */
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    /**
     * During a swipe, the page at the left; together with mCurrentPositionOffset, its fraction
     * from 0 to 1 towards the next page, it places both the indicator and the scroll.
     */
    private int mCurrentTab;
    private float mCurrentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab container to the view's width when the tabs are narrower, so the
        // weights below share the space.
        setFillViewport(true);
        // Makes sure onDraw runs, which paints the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorHeight = DensityUtil.dp2px(context, 2);
        mIndicatorPaint.setColor(SELECT_COLOR);
    }

    /**
     * One tab per title, tab i showing page i. The pager keeps the adapter it has; only a pager
     * without one gets an adapter over fragments, from the activity's fragment manager.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        mViewPager = vp;
        // An existing adapter is kept and fa and fragments go unused; the tabs are built from
        // titles either way.
        if (vp.getAdapter() == null) {
            vp.setAdapter(new FragmentListPageAdapter(fa.getSupportFragmentManager()) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public int getCount() {
                    return fragments.size();
                }
            });
        }
        // Removing first keeps the listener registered only once when setViewPager is called again
        // on the same pager.
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        mTabsContainer.removeAllViews();
        int padding = DensityUtil.dp2px(getContext(), 15);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            // Width WRAP_CONTENT with weight 1: when the tabs fit, the leftover width is split
            // equally on top of each text width; when they do not, the container grows past the
            // view and scrolls.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the pager's current page with no swipe in progress.
        mCurrentTab = vp.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection();
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mViewPager.setCurrentItem(currentTab, smoothScroll);
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page at the left during a swipe: with an offset of 0.5 between pages
            // 2 and 3, the indicator sits halfway from tab 2 to tab 3.
            mCurrentTab = position;
            mCurrentPositionOffset = positionOffset;
            scrollToCurrentTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mCurrentTab = position;
            updateTabSelection();
        }
    };

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // Colours by the pager's current item rather than mCurrentTab, which onPageScrolled
            // may have set to the page left of a swipe.
            tab.setTextColor(i == mViewPager.getCurrentItem() ? SELECT_COLOR : UNSELECT_COLOR);
        }
        scrollToCurrentTab();
        invalidate();
    }

    /**
     * Keeps the current tab near the middle when the tabs scroll.
     */
    private void scrollToCurrentTab() {
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        // Before layout the width is 0 and there is nothing to centre; onLayout calls again.
        if (tab == null || getWidth() == 0)
            return;
        int offset = (int) (mCurrentPositionOffset * tab.getWidth());
        // Example: view 400px wide, tab at left 500 and 100px wide, offset 0.5 gives scrollTo(500
        // + 50 - 150) = 400, putting the moving tab's centre in the view's middle;
        // HorizontalScrollView clamps values outside its scroll range.
        scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-centres once tab positions are known, as after setViewPager on a view not yet laid
        // out.
        scrollToCurrentTab();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab == null)
            return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentTab + 1);
        // Example: tab 0 spans 0 to 100, tab 1 spans 100 to 250, offset 0.4 gives left 40 and
        // right 160, so the indicator also grows towards the wider tab.
        if (next != null && mCurrentPositionOffset > 0) {
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        int height = getHeight();
        canvas.drawRect(left, height - mIndicatorHeight, right, height, mIndicatorPaint);
    }
}
