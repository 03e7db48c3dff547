/*
 * Checks that WebViewActivity titles and loads its page from the from extra and shows a loading
 * dialog until progress reaches 100. It also checks that app schemes go to the system, web links
 * load in place, and the screen finishes with RESULT_OK on back or on the JavaScript call.
 */
package cn.com.gallelia.account;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private WebViewActivity open(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsPageWithLoadingUntilDoneAndBackCloses() {
        // From 8 the test expects the questions page and its title.
        WebViewActivity activity = open(8);
        WebView webView = activity.findViewById(R.id.wv);
        assertEquals("常见问题", ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/file-server/helps/questions.html"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Progress callbacks are fired by hand: 50 leaves the dialog up, and only 100 dismisses
        // it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 50);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void appLinksGoToTheSystemAndPagesLoadInPlace() {
        WebViewActivity activity = open(1);
        WebView webView = activity.findViewById(R.id.wv);
        ShadowWebView shadow = shadowOf(webView);
        // Each non-web scheme must be consumed and turned into an ACTION_VIEW intent carrying the
        // same URL.
        for (String url : new String[]{"tel:10086", "mailto:name@example.com", "weixin://pay", "alipays://pay"}) {
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        // An https URL is also consumed, but it is loaded in the same WebView rather than started
        // as an intent.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/next"));
        assertEquals("https://example.com/next", shadow.getLastLoadedUrl());
        ((WebViewActivity.JsInterface) shadow.getJavascriptInterface("jsCallNative")).callAndroid();
        // The test idles the main looper before checking the finish, allowing for any work the
        // call posts there.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
