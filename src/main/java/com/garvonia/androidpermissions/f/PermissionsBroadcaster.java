/*
 * Sends the outcome of one permission request as a local broadcast with action ACTION, carrying
 * the granted names and the denied names as two String-array extras. PermissionsActivity sends it,
 * and PermissionsRequester's receiver listens for ACTION and reads only the DENIED extra.
 */
package com.garvonia.androidpermissions.f;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.Set;

public class PermissionsBroadcaster {
    public static final String ACTION = "com.garvonia.androidpermissions.PERMISSIONS_REQUEST";
    public static final String DENIED = "com.garvonia.androidpermissions.PERMISSIONS_DENIED";

    private final Context context;

    public PermissionsBroadcaster(Context context) {
        this.context = context;
    }

    /**
     * Broadcasts the outcome with both sets as string-array extras. An empty set yields an empty
     * array, and exactly sized arrays are filled in place.
     */
    public void broadcast(Set<String> grantedPermissions, Set<String> deniedPermissions) {
        Intent intent = new Intent(ACTION);
        // The granted extra's key has no constant, so any reader has to use this same literal, as
        // the tests do.
        intent.putExtra("com.garvonia.androidpermissions.PERMISSIONS_GRANTED", grantedPermissions.toArray(new String[grantedPermissions.size()]));
        intent.putExtra(DENIED, deniedPermissions.toArray(new String[deniedPermissions.size()]));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
