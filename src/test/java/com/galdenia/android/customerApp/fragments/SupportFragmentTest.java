/*
 * Opens MainActivity, taps the support button and takes the SupportFragment from the container so
 * that its WebView can be checked against the support_url string, JavaScript and
 * LOAD_CACHE_ELSE_NETWORK. It then feeds the WebView's client an SSL error and expects the handler
 * to be cancelled and a settings message to appear. Last, it taps the fragment's back image and
 * expects the container to be empty.
 */
package com.galdenia.android.customerApp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.support.v7.app.AppCompatActivity;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdenia.android.customerApp.AppTestSupport;
import com.galdenia.android.customerApp.R;
import com.galdenia.android.customerApp.activity.MainActivity;

import org.junit.Test;

public class SupportFragmentTest extends AppTestSupport {

    @Test
    public void loadsTheSupportUrlAndGoesBack() {
        AppCompatActivity main = launch(MainActivity.class);
        click(main, R.id.support);
        SupportFragment support = (SupportFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        WebView web = support.getView().findViewById(R.id.support_web_view);
        String url = main.getString(R.string.support_url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals("", text(main, R.id.toolbar_title));

        // The one-element array lets the anonymous handler record the cancel() call, since it can
        // only capture an effectively final local.
        boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // This calls the installed client's callback directly, with an untrusted error and a null
        // certificate for the support URL.
        shadowOf(web).getWebViewClient().onReceivedSslError(web, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, url));
        assertTrue(cancelled[0]);
        assertEquals("Your Mobile Settings are not updated !", answer("Error Occured"));

        support.getView().findViewById(R.id.imv_back).performClick();
        // Idling runs the queued main-looper work, such as the back-stack pop, before the
        // container is checked.
        idle();
        // Null means the back tap removed the support fragment and put nothing in its place.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
