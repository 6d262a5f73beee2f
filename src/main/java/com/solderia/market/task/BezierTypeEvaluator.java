package com.solderia.market.task;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Quadratic Bezier curve from the start value to the end value, bent towards one control point.
 */
public class BezierTypeEvaluator implements TypeEvaluator<PointF> {

    private PointF controlPoint;

    public BezierTypeEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    /**
     * B(t) = (1 - t)^2 * start + 2t(1 - t) * control + t^2 * end, so t 0 gives start and t 1 gives
     * end.
     */
    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float u = 1 - t;
        PointF point = new PointF();
        point.x = u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x;
        point.y = u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y;
        return point;
    }
}
