/*
 * Debug logging behind a process-wide switch, plus a short toast shown through the application
 * instance.
 */
package com.lanvodor.common.utils;

import android.util.Log;
import android.widget.Toast;

import com.lanvodor.common.base.BaseApp;

public class Logger {

    public static final String TAG = "lanvodor";

    /**
     * Off until setEnabled(true) is called, for example through BaseApp.setLoggingEnabled.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void log(String message) {
        logTagged(TAG, message);
    }

    /**
     * Logs only while enabled. A null message is logged as "null".
     */
    public static void logTagged(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void showToast(String message) {
        // Needs BaseApp to be created first; the toast shows whether or not logging is enabled.
        Toast.makeText(BaseApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
