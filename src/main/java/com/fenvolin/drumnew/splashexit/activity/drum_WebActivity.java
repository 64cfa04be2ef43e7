/*
 * Shows the page at AppUtils.privacyPolicyUrl in a WebView with JavaScript on, and the back icon
 * finishes the activity. The WebViewClient keeps http and https links inside the view, hands other
 * schemes to an outside app and shows load errors as a short toast.
 */
package com.fenvolin.drumnew.splashexit.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvolin.drumnew.R;

import unnamed.AppUtils;
import unnamed.BaseActivity;

public class drum_WebActivity extends BaseActivity {
    WebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView( R.layout.drum_ad_activity_web);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        this.webView = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open new windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This overload receives the error text from WebView and shows it as is.
                Toast.makeText(drum_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https itself. Any other scheme is
                // handed to an external ACTION_VIEW activity, if one is installed, and the page does
                // not navigate.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    drum_WebActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // With no app for the scheme the error is only printed, and the method still
                    // returns true, so the page stays put.
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Logs the URL just before it is loaded.
        Log.e("ad_privacy", " " + AppUtils.privacyPolicyUrl);
        this.webView.loadUrl(AppUtils.privacyPolicyUrl);
    }
}
