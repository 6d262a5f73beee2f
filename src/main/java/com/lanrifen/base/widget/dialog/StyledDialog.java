package com.lanrifen.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

import com.lanrifen.base.widget.dialog.interfaces.MyDialogListener;
import com.lanrifen.base.widget.dialog.interfaces.MyItemDialogListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the dialogs. Each build method returns a ConfigBean; chain its setters, give it
 * the activity with setActivity, then call show().
 */
public class StyledDialog {

    /**
     * Application context kept from init. Dialogs still need an activity window to show in.
     */
    static Context context;

    /**
     * Loading dialogs that are showing, closed by dismissLoading.
     */
    static final List<Dialog> loadingDialogs = new ArrayList<>();

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static ConfigBean buildLoading(CharSequence msg) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_LOADING);
        bean.msg = msg;
        // A loading dialog is not closed by a touch outside it.
        bean.outsideTouchable = false;
        return bean;
    }

    /**
     * Closes the loading dialogs owned by the activity; a null activity owns none.
     */
    public static void dismissLoading(Activity activity) {
        for (Dialog dialog : DialogsMaintainer.getDialogs(activity)) {
            if (loadingDialogs.contains(dialog))
                dismiss(dialog);
        }
    }

    /**
     * Closes each dialog given that is showing; null entries are skipped.
     */
    public static void dismiss(Dialog... dialogs) {
        if (dialogs == null)
            return;
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Centred alert with a title, a message and the buttons of setBtnText (by default 确定 and
     * 取消).
     */
    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_IOS_ALERT);
        bean.title = title;
        bean.msg = msg;
        bean.listener = listener;
        return bean;
    }

    /**
     * Input dialog with one or two text fields. The second field is shown only when hint2 is not
     * null.
     */
    public static ConfigBean buildNormalInput(CharSequence title, CharSequence hint1, CharSequence hint2,
                                              CharSequence firstTxt, CharSequence secondTxt, MyDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_NORMAL_INPUT);
        bean.title = title;
        bean.hint1 = hint1;
        bean.hint2 = hint2;
        bean.text1 = firstTxt;
        bean.text2 = secondTxt;
        bean.listener = listener;
        return bean;
    }

    /**
     * List at the bottom of the screen with a bottom button (e.g. 取消) under it.
     */
    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> datas, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_BOTTOM_ITEM);
        bean.items = datas;
        bean.bottomTxt = bottomTxt;
        bean.itemListener = listener;
        return bean;
    }

    /**
     * Centred list; a tap on an item picks it and closes the dialog. The title comes from setTitle.
     */
    public static ConfigBean buildIosSingleChoose(List<? extends CharSequence> words, MyItemDialogListener listener) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_IOS_SINGLE_CHOOSE);
        bean.items = words;
        bean.itemListener = listener;
        return bean;
    }

    /**
     * Shows the given view as the whole dialog, placed by gravity (a Gravity constant).
     */
    public static ConfigBean buildCustom(ViewGroup customView, int gravity) {
        ConfigBean bean = new ConfigBean(ConfigBean.TYPE_CUSTOM);
        bean.customView = customView;
        bean.gravity = gravity;
        return bean;
    }
}
