/*
 * Shows the terms page bundled at assets/terms.html in a WebView, hiding a progress bar once the
 * page finishes or fails. onCreateView looks up the WebView and the bar, then onActivityCreated
 * calls startWebView, which configures the view, installs a client and loads the asset. That order
 * matters because startWebView uses the fields set in onCreateView.
 */
package com.beldeza.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beldeza.videoeditorpro.R;

public class TermsFragment extends Fragment {

    private WebView webView;
    private ProgressBar progressDialog;

    /**
     * Public no-argument constructor the framework uses when it re-creates the fragment.
     */
    public TermsFragment()
    {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        webView = view.findViewById(R.id.webview);
        progressDialog = view.findViewById(R.id.progressDialog);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        startWebView();
    }

    private void startWebView()
    {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Wide viewport together with overview mode zooms the page out so it fits the screen
        // width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Loading every link in this same WebView and returning true keeps navigation
                // inside this screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                // The bar stays visible from inflation until the first load ends; nothing here
                // shows it again afterwards.
                if (progressDialog.getVisibility() == View.VISIBLE)
                    progressDialog.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                // Shows the WebView's error description in a short toast and hides the bar so it
                // does not keep spinning after a failed load.
                Toast.makeText(getActivity(), "Error:" + description, Toast.LENGTH_SHORT).show();
                if (progressDialog.getVisibility() == View.VISIBLE)
                    progressDialog.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("file:///android_asset/terms.html");
    }
}
