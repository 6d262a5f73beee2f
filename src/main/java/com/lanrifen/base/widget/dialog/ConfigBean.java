/*
 * Holds the settings of one dialog and turns them into a shown Dialog. The StyledDialog build
 * methods create the bean with a type and fill its fields, and callers chain setters. show() then
 * picks a builder by type and shows the result. It registers the dialog with DialogsMaintainer,
 * and loading dialogs also with StyledDialog.loadingDialogs, then adjusts the buttons, message and
 * window. The dismiss listener undoes both registrations. The input fields stay on the bean
 * between building the dialog and the first button's click.
 */
package com.lanrifen.base.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.lanrifen.base.widget.dialog.config.DefaultConfig;
import com.lanrifen.base.widget.dialog.interfaces.MyDialogListener;
import com.lanrifen.base.widget.dialog.interfaces.MyItemDialogListener;
import com.lanrifen.base.widget.refresh.refreshlayout.utils.DensityUtil;

import java.util.List;

/**
 * Settings of one dialog, made by a StyledDialog build method. Every setter returns this bean.
 */
public class ConfigBean {

    /**
     * Type codes read by show(); TYPE_IOS_ALERT has no case of its own there and is built by the
     * default branch, as is any other value.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_IOS_ALERT = 2;
    static final int TYPE_NORMAL_INPUT = 3;
    static final int TYPE_BOTTOM_ITEM = 4;
    static final int TYPE_IOS_SINGLE_CHOOSE = 5;
    static final int TYPE_CUSTOM = 6;

    final int type;
    Activity activity;
    CharSequence title;
    CharSequence msg;
    CharSequence hint1;
    CharSequence hint2;
    CharSequence text1;
    CharSequence text2;
    CharSequence bottomTxt;
    /**
     * Two texts by default; setBtnText replaces the array, and null leaves the dialog with no
     * buttons since addButtons returns early.
     */
    CharSequence[] btnTexts = {"确定", "取消"};
    /**
     * Colour resource ids of the first, second and third button; 0 keeps the default.
     */
    int[] btnColors = new int[3];
    boolean cancelable = true;
    boolean outsideTouchable = true;
    boolean hasShadow = true;
    boolean input2HideAsPassword = true;
    float forceWidthPercent;
    float forceHeightPercent;
    List<? extends CharSequence> items;
    MyDialogListener listener;
    MyItemDialogListener itemListener;
    ViewGroup customView;
    /**
     * Only read by buildCustom, for the window's placement.
     */
    int gravity = Gravity.CENTER;
    /**
     * Set by buildInput and read later by the first button's click; each build replaces them, so
     * they belong to the last input dialog this bean built.
     */
    private EditText input1;
    private EditText input2;

    /**
     * Package-private: beans come from StyledDialog's build methods, which pass one of the type
     * codes.
     */
    ConfigBean(int type) {
        this.type = type;
    }

