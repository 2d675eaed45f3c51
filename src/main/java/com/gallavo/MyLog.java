/*
 * Writes debug messages at error level under one tag while isShow is true, and prints "Is Null"
 * for a null argument; checkLooper() logs whether the caller runs on the main thread.
 */
package com.gallavo;

import android.os.Looper;
import android.util.Log;

public class MyLog {

    public static boolean isShow = true;


    public static void showLog(Object text) {
        if (isShow) {
            if (text == null) {
                Log.e("renk>log", "Is Null");
            } else if (text instanceof String) {
                Log.e("renk>log", text.toString());
            } else {
                Log.e("renk>log", text.toString());
            }
        }
    }


    public static void checkLooper() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showLog("Is MainLooper");
        } else {
            showLog("Is ThreadLooper");
        }
    }


}
