/*
 * Runs one runtime-permission request for the names in the launching intent's extra. It splits the
 * user's answer into granted and denied sets, broadcasts both through PermissionsBroadcaster and
 * then finishes itself. onCreate starts the request only on a fresh start, and
 * onRequestPermissionsResult closes the round trip that PermissionsRequester's receiver is waiting
 * for.
 */
package com.garvonia.androidpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.garvonia.androidpermissions.f.PermissionsBroadcaster;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows no screen of its own: asks the user for the permissions that PermissionsRequester hands
 * it, broadcasts the granted and denied sets through f.PermissionsBroadcaster and finishes.
 */
public class PermissionsActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the request started before is still open.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(PermissionsRequester.EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Set<String> granted = new HashSet<>();
        Set<String> denied = new HashSet<>();
        // permissions and grantResults are parallel arrays, so entry i of one answers entry i of
        // the other; an empty answer leaves both sets empty.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The broadcast goes out before finish(), so the requester's receiver, which unregisters
        // itself on the first message, is told this outcome.
        new PermissionsBroadcaster(this).broadcast(granted, denied);
        finish();
    }
}
