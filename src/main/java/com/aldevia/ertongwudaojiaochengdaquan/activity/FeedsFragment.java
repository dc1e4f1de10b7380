/*
 * newInstance keeps the feed address in the arguments Bundle, so a fragment the framework
 * recreates shows the same page. onCreateView builds a new WebView each time the view is created
 * and loads that address into it.
 */
package com.aldevia.ertongwudaojiaochengdaquan.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * One feed page: a WebView that shows the URL kept in the arguments and loads links inside it.
 */
public class FeedsFragment extends Fragment {
    private static final String ARG_URL = "URL";

    public static FeedsFragment newInstance(String url) {
        FeedsFragment fragment = new FeedsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // getArguments() is null for an instance made with the plain constructor instead of
        // newInstance, and this line then throws NullPointerException.
        webView.loadUrl(getArguments().getString(ARG_URL));
        return webView;
    }
}
