package com.lanrifen.base.widget.picker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanrifen.base.widget.picker.adapter.WheelAdapter;
import com.lanrifen.base.widget.picker.common.InertiaTimerTask;
import com.lanrifen.base.widget.picker.listeners.OnSingleWheelListener;
import com.lanrifen.base.widget.picker.model.IPickerViewData;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Wheel of items from a WheelAdapter; the item on the middle line is the current one. Items show
 * IPickerViewData.getPickerViewText() or else toString().
 * <p>
 * Scrolling state: the item at initPosition is centred when totalScrollY is 0, and each itemHeight
 * of totalScrollY moves one item on. Flings run InertiaTimerTask every 10 ms; when a drag or fling
 * ends the wheel snaps to the nearest item and reports it to the OnSingleWheelListener if it
 * changed.
 */
public class WheelView extends View {

    /**
     * Rows shown at once (an odd number, so one is in the middle).
     */
    public static final int ITEMS_VISIBLE = 7;

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SMOOTH_SCROLL = 2000;
    private static final int MSG_ITEM_SELECTED = 3000;

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WheelView");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Message 1000 redraws, 2000 snaps to the nearest item, 3000 reports the current item.
     */
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SMOOTH_SCROLL:
                    smoothScroll();
                    break;
                case MSG_ITEM_SELECTED:
                    onItemSelected();
                    break;
            }
        }
    };

    public volatile float totalScrollY;
    public boolean isLoop = true;
    public float itemHeight;
    public int initPosition;

    private WheelAdapter adapter;
    private OnSingleWheelListener onWheelListener;
    private volatile ScheduledFuture<?> mFuture;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    /** How far the text's middle lies above its baseline (both paints have the same text size). */
    private final float textCenter;
    private boolean wheelMode = false;
    private int selectedItem = -1;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(0xFF2A2A2A);
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        textCenter = (fm.ascent + fm.descent) / 2;
        paintLine.setColor(0xFFDDDDDD);
        paintLine.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        itemHeight = textSize * 2.4f;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scrollBy(velocityY);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Centres the item at index at once, without a callback.
     */
    public void setCurrentItem(int index) {
        cancelFuture();
        int count = getItemsCount();
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        totalScrollY = 0;
        selectedItem = initPosition;
        invalidate();
    }

    /**
     * Index of the item nearest the middle line.
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0)
            return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop)
            return ((index % count) + count) % count;
        return Math.max(0, Math.min(index, count - 1));
    }

    public void setOnWheelListener(OnSingleWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setLineColor(int color) {
        paintLine.setColor(color);
        invalidate();
    }

    /**
     * true: items are drawn round a drum, shrinking towards the edges.
     */
    public void setWheelMode(boolean wheelMode) {
        this.wheelMode = wheelMode;
        requestLayout();
        invalidate();
    }

    public void cancelFuture() {
        ScheduledFuture<?> future = mFuture;
        if (future != null && !future.isCancelled()) {
            future.cancel(false);
            mFuture = null;
        }
    }

    private void scrollBy(float velocityY) {
        cancelFuture();
        mFuture = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves to the nearest item in steps of a tenth of the remaining distance.
     */
    private void smoothScroll() {
        cancelFuture();
        float off = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        float offset = off > itemHeight / 2 ? itemHeight - off : -off;
        mFuture = EXECUTOR.scheduleWithFixedDelay(new SmoothScrollTask(offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    private void onItemSelected() {
        int index = getCurrentItem();
        if (index == selectedItem || getItemsCount() == 0)
            return;
        selectedItem = index;
        if (onWheelListener != null)
            onWheelListener.onWheeled(index, getContentText(adapter.getItem(index)));
    }

    private final class SmoothScrollTask implements Runnable {
        private float remaining;

        SmoothScrollTask(float offset) {
            remaining = offset;
        }

        @Override
        public void run() {
            if (Math.abs(remaining) <= 1) {
                cancelFuture();
                totalScrollY = totalScrollY + remaining;
                handler.sendEmptyMessage(MSG_INVALIDATE);
                handler.sendEmptyMessage(MSG_ITEM_SELECTED);
                return;
            }
            float step = remaining * 0.1f;
            if (Math.abs(step) < 1)
                step = remaining > 0 ? 1 : -1;
            totalScrollY = totalScrollY + step;
            remaining -= step;
            handler.sendEmptyMessage(MSG_INVALIDATE);
        }
    }

    private String getContentText(Object item) {
        if (item == null)
            return "";
        if (item instanceof IPickerViewData)
            return ((IPickerViewData) item).getPickerViewText();
        return item.toString();
    }

    private float radius() {
        return (float) (ITEMS_VISIBLE * itemHeight / Math.PI);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxWidth = 0;
        for (int i = 0; i < getItemsCount(); i++)
            maxWidth = Math.max(maxWidth, paintCenter.measureText(getContentText(adapter.getItem(i))));
        int width = (int) maxWidth + (int) itemHeight;
        int height = (int) (wheelMode ? 2 * radius() : ITEMS_VISIBLE * itemHeight);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        int count = getItemsCount();
        if (count == 0)
            return;
        float scrollY = totalScrollY;
        int change = (int) Math.floor(scrollY / itemHeight);
        float itemOffset = scrollY - change * itemHeight;
        int base = initPosition + change;
        int half = ITEMS_VISIBLE / 2 + 1;
        float radius = radius();
        for (int k = -half; k <= half + 1; k++) {
            int index = base + k;
            if (isLoop)
                index = ((index % count) + count) % count;
            else if (index < 0 || index >= count)
                continue;
            // Distance of this item from the middle line, along the wheel.
            float dist = k * itemHeight - itemOffset;
            float y = centerY + dist;
            float scale = 1;
            if (wheelMode) {
                double angle = dist / radius;
                if (Math.abs(angle) >= Math.PI / 2)
                    continue;
                y = (float) (centerY + radius * Math.sin(angle));
                scale = (float) Math.cos(angle);
            }
            Paint paint = Math.abs(dist) < itemHeight / 2 ? paintCenter : paintOuter;
            String text = getContentText(adapter.getItem(index));
            float x = (getWidth() - paint.measureText(text)) / 2;
            canvas.save();
            canvas.scale(1, scale, 0, y);
            canvas.drawText(text, x, y - textCenter, paint);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                if (getParent() != null)
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                float scrollY = totalScrollY + dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    scrollY = Math.max(top, Math.min(scrollY, bottom));
                }
                totalScrollY = scrollY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!fling)
                    smoothScroll();
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
