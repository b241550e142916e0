/*
 * Displays a web page inside the app, reading both the address and the title from the fragment's
 * arguments.
 */
package com.dorrivik.xwzx.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

/**
 * 网页: shows the page at the "url" argument under the "title" argument.
 */
public class WebFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        WebView webView = rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // The arguments must be set; without them getArguments returns null and this line throws.
        webView.loadUrl(getArguments().getString("url"));
        return rootView;
    }

    @Override
    public String getTitleName() {
        return getArguments().getString("title");
    }
}
