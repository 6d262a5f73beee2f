package com.lanrifen.base.widget.banner;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrifen.base.widget.banner.adapter.LoopPagerAdapter;

/**
 * Banner: a ViewPager with a hint view (page points) along its bottom. After setPlayDelay it
 * moves to the next page every delay ms while it is on screen and not being touched.
 */
public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private OnItemClickListener mOnItemClickListener;
    private int delay = 0;
    private int hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            startPlay();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = getRealCount();
                if (mHintView != null && count > 0)
                    ((HintView) mHintView).setCurrent(position % count);
            }
        });
    }

    /**
     * Only a HintView that is a View can be shown; it goes along the bottom edge.
     */
    public void setHintView(HintView hintView) {
        if (mHintView != null)
            removeView(mHintView);
        mHintView = hintView instanceof View ? (View) hintView : null;
        if (mHintView == null)
            return;
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        mHintView.setPadding(hintPaddingLeft, hintPaddingTop, hintPaddingRight, hintPaddingBottom);
        addView(mHintView, lp);
        initHint();
    }

    /**
     * Padding (px) inside the hint view.
     */
    public void setHintPadding(int left, int top, int right, int bottom) {
        hintPaddingLeft = left;
        hintPaddingTop = top;
        hintPaddingRight = right;
        hintPaddingBottom = bottom;
        if (mHintView != null)
            mHintView.setPadding(left, top, right, bottom);
    }

    /**
     * Time between pages in ms; 0 or less stops the auto play.
     */
    public void setPlayDelay(int delay) {
        this.delay = delay;
        startPlay();
    }

    /**
     * A null adapter empties the banner.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null)
            mAdapter.unregisterDataSetObserver(dataObserver);
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null)
            adapter.registerDataSetObserver(dataObserver);
        dataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Called by LoopPagerAdapter when a page is tapped, with its real position.
     */
    public void onItemClick(int position) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(position);
    }

    private int getRealCount() {
        if (mAdapter == null)
            return 0;
        if (mAdapter instanceof LoopPagerAdapter)
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        return mAdapter.getCount();
    }

    /**
     * New data: the hint gets one point per page, and a looping banner still on its first pages
     * moves ahead by a hundred rounds so it can be swiped both ways. (A jump to the middle of
     * Integer.MAX_VALUE leaves ViewPager's float page offsets unable to tell pages apart.)
     */
    private void dataSetChanged() {
        int count = getRealCount();
        if (mAdapter instanceof LoopPagerAdapter && count > 1 && mViewPager.getCurrentItem() < count) {
            mViewPager.setCurrentItem(count * 100, false);
        }
        initHint();
        startPlay();
    }

    private void initHint() {
        if (mHintView == null)
            return;
        int count = getRealCount();
        ((HintView) mHintView).initView(count, Gravity.CENTER);
        if (count > 0)
            ((HintView) mHintView).setCurrent(mViewPager.getCurrentItem() % count);
    }

    private void startPlay() {
        mHandler.removeCallbacks(playTask);
        if (delay > 0 && getRealCount() > 1 && isAttachedToWindow())
            mHandler.postDelayed(playTask, delay);
    }

    private void stopPlay() {
        mHandler.removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No page change under the finger: the play pauses while touched.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopPlay();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startPlay();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }
}
