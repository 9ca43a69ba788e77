/*
 * Static helpers behind the app's drawer items, each turning a tap into an Intent started from the
 * given Activity. They cover a social page, the store listing, a share chooser, the developer's
 * store page, a call-or-mail dialog and an update check. Store links go through openInStore, which
 * prefers a market: handler and otherwise falls back to the web address. The LoadingDialog is
 * shown around the page and store launches and around the asynchronous update check, which
 * dismisses it in both its success and its failure listener.
 */
package com.zenreria.BD999.bdhelpline;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import app.tasks.OnFailureListener;
import app.tasks.OnSuccessListener;
import appstore.UpdateService;

/**
 * The drawer's links to the outside (Facebook, the store, sharing, support) and the update check.
 */
public class HelpLine {
    static final String FACEBOOK_PAGE = "https://www.facebook.com/developer.example";
    /**
     * These are prefixes: the installed package name is appended to form the market: link and its
     * web fallback for the same listing.
     */
    static final String STORE_LISTING = "market://details?id=";
    static final String STORE_WEB_LISTING = "https://play.google.com/store/apps/details?id=";
    static final String DEVELOPER_PAGE = "market://search?q=pub:developer.example";
    static final String DEVELOPER_WEB_PAGE = "https://play.google.com/store/apps/developer?id=developer.example";

    public static void openFacebookPage(Activity activity, LoadingDialog loadingDialog) {
        // The dialog is shown and dismissed within the same call, because startActivity only
        // queues the launch and returns at once.
        loadingDialog.dialog.show();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE)));
        loadingDialog.dismiss();
    }

    public static void openStoreListing(Activity activity, LoadingDialog loadingDialog) {
        loadingDialog.dialog.show();
        openInStore(activity, STORE_LISTING + activity.getPackageName(),
                STORE_WEB_LISTING + activity.getPackageName());
        loadingDialog.dismiss();
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The web listing is used here rather than the market: link, so the shared text is an
        // ordinary web address.
        intent.putExtra(Intent.EXTRA_TEXT,
                "Bangladesh's public helplines in one app: " + STORE_WEB_LISTING + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share BD 999"));
    }

    public static void openDeveloperPage(Activity activity) {
        openInStore(activity, DEVELOPER_PAGE, DEVELOPER_WEB_PAGE);
    }

    public static void showSupportDialog(final Activity activity, final String phone, final String email) {
        new AlertDialog.Builder(activity)
                .setTitle("Support")
                .setItems(new String[]{"Call " + phone, "E-mail " + email}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position in the items array: 0 is the call
                        // row, and any other value is the e-mail row.
                        if (which == 0) {
                            // ACTION_DIAL only fills in the dialer and does not place the call.
                            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                        } else {
                            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                        }
                    }
                })
                .show();
    }

    /**
     * Asks the store for the newest version code of this app, with the LoadingDialog shown, and
     * offers the update when the store's version is newer than the installed one.
     */
    public static void checkForUpdate(final Activity activity, final LoadingDialog loadingDialog) {
        loadingDialog.dialog.show();
        // The lookup completes later, so the dialog stays up until one of the two listeners below
        // dismisses it.
        UpdateService.newestVersionCode(activity)
                .addOnSuccessListener(new OnSuccessListener<Integer>() {
                    @Override
                    public void onSuccess(Integer newest) {
                        loadingDialog.dismiss();
                        // For example, a store code of 2 against an installed code of 1 offers the
                        // update, while equal codes offer nothing.
                        if (newest > installedVersionCode(activity)) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("Update available")
                                    .setMessage("A new version of BD 999 is in the store.")
                                    .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The update button reuses openStoreListing, so the
                                            // LoadingDialog flashes again and the market: link or
                                            // its web fallback is opened.
                                            openStoreListing(activity, loadingDialog);
                                        }
                                    })
                                    .setNegativeButton("Later", null)
                                    .show();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception error) {
                        // A failed lookup only dismisses the dialog and shows nothing.
                        loadingDialog.dismiss();
                    }
                });
    }

    // Falls back to the store's web address when no app handles the market: link.
    private static void openInStore(Activity activity, String link, String webLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity returns null when no installed activity accepts the market: link, and
        // the same ACTION_VIEW intent is then pointed at the web address instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setData(Uri.parse(webLink));
        }
        activity.startActivity(intent);
    }

    private static int installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Integer.MAX_VALUE makes the comparison in checkForUpdate false for every store
            // value, so an unreadable installed version never leads to an update offer.
            return Integer.MAX_VALUE;
        }
    }
}
