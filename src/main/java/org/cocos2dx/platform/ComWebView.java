package org.cocos2dx.platform;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.cocos2dx.lua.AppActivity;

/**
 * A web page over the game's frame. One WebView is made on the first show and reused.
 */
public class ComWebView {
    private static ComWebView mInstance;
    private AppActivity mActivity;
    private WebView mWebView;

    public static ComWebView getInstance() {
        if (mInstance == null) {
            mInstance = new ComWebView();
        }
        return mInstance;
    }

    public void init(AppActivity activity) {
        mActivity = activity;
        mWebView = null;
    }

    /**
     * Must run on the UI thread.
     */
    public void showWebView(String url) {
        if (mWebView == null) {
            mWebView = new WebView(mActivity);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // links open inside the page, not in a browser
            mWebView.setWebViewClient(new WebViewClient());
        }
        if (mWebView.getParent() == null) {
            mActivity.getSuperFrameLayer().addView(mWebView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mWebView.loadUrl(url);
    }
}