    /**
     * The activity the dialog shows in and belongs to. Without one, show() shows nothing.
     */
    public ConfigBean setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * One to three button texts: the first calls onFirst, the second onSecond, the third onThird.
     */
    public ConfigBean setBtnText(CharSequence... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    public ConfigBean setBtnColor(@ColorRes int btn1Color, @ColorRes int btn2Color, @ColorRes int btn3Color) {
        btnColors = new int[]{btn1Color, btn2Color, btn3Color};
        return this;
    }

    /**
     * cancelable: the back key closes the dialog; outsideTouchable: a touch outside closes it.
     */
    public ConfigBean setCancelable(boolean cancelable, boolean outsideTouchable) {
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    /**
     * Dialog width as a share (0..1) of the screen width; 0 keeps the default.
     */
    public ConfigBean setForceWidthPercent(float percent) {
        forceWidthPercent = percent;
        return this;
    }

    /**
     * Dialog height as a share (0..1) of the screen height; 0 keeps the default.
     */
    public ConfigBean setForceHeightPercent(float percent) {
        forceHeightPercent = percent;
        return this;
    }

    /**
     * false: the screen behind the dialog is not dimmed.
     */
    public ConfigBean setHasShadow(boolean hasShadow) {
        this.hasShadow = hasShadow;
        return this;
    }

    public ConfigBean setInput2HideAsPassword(boolean hide) {
        input2HideAsPassword = hide;
        return this;
    }

    public ConfigBean setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * Builds and shows the dialog. Returns null, showing nothing, when there is no activity or it
     * is finishing.
     */
    public Dialog show() {
        // Checked first because every builder and dp() use the activity, and the dialog would
        // otherwise belong to an activity that is going away.
        if (activity == null || activity.isFinishing())
            return null;
        final Dialog dialog;
        switch (type) {
            case TYPE_LOADING:
                dialog = buildLoading();
                break;
            case TYPE_NORMAL_INPUT:
                dialog = buildInput();
                break;
            case TYPE_BOTTOM_ITEM:
            case TYPE_IOS_SINGLE_CHOOSE:
                dialog = buildItems();
                break;
            case TYPE_CUSTOM:
                dialog = buildCustom();
                break;
            default:
                dialog = buildAlert();
                break;
        }
        // The owner must be set before addWhenShow, since DialogsMaintainer finds an activity's
        // dialogs by comparing getOwnerActivity with it.
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        // Undoes both registrations made after show(), whichever way the dialog is closed.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                DialogsMaintainer.removeWhenDismiss(dialog);
                StyledDialog.loadingDialogs.remove(dialog);
            }
        });
        // The steps after this need the shown dialog: an AlertDialog creates its button and
        // message views while showing, so getButton and findViewById would find nothing before.
        dialog.show();
        DialogsMaintainer.addWhenShow(dialog);
        if (type == TYPE_LOADING)
            StyledDialog.loadingDialogs.add(dialog);
        // Only with at least one text is there a positive button to rebind.
        if (type == TYPE_NORMAL_INPUT && btnTexts != null && btnTexts.length > 0)
            bindInputButton((AlertDialog) dialog);
        if (dialog instanceof AlertDialog)
            colorButtons((AlertDialog) dialog);
        // Centres the message and gives it the default message colour; skipped when the dialog has
        // no message view.
        if (type == TYPE_IOS_ALERT) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setGravity(Gravity.CENTER);
                message.setTextColor(ContextCompat.getColor(activity, DefaultConfig.msgTxtColor));
            }
        }
        // Runs last, so the size and dim settings are set on the window after the dialog's content
        // is set up.
        setWindow(dialog);
        return dialog;
    }

    private Dialog buildLoading() {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView; Android refuses window features once content has been
        // added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(20);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(activity), new LinearLayout.LayoutParams(dp(36), dp(36)));
        TextView tv = new TextView(activity);
        tv.setText(msg);
        tv.setTextColor(ContextCompat.getColor(activity, DefaultConfig.msgTxtColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding(dp(12), 0, 0, 0);
        root.addView(tv);
        dialog.setContentView(root);
        return dialog;
    }

    /** A system alert builder on the activity, with the styled title when there is one. */
    private AlertDialog.Builder alertBuilder() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null)
            builder.setCustomTitle(titleView());
        return builder;
    }

    private Dialog buildAlert() {
        // Only path for TYPE_IOS_ALERT; show() later centres and recolours its message.
        AlertDialog.Builder builder = alertBuilder();
        builder.setMessage(msg);
        addButtons(builder, false);
        return builder.create();
    }

    private Dialog buildInput() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(20), dp(8), dp(20), 0);
        input1 = new EditText(activity);
        input1.setHint(hint1);
        input1.setInputType(InputType.TYPE_CLASS_TEXT);
        if (text1 != null) {
            input1.setText(text1);
            // Puts the cursor after the prefilled text instead of at its start.
            input1.setSelection(input1.getText().length());
        }
        root.addView(input1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        input2 = new EditText(activity);
        input2.setHint(hint2);
        // The password variation hides the typed characters of the second field; otherwise it
        // takes plain text.
        input2.setInputType(input2HideAsPassword
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT);
        if (text2 != null)
            input2.setText(text2);
        // A null hint2 hides the second field, and the click handler then ignores its text.
        input2.setVisibility(hint2 == null ? View.GONE : View.VISIBLE);
        root.addView(input2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AlertDialog.Builder builder = alertBuilder();
        builder.setView(root);
        addButtons(builder, true);
        return builder.create();
    }

    /**
     * The first button of the input dialog checks the input first and keeps the dialog open when it
     * is refused. Its view exists once the dialog is shown.
     */
    private void bindInputButton(final AlertDialog dialog) {
        // Setting the listener on the button view replaces the one AlertDialog installs, which
        // would dismiss the dialog after any click; so only an accepted input reaches dismiss()
        // below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text1 = input1.getText().toString();
                String text2 = input2.getVisibility() == View.VISIBLE ? input2.getText().toString() : "";
                if (listener.onInputValid(text1, text2, input1, input2)) {
                    listener.onGetInput(text1, text2);
                    listener.onFirst();
                    dialog.dismiss();
                }
            }
        });
    }

    private Dialog buildItems() {
        // The array is captured by the click handler, so which maps straight to its text: with
        // items A and B, a tap on the second calls onItemClick("B", 1).
        final CharSequence[] texts = items.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = alertBuilder();
        builder.setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                itemListener.onItemClick(texts[which], which);
            }
        });
        // Only the bottom dialog gets the extra button, and only when a bottom text was given.
        if (type == TYPE_BOTTOM_ITEM && bottomTxt != null) {
            builder.setNegativeButton(bottomTxt, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    itemListener.onBottomBtnClick();
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Pins the window to the bottom of the screen; setWindow later stretches it to full width
        // unless a width share is set.
        if (type == TYPE_BOTTOM_ITEM)
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    private Dialog buildCustom() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        // The custom view brings its own background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Places the whole window by the gravity from buildCustom, which is CENTER unless the
        // caller passes another.
        dialog.getWindow().setGravity(gravity);
        return dialog;
    }

    /**
     * First text → positive button (onFirst), second → negative (onSecond), third → neutral
     * (onThird). The input dialog sets its first button's click itself once shown.
     */
    private void addButtons(AlertDialog.Builder builder, boolean input) {
        // The button count follows the array length: one text gives only the positive button,
        // three give all three, and texts beyond the third are ignored.
        if (btnTexts == null)
            return;
        if (btnTexts.length > 0) {
            builder.setPositiveButton(btnTexts[0], input ? null : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onFirst();
                }
            });
        }
        if (btnTexts.length > 1) {
            builder.setNegativeButton(btnTexts[1], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onSecond();
                }
            });
        }
        if (btnTexts.length > 2) {
            builder.setNeutralButton(btnTexts[2], new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    listener.onThird();
                }
            });
        }
    }

    private void colorButtons(AlertDialog dialog) {
        // Entry i of btnColors colours the i-th of these buttons; a button that was not added
        // comes back null and is skipped.
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < which.length; i++) {
            Button button = dialog.getButton(which[i]);
            if (button != null && btnColors[i] != 0)
                button.setTextColor(ContextCompat.getColor(activity, btnColors[i]));
        }
    }

    private void setWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null)
            return;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: a width share of 0.8 on a screen 1080 pixels wide gives 864 pixels; with no
        // share, the bottom list still takes the full width.
        if (forceWidthPercent > 0)
            lp.width = (int) (dm.widthPixels * forceWidthPercent);
        else if (type == TYPE_BOTTOM_ITEM)
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height changes only with a share above 0; otherwise the window keeps its own height.
        if (forceHeightPercent > 0)
            lp.height = (int) (dm.heightPixels * forceHeightPercent);
        window.setAttributes(lp);
        if (!hasShadow)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private TextView titleView() {
        TextView tv = new TextView(activity);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        // Reads DefaultConfig when the view is built, so changes there apply to dialogs built
        // afterwards.
        tv.setTextColor(ContextCompat.getColor(activity, DefaultConfig.titleTxtColor));
        tv.setPadding(dp(16), dp(16), dp(16), dp(8));
        return tv;
    }

    /**
     * Converts with the activity's resources, so it is only usable once show() has confirmed there
     * is an activity.
     */
    private int dp(float dp) {
        return DensityUtil.dp2px(activity, dp);
    }
}
