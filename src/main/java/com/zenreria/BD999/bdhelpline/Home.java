/*
 * Main screen with a navigation drawer that hosts fragments in one container. onCreate loads the
 * layout, locks portrait, checks for an update when the network is up, wires the toolbar and
 * drawer toggle, adds the first HomeFragment and asks for permissions. Drawer choices push
 * fragments onto the back stack or hand off to HelpLine helpers and external intents. Back presses
 * use the toolbar title to choose between closing the drawer, a two-press exit and popping a
 * fragment.
 */
package com.zenreria.BD999.bdhelpline;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.Toast;

import com.garvonia.androidpermissions.PermissionsRequester;
import com.zenreria.BD999.R;

import java.util.ArrayList;
import java.util.List;

public class Home extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    NavigationView navigationView;
    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    /**
     * Set by the first Back press on the home screen and cleared 2000 ms later by a posted
     * Runnable.
     */
    boolean backPressedOnce = false;
    /**
     * Created in onCreate and passed to the HelpLine calls that take it.
     */
    LoadingDialog loadingDialog;

    //    Checking Permissions
    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();

        // Both permissions are requested together. onDenied shows a denial toast, and onGranted
        // does nothing.
        permissions.add(Manifest.permission.CALL_PHONE);
        permissions.add(Manifest.permission.ACCESS_NETWORK_STATE);

        PermissionsRequester.with(getApplicationContext())
                .request(permissions, new PermissionsRequester.Callback() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        FragmentTransaction fragmentTransaction;

        switch (menuItem.getItemId()) {
            case R.id.nav_home:
                // Fragments are added, not replaced, so the previous one stays in the container
                // beneath; the back-stack entry lets Back remove the new one. Choosing Home again
                // adds another HomeFragment instance.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack("Home");
                Fragment homeFragment = new HomeFragment();
                fragmentTransaction.add(R.id.fragment_container, homeFragment);
                fragmentTransaction.commit();
                break;

            case R.id.nav_cc:
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack("Creator");
                Fragment creatorFragment = new CreatorFragment();
                fragmentTransaction.add(R.id.fragment_container, creatorFragment);
                fragmentTransaction.commit();
                break;

            case R.id.nav_facebook:
                HelpLine.openFacebookPage(Home.this, loadingDialog);
                break;

            case R.id.nav_rating:
                HelpLine.openStoreListing(Home.this, loadingDialog);
                break;

            case R.id.nav_share:
                HelpLine.shareApp(Home.this);
                break;

            case R.id.nav_privacy:
                // Opens the privacy policy with ACTION_VIEW, leaving the page to whichever app
                // handles web links.
                Intent i = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://developer.example/projects/privacy-policy/bd999/"));
                startActivity(i);
                break;

            case R.id.nav_more:
                HelpLine.openDeveloperPage(Home.this);
                break;

            case R.id.nav_support:
                // Passes the support phone number and email address for the helper's dialog.
                HelpLine.showSupportDialog(Home.this, "01700000000", "support@developer.example");
                break;
        }
        // Runs for every item, including ids with no case; returning true marks the item as
        // selected.
        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the Back press and nothing else happens.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (toolbar.getTitle().toString().equals("BD 999")) {
            // Example: Back at 0 s shows the toast; Back again at 1.5 s leaves; Back at 2.5 s
            // shows the toast again instead, since the flag was cleared at 2 s.
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            this.backPressedOnce = true;

            Toast.makeText(this, "\u098f\u09aa \u09a5\u09c7\u0995\u09c7 \u09ac\u09c7\u09b0 \u09b9\u09a4\u09c7 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u09ac\u09cd\u09af\u09be\u0995 \u099a\u09be\u09aa\u09c1\u09a8", Toast.LENGTH_SHORT).show();

            // Handler() binds to the current thread's looper, the main one here, so the reset runs
            // on the thread that reads the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        } else {
            // Pops the newest fragment transaction. The checked drawer item is then chosen from
            // whatever title the toolbar shows, and titles other than these three leave it
            // unchanged.
            super.onBackPressed();
            if (toolbar.getTitle().toString().equals("Support")) {
                navigationView.setCheckedItem(R.id.nav_support);
            } else if (toolbar.getTitle().toString().equals("Creator of BD 999")) {
                navigationView.setCheckedItem(R.id.nav_cc);
            } else if (toolbar.getTitle().toString().equals("BD 999")) {
                navigationView.setCheckedItem(R.id.nav_home);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        loadingDialog = new LoadingDialog(this);

        // The update check is attempted only when NetworkUtils.isNetworkAvailable reports true.
        if (NetworkUtils.isNetworkAvailable(this)) {
            HelpLine.checkForUpdate(this, loadingDialog);
        }

        toolbar = findViewById(R.id.toolbars);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragments, and adding here would stack a second HomeFragment.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            Fragment homeFragment = new HomeFragment();
            fragmentTransaction.add(R.id.fragment_container, homeFragment);
            fragmentTransaction.commit();
            navigationView.setCheckedItem(R.id.nav_home);
        }
        // Runs on every creation, recreations included.
        requestPermissions();
    }
}
