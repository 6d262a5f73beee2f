package com.solderia.market.task;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solderia.market.R;
import com.solderia.market.event.AddCarEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves a small icon from a start point to an end point along a curve, then posts AddCarEvent.
 */
public class AddCarAnimateTask {

    ImageView imageView;
    public RelativeLayout rootView;

    /**
     * The icon is added to the given layout once and stays hidden until an animation runs.
     */
    public AddCarAnimateTask(RelativeLayout view) {
        imageView = new ImageView(view.getContext());
        view.addView(imageView);
        imageView.setImageResource(R.mipmap.icon_add_num);
        // Layout params are set after addView, which assigns them. Before that, getLayoutParams is
        // null.
        imageView.getLayoutParams().width = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
        imageView.getLayoutParams().height = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
        imageView.setVisibility(View.GONE);
    }

    /**
     * Each array holds x at [0] and y at [1]. Only y is made relative to recycler, for example
     * start y 900 with recycler y 200 gives 700.
     */
    public void setPos(int [] start, int [] end, int [] recycler){
        PointF pointF1 = new PointF();
        PointF pointF2 = new PointF();
        PointF pointF3 = new PointF();
        pointF1.x = start[0];
        pointF1.y = start[1] - recycler[1];
        // Shows the icon at the start point before the animator's first frame.
        animateStart(pointF1.x, pointF1.y);
        pointF2.x = end[0];
        pointF2.y = end[1] - recycler[1];
        // The control point takes the end's x and the start's y, which bends the path between the
        // two points.
        pointF3.x = pointF2.x;
        pointF3.y = pointF1.y;
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(pointF3), pointF1, pointF2);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF p = (PointF)(animation.getAnimatedValue());
                animateStart(p.x, p.y);
            }
        });

        AnimatorSet set = new AnimatorSet();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animateEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        set.play(valueAnimator);
        set.setDuration(800);
        set.start();
    }

    private void animateStart(float x, float y){
        if(imageView != null) {
            imageView.setX(x);
            imageView.setY(y);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    void animateEnd(){
        if(imageView != null){
            imageView.setVisibility(View.GONE);
        }
        // Posted after the icon is hidden, so subscribers run with it already gone.
        EventBus.getDefault().post(new AddCarEvent());
    }
}
