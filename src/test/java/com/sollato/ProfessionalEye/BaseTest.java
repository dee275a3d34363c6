/*
 * Checks two plain screens under Robolectric. The user agreement must show its string resource,
 * and its back control must finish the activity. The news web screen must load the URL passed as
 * the "informUrl" extra. The test downloads the served page, takes its first tel: and mailto:
 * links by regular expression, and offers them to the WebView's client. Each must be taken over
 * and handed on as an ACTION_VIEW intent with the same data, while an ordinary page address stays
 * in the WebView and starts nothing.
 */
package com.sollato.ProfessionalEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sollato.ProfessionalEye.activity.NewsWebActivity;
import com.sollato.ProfessionalEye.activity.UserAgreementActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The base screens of issue 2: the user agreement and the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class BaseTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void userAgreementShowsItsTextAndBackFinishesIt() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();

        TextView text = activity.findViewById(R.id.user_treaty_text);
        assertEquals(activity.getString(R.string.user_treaty_content), text.getText().toString());

        // performClick returns true only when a click listener is attached.
        assertTrue(activity.findViewById(R.id.ic_back).performClick());
        shadowOf(Looper.getMainLooper()).idle();   // the click binding re-arms through the main looper
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newsWebLoadsTheInformUrlAndHandsPhoneAndMailLinksOn() throws Exception {
        String page = rule.server.fileUrl("mine/service.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWebActivity.class).putExtra("informUrl", page);
        NewsWebActivity activity = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.newsWeb_behind);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        // the links of the served page, as the WebView offers them when tapped
        String html;
        // Reads from the server the same page the WebView was given, to find the links it holds.
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WebViewClient client = shadowOf(web).getWebViewClient();
        for (String scheme : new String[]{"tel:", "mailto:"}) {
            // Only the first link of each scheme is tried; the capture stops at the closing quote.
            Matcher m = Pattern.compile("href=\"(" + scheme + "[^\"]+)\"").matcher(html);
            assertTrue(m.find());
            assertTrue(client.shouldOverrideUrlLoading(web, m.group(1)));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(Intent.ACTION_VIEW, next.getAction());
            assertEquals(m.group(1), next.getDataString());
        }
        // an ordinary address stays in the WebView
        assertFalse(client.shouldOverrideUrlLoading(web, rule.server.fileUrl("mine/market.html")));
        // getNextStartedActivity removes the intents it returns, so null means the ordinary
        // address started nothing new.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
