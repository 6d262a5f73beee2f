package com.lanrifen.base.widget.dialog.interfaces;

import android.widget.EditText;

/**
 * Button callbacks of alert and input dialogs. onFirst belongs to the first button text, onSecond
 * to the second.
 */
public abstract class MyDialogListener {

    public abstract void onFirst();

    public abstract void onSecond();

    /**
     * Empty by default; the dialogs here show at most two buttons.
     */
    public void onThird() {

    }

    /**
     * Called on the first button of an input dialog. Returning false keeps the dialog open and
     * skips onGetInput and onFirst. A hidden second input arrives as "" with its EditText.
     */
    public boolean onInputValid(CharSequence input1, CharSequence input2, EditText editText1, EditText editText2) {
        return true;
    }

    /**
     * Called with the inputs once onInputValid has accepted them, before onFirst.
     */
    public void onGetInput(CharSequence input1, CharSequence input2) {

    }
}
