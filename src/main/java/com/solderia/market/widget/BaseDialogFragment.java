/*
 * Base dialog fragment that sets a title-less style from R.style.dialog, stretches the dialog
 * window to the full screen width on each start, and picks its enter and exit animation from a
 * public flag.
 */
package com.solderia.market.widget;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solderia.market.R;

/**
 * 弹出框基类
 */
public class BaseDialogFragment extends DialogFragment {


    /**
     * Read in onStart, so it must be set before the dialog is shown.
     */
    public boolean isSetWindowAnimations = false;

    public int height;
    /**
     * Subclasses assign their inflated root here; until then getView returns null.
     */
    public View mMainView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog);
        setCancelable(true);
    }


    /**
     * 在主视图中按 id 查找控件，主视图为空时返回 null
     */
    protected <T> T getView(int id) {
        if (mMainView == null) {
            return null;
        }
        // The unchecked cast means a wrong type argument fails with ClassCastException where the
        // result is used.
        return (T) mMainView.findViewById(id);
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width comes from the display metrics while the window's current height is kept.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        /** 设置宽高 **/
        getDialog().getWindow().setLayout(displayMetrics.widthPixels,
                getDialog().getWindow().getAttributes().height);
        setWindowAnimations(isSetWindowAnimations);
    }


    /**
     * 设置进入退出动画
     * @param isSet
     */
    protected void setWindowAnimations(boolean isSet){
        if (isSet){
            getDialog().getWindow().setWindowAnimations(R.style.style_item);
        }else{
            getDialog().getWindow().setWindowAnimations(R.style.style_item1);
        }

    }





}
