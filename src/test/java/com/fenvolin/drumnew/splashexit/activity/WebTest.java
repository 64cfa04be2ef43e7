/*
 * Checks the privacy page screen. Its web view loads AppUtils.privacyPolicyUrl, and its client
 * keeps an https link inside the page but hands other schemes to an ACTION_VIEW intent. The client
 * also shows a load error's description as a toast, and the back view finishes the screen.
 */
package com.fenvolin.drumnew.splashexit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvolin.drumnew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Test
    public void privacyPageLoadsTheAddressAndSendsOtherSchemesOut() {
        drum_WebActivity activity = Robolectric.buildActivity(drum_WebActivity.class).setup().get();
        WebView page = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(AppUtils.privacyPolicyUrl, shadowOf(page).getLastLoadedUrl());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // false lets the web view load the page itself; true means the client dealt with the
        // address.
        assertFalse(client.shouldOverrideUrlLoading(page, "https://apps.example/terms.html"));
        assertTrue(client.shouldOverrideUrlLoading(page, "mailto:drums@apps.example"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:drums@apps.example", out.getDataString());
        // With activity checking on, no app resolves the tel address; the client still returns
        // true and starts nothing, so an unresolved scheme is dropped instead of throwing.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(page, "tel:5550100"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The error's description becomes the toast text.
        client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "Host not found", AppUtils.privacyPolicyUrl);
        assertEquals("Host not found", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
