/*
 * Tests the in-app web page screen. The helper open asks WebNavigator to open a page from the
 * application context, takes the started intent from the application's shadow and launches
 * WebActivity with it. The test checks the title and the loaded URL and that JavaScript is off. It
 * checks how links are handled before and after a full load, and that a non-URL string is shown as
 * plain text.
 */
package com.pelvinia.liuda.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvinia.liuda.AppTest;
import com.pelvinia.liuda.R;
import com.pelvinia.liuda.utils.WebNavigator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1.31: read a web page (agreements, cost details, articles). */
public class WebJobsTest extends AppTest {

    /**
     * Started from the application context, the intent is queued on the application's shadow
     * rather than on an activity's, so it is taken from there.
     */
    private static WebActivity open(String title, String url) {
        WebNavigator.openWebPage(RuntimeEnvironment.getApplication(), title, url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return launch(WebActivity.class, intent);
    }

    /** 1.31: a link loads in the page view under its title, JavaScript off; after a full load links are no longer followed; text shows as text. */
    @Test
    public void readWebPage() {
        WebActivity web = open("英雄会协议", "http://stub.example/Details/HeroProtocol");
        assertEquals("英雄会协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView page = web.findViewById(R.id.wv);
        ShadowWebView shadow = shadowOf(page);
        assertEquals("http://stub.example/Details/HeroProtocol", shadow.getLastLoadedUrl());
        // JavaScript must stay off for these pages.
        assertFalse(page.getSettings().getJavaScriptEnabled());
        // Before the page has fully loaded, the client handles a link itself (returns true) and
        // loads it in the same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://stub.example/a"));
        assertEquals("http://stub.example/a", shadow.getLastLoadedUrl());
        // Reporting progress 100 simulates a full load; the progress bar must then be GONE.
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, web.findViewById(R.id.pb).getVisibility());
        // After a full load a link is no longer followed, so the last loaded URL stays "/a".
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://stub.example/b");
        assertEquals("http://stub.example/a", shadow.getLastLoadedUrl());

        // A second argument that is not a URL is shown in tv_text, and the web frame is hidden.
        WebActivity text = open("费用说明", "报名费含保险、营地与向导");
        assertEquals(View.GONE, text.findViewById(R.id.fl_web).getVisibility());
        assertEquals("报名费含保险、营地与向导", ((TextView) text.findViewById(R.id.tv_text)).getText().toString());
    }
}
