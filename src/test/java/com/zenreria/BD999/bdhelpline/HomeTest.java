/*
 * Tests Home and Splash as a user meets them, and supplies helpers that the other bdhelpline tests
 * import. startHome grants both permissions first, so no permission request is made and only the
 * update check's dialogs can appear. select runs a drawer item and idles, while settle and idle
 * advance the main looper. The tests cover the splash delay, the list, back presses with the
 * drawer and the fragment back stack, the creator web page, the privacy link, and the update check
 * with and without a network.
 */
package com.zenreria.BD999.bdhelpline;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenreria.BD999.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appstore.UpdateService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    static Home startHome() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_NETWORK_STATE);
        return Robolectric.buildActivity(Home.class).setup().get();
    }

    static void select(Home home, int item) {
        // performIdentifierAction runs the item's handler directly, without opening the drawer.
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        idle(0);
    }

    // Robolectric draws no frames: a draw lets the drawer's animation settle.
    static void settle(Home home) {
        idle(1000);
        // The 320 by 470 bitmap only gives draw a target, and the picture is thrown away.
        home.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        idle(0);
    }

    static void idle(long millis) {
        // idleFor advances the main looper's clock by the given time and runs whatever falls due;
        // zero runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashOpensHomeAfter2000msAndFinishes() {
        long start = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // This advances the clock to 1999 ms after start, one short of the delay. For example, if
        // setup took 30 ms, the looper idles for 1969 ms.
        idle(start + 1999 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The last millisecond reaches 2000 ms, and the delayed start of Home fires.
        idle(1);
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeShowsTitleAndTheSeventeenHelplines() {
        Home home = startHome();
        assertEquals("BD 999", home.toolbar.getTitle().toString());
        assertEquals(17, ((RecyclerView) home.findViewById(R.id.dept_list)).getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheDrawerThenLeavesOnASecondPressWithin2000ms() {
        Home home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        // With the drawer open, the first back press only closes it and shows no toast.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowToast.getLatestToast());

        // With the drawer closed, a first back press shows a toast instead of leaving.
        home.onBackPressed();
        assertEquals("\u098f\u09aa \u09a5\u09c7\u0995\u09c7 \u09ac\u09c7\u09b0 \u09b9\u09a4\u09c7 \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u09ac\u09cd\u09af\u09be\u0995 \u099a\u09be\u09aa\u09c1\u09a8",
                ShadowToast.getTextOfLatestToast());
        // Waiting the full 2000 ms expires that press, so the next press counts as a first press
        // again.
        idle(2000);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        // A second press within the window finishes Home.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backFromCreatorPopsItAndChecksTheItemOfTheTitle() {
        Home home = startHome();
        select(home, R.id.nav_cc);
        assertEquals(R.id.nav_home, home.navigationView.getCheckedItem().getItemId());
        // Back pops the creator fragment instead of leaving, and the checked item changes from
        // nav_home to nav_cc.
        home.onBackPressed();
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(R.id.nav_cc, home.navigationView.getCheckedItem().getItemId());
        assertFalse(home.isFinishing());
    }

    @Test
    public void drawerHomeAddsAHomeFragmentOnTheBackStack() {
        Home home = startHome();
        select(home, R.id.nav_home);
        assertEquals("Home", home.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        // The first fragment is the one Home starts with; the Home item adds a second one, a
        // HomeFragment, on the back stack under the name "Home".
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());
        assertTrue(home.getSupportFragmentManager().getFragments().get(1) instanceof HomeFragment);
    }

    @Test
    public void drawerCreatorLoadsThePageWithProgressAndTitle() {
        Home home = startHome();
        select(home, R.id.nav_cc);
        assertEquals("Creator of BD 999", home.toolbar.getTitle().toString());
        WebView webView = home.findViewById(R.id.fragment_creator_webView);
        ProgressBar progress = home.findViewById(R.id.fragment_creator_progress);
        assertEquals("https://developer.example/our-services/mobile-application/", shadowOf(webView).getLastLoadedUrl());

        // The chrome client is called by hand with progress values: 40 sets the bar to 40 and
        // keeps it visible, and 100 hides it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // A received page title replaces the toolbar title that was set on selection.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Our services");
        assertEquals("Our services", home.toolbar.getTitle().toString());
    }

    @Test
    public void drawerPrivacyOpensThePolicyAndClosesTheDrawer() {
        Home home = startHome();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START, false);
        select(home, R.id.nav_privacy);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://developer.example/projects/privacy-policy/bd999/", intent.getDataString());
        // Selecting the item closes the drawer with an animation, and settle lets that close
        // finish.
        settle(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void updateCheckOffersNothingWhenTheStoreKnowsNoNewerVersion() {
        Home home = startHome();
        // With nothing published, the update check's LoadingDialog is the latest dialog and is
        // already dismissed, so no offer followed.
        assertEquals(home.loadingDialog.dialog, ShadowDialog.getLatestDialog());
        assertFalse(home.loadingDialog.dialog.isShowing());
    }

    @Test
    public void updateCheckOffersTheStoreListingForANewerVersion() {
        // Publishing code 2 for the app's package makes the store report a code newer than the
        // installed one.
        UpdateService.publish("com.zenreria.BD999", 2);
        try {
            Home home = startHome();
            assertFalse(home.loadingDialog.dialog.isShowing());
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(offer.isShowing());
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            assertEquals(HelpLine.STORE_WEB_LISTING + "com.zenreria.BD999",
                    shadowOf(home).getNextStartedActivity().getDataString());
        } finally {
            // Resets the published code to 0, so the static UpdateService state does not carry
            // into other tests.
            UpdateService.publish("com.zenreria.BD999", 0);
        }
    }

    @Test
    public void noUpdateCheckWithoutANetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, Home shows no dialog at all, not even the LoadingDialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startHome();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
