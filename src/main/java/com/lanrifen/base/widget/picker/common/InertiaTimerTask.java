/*
 * Drives a fling on a WheelView one timer tick at a time: each run moves totalScrollY by a step
 * taken from the current velocity, lowers the speed by 20, and posts message 1000 (the inline
 * comment calls it invalidate) to the wheel's handler. Once the speed is 20 or less, the task
 * calls cancelFuture and posts message 2000 for smooth scrolling instead.
 */
package com.lanrifen.base.widget.picker.common;

import com.lanrifen.base.widget.picker.widget.WheelView;

import java.util.TimerTask;

/**
 * Realize the inertial scroll.
 */
public final class InertiaTimerTask extends TimerTask {
    final float velocityY;
    final WheelView wheelView;
    /**
     * Integer.MAX_VALUE means the first run has not yet clamped velocityY into the range -2000 to
     * 2000.
     */
    float currentVelocity = Integer.MAX_VALUE;//Current velocity flag.

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.velocityY = velocityY;
    }

    @Override
    public final void run() {
        if (currentVelocity == Integer.MAX_VALUE) {
            if (Math.abs(velocityY) > 2000F) {
                if (velocityY > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = velocityY;
            }
        }
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            // smooth scroll message
            wheelView.handler.sendEmptyMessage(2000);
            return;
        }
        // The step is velocity / 100, truncated: 2000 gives 20 px per tick, while 40 gives 0.
        int dy = (int) ((currentVelocity * 10F) / 1000F);
        wheelView.totalScrollY = wheelView.totalScrollY - dy;

        if (!wheelView.isLoop) {
            float itemHeight = wheelView.itemHeight;
            float top = (-wheelView.initPosition) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.initPosition) * itemHeight;
            // Within a quarter item of an edge, that bound becomes the position before this step
            // (totalScrollY + dy).
            if (wheelView.totalScrollY - itemHeight * 0.25 < top) {
                top = wheelView.totalScrollY + dy;
            } else if (wheelView.totalScrollY + itemHeight * 0.25 > bottom) {
                bottom = wheelView.totalScrollY + dy;
            }
            if (wheelView.totalScrollY <= top) {
                // At a bound, the position is clamped and the velocity set to ±40; the decay below
                // cuts that to ±20, so the next run stops and requests smooth scrolling.
                currentVelocity = 40F;
                wheelView.totalScrollY = (int) top;
            } else if (wheelView.totalScrollY >= bottom) {
                wheelView.totalScrollY = (int) bottom;
                currentVelocity = -40F;
            }
        }
        if (currentVelocity < 0.0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity - 20F;
        }
        // invalidate message
        wheelView.handler.sendEmptyMessage(1000);
    }

}
