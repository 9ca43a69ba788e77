/*
 * Fragment that shows a fixed web page in a WebView with a progress bar and puts the hosting
 * activity's toolbar on view with its own title. Loading progress drives the bar, and the page's
 * title replaces the toolbar title once it arrives.
 */
package com.zenreria.BD999.bdhelpline;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenreria.BD999.R;

public class CreatorFragment extends Fragment {
    ProgressBar progressBar;
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fragment_admin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar belongs to the hosting activity, not this fragment's layout;
        // Home.onBackPressed later reads its title to pick the checked drawer item.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbars);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Creator of BD 999");

        new PrefsInitializer(getActivity());

        webView = view.findViewById(R.id.fragment_creator_webView);
        progressBar = view.findViewById(R.id.fragment_creator_progress);
        // A max of 100 matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://developer.example/our-services/mobile-application/");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);
                // Example: progress 40 keeps the bar visible; 100 hides it; a later load reporting
                // less than 100 shows it again.
                if (progressBar.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Overwrites the fixed title set above, so Home's title comparisons then see the
                // page's title.
                toolbar.setTitle(title);
            }
        });

    }
}
