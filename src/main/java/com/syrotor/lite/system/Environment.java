/*
 * Gives each instance its own Config and Logger, and checks whether a permission is granted for a
 * given Android Context.
 */
package com.syrotor.lite.system;

import android.content.Context;
import android.content.pm.PackageManager;

import com.syrotor.lite.system.log.Logger;

public final class Environment {
    private final Config config = new Config();
    private final Logger logger = new Logger();

    public Config getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }

    /**
     * Uses checkCallingOrSelfPermission, so the check passes if either the calling process or this
     * app holds the permission.
     */
    public boolean hasPermission(final Context context, final String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
