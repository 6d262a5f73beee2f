/*
 * Shows a horizontal row of oval dots as a page indicator: initView rebuilds one dot per page and
 * focuses the first, and setCurrent moves the focus colour from the previously focused dot, whose
 * index is kept in current, to the new one.
 */
package com.lanrifen.base.widget.banner.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.lanrifen.base.widget.banner.HintView;
import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil;

/**
 * A row of round points, one per banner page; the current page's point has the focus colour.
 */
public class ColorPointHintView extends LinearLayout implements HintView {

    private final int focusColor;
    private final int normalColor;
    private int current = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setGravity(gravity);
        int size = DensityUtil.dp2px(getContext(), 6);
        int margin = DensityUtil.dp2px(getContext(), 3);
        for (int i = 0; i < length; i++) {
            View point = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            point.setBackground(pointDrawable(normalColor));
            addView(point, lp);
        }
        // Reset first because the old index may point past the new children; with length 0,
        // setCurrent(0) finds no child and current stays -1.
        current = -1;
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Out-of-range indices change nothing, so the focus stays where it was.
        if (current < 0 || current >= getChildCount())
            return;
        if (this.current >= 0 && this.current < getChildCount())
            getChildAt(this.current).setBackground(pointDrawable(normalColor));
        getChildAt(current).setBackground(pointDrawable(focusColor));
        this.current = current;
    }

    /**
     * Each call makes a new drawable, so no two dots share one background object.
     */
    private GradientDrawable pointDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
