/*
 * Start screen that shows the splash layout in portrait for 2000 ms, then opens Home and finishes
 * itself so that Back does not return to it.
 */
package com.zenreria.BD999.bdhelpline;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.zenreria.BD999.R;

public class Splash extends AppCompatActivity {
    Handler delayHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Kept in a field so onDestroy can cancel the pending launch; created on the main thread,
        // it posts to the main looper.
        delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), Home.class));
                // Removes the splash from the task's back stack.
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Closing the splash before the delay ends must not open Home later.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
