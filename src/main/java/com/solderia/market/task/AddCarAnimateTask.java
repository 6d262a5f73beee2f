/*
 * Flies a small icon along a curve from a start point to an end point inside a RelativeLayout,
 * then hides it and posts an AddCarEvent on the default EventBus. The constructor adds the hidden
 * icon to the layout once; each setPos call shows it and runs an 800 ms animation that moves it
 * frame by frame.
 */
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

public class AddCarAnimateTask {

    ImageView imageView;
    public RelativeLayout rootView;

    /**
     * The view is added before its layout params are read, since getLayoutParams() is only filled
     * in by addView.
     */
    public AddCarAnimateTask(RelativeLayout view) {
        imageView = new ImageView(view.getContext());
        view.addView(imageView);
        imageView.setImageResource(R.mipmap.icon_add_num);
        imageView.getLayoutParams().width = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
        imageView.getLayoutParams().height = view.getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
        imageView.setVisibility(View.GONE);
    }

    public void setPos(int [] start, int [] end, int [] recycler){
        PointF startPoint = new PointF();
        PointF endPoint = new PointF();
        PointF controlPoint = new PointF();
        startPoint.x = start[0];
        // Only y is shifted by the recycler offset; with start (100, 900), end (600, 200) and
        // recycler y 100, the path runs from (100, 800) to (600, 100).
        startPoint.y = start[1] - recycler[1];
        animateStart(startPoint.x, startPoint.y);
        endPoint.x = end[0];
        endPoint.y = end[1] - recycler[1];
        // The control point takes the end's x and the start's y, (600, 800) in that example, and
        // is handed to BezierTypeEvaluator, which produces each frame's point.
        controlPoint.x = endPoint.x;
        controlPoint.y = startPoint.y;
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new BezierTypeEvaluator(controlPoint), startPoint, endPoint);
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
                // AnimatorSet also calls onAnimationEnd after a cancel, so the icon is hidden and
                // the event posted either way.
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
        EventBus.getDefault().post(new AddCarEvent());
    }
}
