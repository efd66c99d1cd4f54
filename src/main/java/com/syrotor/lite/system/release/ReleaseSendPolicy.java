/*
 * Decides, for release builds, whether queued data should be sent now and whether the aggregation
 * period has passed, from whole seconds elapsed since a given timestamp compared with config
 * thresholds. Whether the app may read network state is checked once at construction and decides
 * whether connection type is consulted. Below the minimum nothing is sent; between minimum and
 * maximum only wifi sends, and only with permission; past the maximum, suitable connections send,
 * and without permission it always sends.
 */
package com.syrotor.lite.system.release;

import android.Manifest;
import android.content.Context;

import com.syrotor.util.NetworkUtils;
import com.syrotor.lite.system.log.LogLevel;
import com.syrotor.lite.system.Environment;

import java.util.Date;

public final class ReleaseSendPolicy implements SendPolicy {
    /**
     * Set once in the constructor, so shouldSend keeps using the value from construction time.
     */
    private boolean hasNetworkStatePermission = false;
    private Environment environment;
    private Context context;

    private static String tag = "ReleaseSendPolicy";

    public ReleaseSendPolicy(final Environment e, final Context con) {
        environment = e;
        context = con;

        hasNetworkStatePermission = environment
                .hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
    }

    @Override
    public boolean isImmediate() {
        return false;
    }

    @Override
    public boolean shouldSend(final Date lastTimeStamp) {
        final Date now = new Date();

        // check time threshold for sending
        final long durationMs = now.getTime() - lastTimeStamp.getTime();
        // Integer division truncates, e.g. 1999 ms gives 1 sec.
        long sec = durationMs / 1000;
        if (sec < environment.getConfig().getLong("TRANSMIT_MIN_THRESHOLD_RELEASE_SEC")) {
            environment.getLogger().log(tag, LogLevel.Basic, "shouldSend sec = " + sec + " lower than min - false");

            return false;
        } else if (hasNetworkStatePermission && sec >= environment.getConfig().getLong("TRANSMIT_MIN_THRESHOLD_RELEASE_SEC") && (sec < environment.getConfig().getLong("TRANSMIT_MAX_THRESHOLD_RELEASE_SEC"))) {
            if (!NetworkUtils.isWifi(context)) {
                environment.getLogger().log(tag, LogLevel.Basic, "shouldSend sec = " + sec +
                        " higher than min and lower than max but no wifi - false ");
                return false;
            } else {
                environment.getLogger().log(tag, LogLevel.Basic, "shouldSend sec = " + sec +
                        " higher than min and lower than max with wifi - true");
                return true;
            }
        } else if (!hasNetworkStatePermission && sec < environment.getConfig().getLong("TRANSMIT_MAX_THRESHOLD_RELEASE_SEC")) {
            environment.getLogger().log(tag, LogLevel.Basic, "shouldSend sec = " + sec +
                    " higher than min and lower than max but no ACCESS_NETWORK_STATE - false ");

            return false;
        } else if (!hasNetworkStatePermission
                || NetworkUtils.isConnected(context) && (!NetworkUtils.isMobile(context) || NetworkUtils.isWifi(context))) {
            // above max threshold: send without permission, or when connected over a non-mobile network or wifi
            environment.getLogger().log(tag, LogLevel.Basic, "shouldSend sec = " + sec + " higher than max - must send anyway - true");
            return true;
        }

        // With permission past the maximum, this covers being disconnected, or being on mobile
        // without wifi.
        return false;
    }

    @Override
    public boolean shouldAggregate(final Date lastTimeStamp) {
        final Date now = new Date();

        // true once the aggregation period has elapsed
        final long durationMs = now.getTime() - lastTimeStamp.getTime();
        long sec = durationMs / 1000;

        // Uses its own aggregation threshold, e.g. with 300 sec, 299 gives false.
        if (sec >= environment.getConfig().getLong("TRANSMIT_MIN_AGGREGATION_SEC_RELEASE")) {
            return true;
        }

        return false;
    }
}
