package com.lanrifen.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs shown through StyledDialog, each with the activity that owns it, so an
 * activity's dialogs are closed with it instead of leaking its window.
 */
public class DialogsMaintainer {

    private static final List<Dialog> dialogs = new ArrayList<>();

    static void addWhenShow(Dialog dialog) {
        if (!dialogs.contains(dialog))
            dialogs.add(dialog);
    }

    static void removeWhenDismiss(Dialog dialog) {
        dialogs.remove(dialog);
    }

    /**
     * The showing dialogs owned by the activity; a null activity owns none.
     */
    static List<Dialog> getDialogs(Activity activity) {
        List<Dialog> list = new ArrayList<>();
        if (activity == null)
            return list;
        for (Dialog dialog : dialogs) {
            if (dialog.getOwnerActivity() == activity)
                list.add(dialog);
        }
        return list;
    }

    /**
     * A paused activity keeps its dialogs, unless it is finishing: then they are closed now.
     */
    public static void onPause(Activity activity) {
        if (activity != null && activity.isFinishing())
            onDestory(activity);
    }

    /**
     * Closes and forgets every dialog the activity owns.
     */
    public static void onDestory(Activity activity) {
        for (Dialog dialog : getDialogs(activity)) {
            dialogs.remove(dialog);
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }
}
