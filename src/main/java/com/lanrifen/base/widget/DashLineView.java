/*
 * Draws one horizontal dashed line across the view's full width at its vertical middle. The
 * constructor prepares a 3-pixel stroke paint with 15-pixel dashes and 5-pixel gaps, plus an empty
 * path. onDraw rebuilds that path from the current size on each pass.
 */
package com.lanrifen.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lanrifen.base.R;

public class DashLineView extends View {

    private Paint mPaint;

    private Path mPath;

    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.dash_line));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setPathEffect(new DashPathEffect(new float[]{15, 5}, 0));
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight() / 2;

        // Reset drops the segment from the last draw, so segments don't pile up in the path.
        mPath.reset();
        mPath.moveTo(0, height);
        mPath.lineTo(getWidth(), height);
        canvas.drawPath(mPath, mPaint);
    }
}
