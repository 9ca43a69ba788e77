/*
 * Asks Android for those of a caller's permissions that are not yet granted and reports a single
 * granted-or-denied outcome to a Callback. request filters the list and answers at once when
 * nothing is missing. Otherwise it registers a one-shot local receiver and then starts
 * PermissionsActivity with the missing names. The activity's broadcast reaches that receiver,
 * which picks onGranted or onDenied from the denied array. Registration comes before the start, so
 * the receiver is in place before the activity can answer.
 */
package com.garvonia.androidpermissions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.garvonia.androidpermissions.f.PermissionsBroadcaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the library: requests the permissions that are not granted yet through
 * PermissionsActivity, and tells the caller the outcome that f.PermissionsBroadcaster broadcasts.
 */
public class PermissionsRequester {
    /**
     * Intent extra key under which the missing permission names travel to PermissionsActivity as a
     * String array.
     */
    static final String EXTRA_PERMISSIONS = "com.garvonia.androidpermissions.PERMISSIONS";

    private final Context context;

    private PermissionsRequester(Context context) {
        this.context = context;
    }

    public static PermissionsRequester with(Context context) {
        return new PermissionsRequester(context);
    }

    /**
     * Calls onGranted() at once when every permission is granted already. Otherwise asks the user
     * for the missing ones, then calls onGranted() when none was denied and onDenied() when one was.
     */
    public void request(List<String> permissions, final Callback callback) {
        // Only names that are not granted yet are kept. For example, with CALL_PHONE granted and
        // ACCESS_NETWORK_STATE not, only ACCESS_NETWORK_STATE is asked for.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }

        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        broadcastManager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Unregistering first makes this receiver handle a single broadcast and then drop
                // out.
                broadcastManager.unregisterReceiver(this);
                // An empty denied array means every asked permission was granted, so a mix of one
                // granted and one denied ends in onDenied.
                if (intent.getStringArrayExtra(PermissionsBroadcaster.DENIED).length == 0) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
        }, new IntentFilter(PermissionsBroadcaster.ACTION));

        // The context may be the application's, which starts activities only in a new task.
        Intent intent = new Intent(context, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Told the outcome of a request: onGranted() when all permissions are granted, onDenied()
     * otherwise.
     */
    public interface Callback {
        void onGranted();

        void onDenied();
    }
}
