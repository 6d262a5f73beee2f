/*
 * Builds an arrow, a spinner and a label in code, centred in one row, and switches between three
 * states that TwinklingRefreshLayout drives: onPullingDown while dragging, startAnim while
 * refreshing and reset when the content is back. The arrow and spinner use the same 20dp size and
 * only one of them is visible at a time. The arrow shows no image until setArrowResource gives
 * one.
 */
package com.lanrifen.base.widget.refresh.refreshlayout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil;

/**
 * Pull-down header: an arrow and a text. The arrow turns up once a release would refresh, and a
 * spinner replaces it while refreshing.
 */
public class SinaRefreshView extends LinearLayout {

    private final ImageView refreshArrow;
    private final ProgressBar loadingView;
    private final TextView refreshTextView;

    public SinaRefreshView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = DensityUtil.dp2px(context, 20);
        refreshArrow = new ImageView(context);
        addView(refreshArrow, new LayoutParams(size, size));
        loadingView = new ProgressBar(context);
        // Hidden until startAnim, so the arrow holds the slot first.
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(size, size));
        refreshTextView = new TextView(context);
        refreshTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        refreshTextView.setPadding(DensityUtil.dp2px(context, 8), 0, 0, 0);
        addView(refreshTextView);
        // Starts in the idle pull state.
        reset();
    }

    public void setArrowResource(@DrawableRes int resId) {
        refreshArrow.setImageResource(resId);
    }

    public void setTextColor(@ColorInt int color) {
        refreshTextView.setTextColor(color);
    }

    /**
     * fraction: pulled distance over the header height; 1 or more means a release refreshes.
     */
    public void onPullingDown(float fraction) {
        // Example: a fraction of 0.5 keeps the same text and upright arrow as reset; 1.25 flips
        // the arrow to 180 degrees and shows the release text.
        if (fraction < 1f) {
            refreshTextView.setText("下拉刷新");
            refreshArrow.setRotation(0);
        } else {
            refreshTextView.setText("释放刷新");
            refreshArrow.setRotation(180);
        }
    }

    public void startAnim() {
        refreshTextView.setText("正在刷新...");
        // GONE rather than INVISIBLE, so the spinner moves into the arrow's place in the row.
        refreshArrow.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Also undoes startAnim, so the header is ready for the next pull.
     */
    public void reset() {
        refreshTextView.setText("下拉刷新");
        refreshArrow.setRotation(0);
        refreshArrow.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }
}
