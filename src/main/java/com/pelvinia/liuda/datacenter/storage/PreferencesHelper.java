/*
 * Maps the flag used across the storage code to one of two private SharedPreferences files,
 * personal_info for true and liuda_info for false, through the application context.
 */
package com.pelvinia.liuda.datacenter.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinia.liuda.LiuDaApplication;

public class PreferencesHelper {

    public static SharedPreferences getPrefs(boolean isUserInfo) {
        SharedPreferences prefs;
        if (isUserInfo) {
            prefs = LiuDaApplication.getContext().getSharedPreferences("personal_info", Context.MODE_PRIVATE);
        } else {
            prefs = LiuDaApplication.getContext().getSharedPreferences("liuda_info", Context.MODE_PRIVATE);
        }
        return prefs;
    }


    /**
     * Each call returns a new editor; its changes are kept only after commit or apply is called on
     * that same editor.
     */
    public static SharedPreferences.Editor getEditor(boolean isUserInfo) {
        SharedPreferences.Editor edit;
        if (isUserInfo) {
            edit = LiuDaApplication.getContext().getSharedPreferences("personal_info", Context.MODE_PRIVATE).edit();
        } else {
            edit = LiuDaApplication.getContext().getSharedPreferences("liuda_info", Context.MODE_PRIVATE).edit();
        }
        return edit;
    }
}
