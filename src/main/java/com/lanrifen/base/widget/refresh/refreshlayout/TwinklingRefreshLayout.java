/*
 * Turns a vertical drag on the content into a pull-to-refresh gesture: onInterceptTouchEvent takes
 * the gesture once the finger moves down past the touch slop while the content cannot scroll up,
 * and onTouchEvent then moves content and header together through setOffset. On release, an offset
 * of at least the header height calls startRefreshing, which holds the offset at the header
 * height, switches the header to its spinner and calls the listener; anything less animates back
 * to zero. While isRefreshing is set, touches go to the children until onFinishRefresh clears it.
 * animateTo cancels any running animation first, so only one animator drives the offset at a time.
 */
package com.lanrifen.base.widget.refresh.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lanrifen.base.widget.refresh.refreshlayout.header.SinaRefreshView;
import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil;

/**
 * Pull-to-refresh container around one content view (its child from XML). Pulling the content
 * down while it is at its top brings the header in; releasing past the header height starts a
 * refresh (RefreshListenerAdapter.onRefresh), which lasts until onFinishRefresh.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private SinaRefreshView mHeaderView;
    private RefreshListenerAdapter refreshListener;
    private boolean enableRefresh = true;
    /**
     * Pull-up loading is not offered by this layout; the flag only records the caller's choice.
     */
    private boolean enableLoadmore = true;
    private boolean isRefreshing = false;
    /**
     * 60dp in px: the header's height, the offset a release must reach to refresh, and the offset
     * held while refreshing.
     */
    private final float mHeadHeight;
    /**
     * 120dp in px, the farthest the content can be pulled.
     */
    private final float mMaxHeadHeight;
    private final int touchSlop;
    /**
     * Current downward shift of the content in px; the header sits at offset minus mHeadHeight, so
     * 0 puts it fully above the top edge and mHeadHeight shows it whole.
     */
    private float offset = 0;
    /**
     * Y the drag is measured from; set on ACTION_DOWN and again when the gesture is intercepted,
     * so the pull starts at zero instead of jumping by the slop.
     */
    private float touchStartY;
    private ValueAnimator animator;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeadHeight = DensityUtil.dp2px(context, 60);
        mMaxHeadHeight = DensityUtil.dp2px(context, 120);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The header sits above the content, out of sight until the content is pulled down.
     */
    public void setHeaderView(SinaRefreshView headerView) {
        if (mHeaderView != null)
            removeView(mHeaderView);
        mHeaderView = headerView;
        // Index 0 makes the header the first child, drawn before the content; getContentView skips
        // it by identity.
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.TOP));
        // Places the new header to match the current offset at once, even mid-pull.
        setOffset(offset);
    }

    /**
     * Ends the refresh: the content slides back up and the header is reset. Harmless when no
     * refresh runs.
     */
    public void onFinishRefresh() {
        isRefreshing = false;
        animateTo(0);
    }

    private View getContentView() {
        // Returns the first child other than the header, so the content is found whatever index
        // the header sits at; null when there is no other child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView)
                return child;
        }
        return null;
    }

    private boolean canChildScrollUp() {
        View content = getContentView();
        // canScrollVertically(-1) is true while the content can still scroll towards its top; then
        // a downward drag belongs to the content.
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableRefresh || isRefreshing)
            return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - touchStartY > touchSlop && !canChildScrollUp()) {
                    touchStartY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableRefresh || isRefreshing)
            return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                // Returning true keeps this view receiving the gesture when no child consumed the
                // down event.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger's travel, between 0 and twice the header height.
                float dy = (ev.getY() - touchStartY) / 2;
                // A pull during a running return animation stops it, so the finger alone sets the
                // offset.
                if (animator != null)
                    animator.cancel();
                // Example: header 120px at density 2; a 300px drag gives dy 150, within [0, 240],
                // so offset is 150 and the fraction passed to the header is 1.25, the release
                // state.
                setOffset(Math.max(0, Math.min(dy, mMaxHeadHeight)));
                if (mHeaderView != null)
                    mHeaderView.onPullingDown(offset / mHeadHeight);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_CANCEL is handled like a release, so a cancelled gesture past the
                // threshold still refreshes.
                if (offset >= mHeadHeight)
                    startRefreshing();
                else
                    animateTo(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startRefreshing() {
        // Set before the listener runs, so an onFinishRefresh call from inside onRefresh clears it
        // again and its animateTo replaces this one.
        isRefreshing = true;
        animateTo(mHeadHeight);
        if (mHeaderView != null)
            mHeaderView.startAnim();
        if (refreshListener != null)
            refreshListener.onRefresh(this);
    }

    private void animateTo(final float target) {
        if (animator != null)
            animator.cancel();
        // Nothing to animate: the header is reset here when the target is zero, because no update
        // callback will run to do it.
        if (offset == target) {
            if (target == 0 && mHeaderView != null)
                mHeaderView.reset();
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        // 250 ms for every move, whatever the distance.
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
                // The header resets only once the return reaches zero, not while it is still in
                // view.
                if (offset == 0 && target == 0 && mHeaderView != null)
                    mHeaderView.reset();
            }
        });
        animator.start();
    }

    private void setOffset(float offset) {
        this.offset = offset;
        View content = getContentView();
        if (content != null)
            content.setTranslationY(offset);
        if (mHeaderView != null)
            mHeaderView.setTranslationY(offset - mHeadHeight);
    }
}
