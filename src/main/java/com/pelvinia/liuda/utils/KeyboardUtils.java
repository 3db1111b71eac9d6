/*
 * Shows and hides the soft keyboard for an EditText through InputMethodManager. The
 * single-argument methods use the field's own Context. hideSoftInput and hideKeyboard(EditText)
 * both end in the two-argument hide.
 */
package com.pelvinia.liuda.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * @FileName KeyboardUtils
 * @Description    软键盘显示，隐藏（用输入框自身的 Context，或传入的 Context）
 */
public class KeyboardUtils {

    public static void showKeyboard(EditText editText) {
        // Focus is requested first because showSoftInput only acts on the view that holds input
        // focus.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline to show the keyboard.
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        hideKeyboard(editText, editText.getContext());
    }

    public static void hideSoftInput(EditText editText) {
        hideKeyboard(editText);
    }

    /**
     * Shows the soft keyboard for editText. The view should normally have focus first, otherwise
     * showSoftInput may not take effect.
     */
    public static void showKeyboard(EditText editText, Context context) {
        // Unlike the single-argument overload, this one does not request focus itself.
        InputMethodManager inputMethodManager = (
                InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // The extra toggle forces the keyboard open when showSoftInput alone does not show it.
        // Because it is a toggle, it can hide a keyboard that is already visible.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    /**
     * Flag 0 closes the keyboard however it was shown, unlike HIDE_IMPLICIT_ONLY.
     */
    public static void hideKeyboard(EditText editText, Context context) {
        InputMethodManager inputMethodManager = (
                InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so it only works while editText is attached to a window.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
