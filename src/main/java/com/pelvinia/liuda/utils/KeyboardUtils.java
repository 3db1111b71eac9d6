package com.pelvinia.liuda.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示，隐藏（用输入框自身的 Context）
 */
public class KeyboardUtils {

    public static void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText editText) {
        KeyboardUtils2.hideKeyboard(editText, editText.getContext());
    }

    public static void hideSoftInput(EditText editText) {
        hideKeyboard(editText);
    }
}
