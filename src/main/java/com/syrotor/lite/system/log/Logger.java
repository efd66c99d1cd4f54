/*
 * Writes every message to the Android log at info priority, whatever level is passed.
 */
package com.syrotor.lite.system.log;

import android.util.Log;

public final class Logger {
    public void log(final String tag, final LogLevel level, final String message) {
        Log.i(tag, message);
    }
}
