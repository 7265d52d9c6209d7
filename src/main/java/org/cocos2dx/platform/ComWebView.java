package org.cocos2dx.platform;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.cocos2dx.lua.AppActivity;

/**
 * A web page over the game, in a full-screen dialog that the Back key closes. One page is made on
 * the first show and reused.
 */
public class ComWebView {
    private static ComWebView mInstance;
    private AppActivity mActivity;
    private Dialog mDialog;
    private WebView mWebView;

    public static ComWebView getInstance() {
        if (mInstance == null) {
            mInstance = new ComWebView();
        }
        return mInstance;
    }

    public void init(AppActivity activity) {
        mActivity = activity;
        // A new activity drops the old dialog, so the next show builds the page and the dialog on
        // that activity.
        mDialog = null;
    }

    /**
     * Must run on the UI thread.
     */
    public void showWebView(String url) {
        // Page and dialog are made together, so mWebView is set whenever mDialog is. init must run
        // first, or mActivity is null here.
        if (mDialog == null) {
            mWebView = new WebView(mActivity);
            mWebView.getSettings().setJavaScriptEnabled(true);
            // links open inside the page, not in a browser
            mWebView.setWebViewClient(new WebViewClient());
            mDialog = new Dialog(mActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
            mDialog.setContentView(mWebView);
        }
        // Every show loads into the same page, so earlier pages stay in its history.
        mWebView.loadUrl(url);
        mDialog.show();
    }
}
