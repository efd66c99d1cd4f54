/*
 * Robolectric tests for how ReleaseSendPolicy reacts to the age of a timestamp, the active network
 * type and the ACCESS_NETWORK_STATE permission. The three dates are 30 seconds, one hour and two
 * days old, which puts them below, between and above the two-minute and one-day thresholds in
 * Config.
 */
package com.syrotor.lite.system.release;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syrotor.lite.system.Environment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReleaseSendPolicyTest {
    private static final long NOW = System.currentTimeMillis();
    private static final Date BELOW_MIN = new Date(NOW - 30 * 1000L);
    private static final Date BETWEEN = new Date(NOW - 60 * 60 * 1000L);
    private static final Date ABOVE_MAX = new Date(NOW - 2 * 24 * 60 * 60 * 1000L);

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void shouldSendFollowsThresholdsNetworkAndPermission() {
        // denied is built before the permission is granted and granted is built after it, and the
        // assertions expect the two to behave differently.
        final ReleaseSendPolicy denied = new ReleaseSendPolicy(new Environment(), application);
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        final ReleaseSendPolicy granted = new ReleaseSendPolicy(new Environment(), application);

        network(ConnectivityManager.TYPE_WIFI);
        assertFalse(granted.shouldSend(BELOW_MIN));
        assertTrue(granted.shouldSend(BETWEEN));
        assertFalse(denied.shouldSend(BETWEEN));
        // Each network call replaces the shadowed active network, so every assertion depends on
        // the last call above it.
        network(ConnectivityManager.TYPE_MOBILE);
        assertFalse(granted.shouldSend(BETWEEN));
        assertFalse(granted.shouldSend(ABOVE_MAX));
        network(ConnectivityManager.TYPE_ETHERNET);
        assertTrue(granted.shouldSend(ABOVE_MAX));
        // With no active network, only the instance built without the permission still sends an
        // overdue timestamp.
        network(null);
        assertFalse(granted.shouldSend(ABOVE_MAX));
        assertTrue(denied.shouldSend(ABOVE_MAX));
    }

    @Test
    public void shouldAggregateOnceThePeriodHasElapsed() {
        final ReleaseSendPolicy policy = new ReleaseSendPolicy(new Environment(), application);

        // BELOW_MIN is 30 seconds old, which is under the 60-second aggregation minimum.
        assertFalse(policy.shouldAggregate(BELOW_MIN));
        assertTrue(policy.shouldAggregate(BETWEEN));
    }

    private void network(final Integer type) {
        // Every network is reported as connected and available, so only the type changes; null
        // clears the active network.
        shadowOf(application.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true));
    }
}
