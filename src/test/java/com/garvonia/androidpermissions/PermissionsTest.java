/*
 * Drives the whole permission round trip with Robolectric. Starting Home leads to a
 * PermissionsActivity start that asks for ASKED. answer replays that start, feeds the user's
 * results in by hand and idles the main looper so the local broadcast reaches the requester's
 * receiver. The tests then check the toast for the outcome, the all-granted shortcut, the
 * broadcast's extras, and a Notifier notification read back from the shadow NotificationManager.
 */
package com.garvonia.androidpermissions;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.garvonia.androidpermissions.f.PermissionsBroadcaster;
import com.garvonia.androidpermissions.f.Notifier;
import com.zenreria.BD999.bdhelpline.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    /**
     * The two names Home is expected to ask for, in this order; the results passed to answer line
     * up with them by index.
     */
    static final String[] ASKED = {Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE};
    final Application application = RuntimeEnvironment.getApplication();

    // Starts Home, then answers the request that its start makes as the user would.
    PermissionsActivity answer(int... results) {
        Robolectric.buildActivity(Home.class).setup();
        // The requester's start is read back from the application's record of started activities
        // and then replayed to build the real PermissionsActivity.
        Intent request = shadowOf(application).getNextStartedActivity();
        assertEquals(PermissionsActivity.class.getName(), request.getComponent().getClassName());
        assertTrue((request.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class, request).setup().get();
        // Nothing is granted in these tests, so both names of ASKED must have been forwarded.
        assertArrayEquals(ASKED, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Calls the result handler directly with the user's answer; requestCode 1 matches the one
        // sent in onCreate.
        activity.onRequestPermissionsResult(1, ASKED, results);
        // LocalBroadcastManager delivers on the main looper, so idling is what lets the
        // requester's callback run before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aDenialShowsPermissionDenied() {
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        // One denial out of two makes the outcome denied, and that outcome shows this toast.
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGrantShowsNothing() {
        answer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void nothingIsAskedWhenAllAreGranted() {
        // With both names granted, the requester calls onGranted at once and never starts
        // PermissionsActivity.
        shadowOf(application).grantPermissions(ASKED);
        Robolectric.buildActivity(Home.class).setup();
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void broadcasterSendsBothSetsAsStringArrays() {
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.garvonia.androidpermissions.PERMISSIONS_REQUEST"));
        // The empty denied set has to arrive as a zero-length array rather than a missing extra,
        // because the requester reads its length.
        new PermissionsBroadcaster(application).broadcast(Collections.singleton(ASKED[0]), Collections.<String>emptySet());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertArrayEquals(new String[]{ASKED[0]},
                received.get(0).getStringArrayExtra("com.garvonia.androidpermissions.PERMISSIONS_GRANTED"));
        assertArrayEquals(new String[0],
                received.get(0).getStringArrayExtra("com.garvonia.androidpermissions.PERMISSIONS_DENIED"));
    }

    @Test
    public void notifierPostsABigTextNotificationUnderItsTagAndId() {
        Intent open = new Intent("open");
        PendingIntent delete = PendingIntent.getBroadcast(application, 0, new Intent("delete"), PendingIntent.FLAG_IMMUTABLE);
        Notifier notifier = new Notifier(application);
        // The tap intent is a plain Intent, and it is read back below from the PendingIntent that
        // build wrapped it in.
        Notification notification = notifier.build("Title", "Message", open, delete);
        notifier.post("tag", 7, notification);

        Notification shown = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("tag", 7);
        assertEquals("Title", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Message", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The big-text extra shows that BigTextStyle was applied with the same message.
        assertEquals("Message", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals("open", shadowOf(shown.contentIntent).getSavedIntent().getAction());
        // The delete PendingIntent passes through unchanged and compares equal.
        assertEquals(delete, shown.deleteIntent);
    }
}
