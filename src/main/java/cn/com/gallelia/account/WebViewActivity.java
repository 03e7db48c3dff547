/*
 * Shows a single web page whose title and URL are chosen by the integer "from" extra. Some cases
 * take the URL or title from other extras instead of a fixed address. A loading indicator starts
 * before the load and ends when progress reaches 100. Link clicks for a few app schemes are handed
 * to the system, and other links stay in the same WebView. The page can close the screen through
 * the exposed JavaScript bridge, and both that bridge and back navigation return RESULT_OK to the
 * caller.
 */
package cn.com.gallelia.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.com.gallelia.hm.common.app.Activity;
import cn.com.gallelia.hm.common.utils.LoadingTool;

public class WebViewActivity extends Activity {

    private WebView webView;
    private TextView titleView;

    /**
     * Assigned only inside the switch; a "from" value with no matching case leaves it unset.
     */
    private String pageUrl;

    /**
     * Defaults to 1, the user-agreement page, when the caller passes no "from" extra.
     */
    private int pageType;
    private String adUrl;
    private String adName;

    @Override
    protected void initWidget() {
        super.initWidget();
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView = findViewById(R.id.wv);

        pageType = getIntent().getIntExtra("from", 1);
        adUrl = getIntent().getStringExtra("adUrl");
        adName = getIntent().getStringExtra("adName");
        // Cases 9, 10 and 11 share one address under different titles. Cases 13 and 15 use the
        // adName and adUrl extras; 14 uses the "phone" extra and 16 the "intent_url" extra as the
        // URL.
        switch (pageType) {
            case 1:
                titleView.setText("用户协议");
                pageUrl = "http://203.0.113.10/file-server/helps/service_license.html";
                break;
            case 7:
                titleView.setText("新手教程");
                pageUrl = "http://203.0.113.10/file-server/helps/tutorial.html";
                break;
            case 8:
                titleView.setText("常见问题");
                pageUrl = "http://203.0.113.10/file-server/helps/questions.html";
                break;
            case 9:
                titleView.setText("计价规则");
                pageUrl = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 10:
                titleView.setText("违章处理");
                pageUrl = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 11:
                titleView.setText("交通事故如何处理");
                pageUrl = "http://203.0.113.10/file-server/helps/car_models.html";
                break;
            case 12:
                titleView.setText("充值协议");
                pageUrl = "http://203.0.113.10/file-server/services/service_license.html";
                break;
            case 13:
                titleView.setText(adName);
                pageUrl = adUrl;
                break;
            case 14://在线客服
                titleView.setText("在线客服");
                pageUrl = getIntent().getStringExtra("phone");
                break;
            case 15:
                titleView.setText(adName);
                pageUrl = adUrl;
                break;
            case 16:
                titleView.setText("芝麻认证");
                pageUrl = getIntent().getStringExtra("intent_url");
                break;
            case 17:
                titleView.setText("会员等级");
                pageUrl = "http://203.0.113.10/file-server/helps/user_level.html";
                break;
            case 18:
                titleView.setText("芝麻信用");
                pageUrl = "http://203.0.113.10/file-server/helps/sesame_credit.html";
                break;
            case 19://在线客服
                titleView.setText("在线客服");
                pageUrl = "https://zhiqiu.baidu.com/imcswebchat/roulette/in?id=YOUR_CHAT_ID&token=YOUR_CHAT_TOKEN&domainID=YOUR_DOMAIN_ID&type=1";
                break;
            case 20:
                titleView.setText("隐私政策");
                pageUrl = "http://203.0.113.20/file-server/ys/dist/index.html";
                break;


        }
        // Started before any loading; only onProgressChanged reaching 100 ends it.
        LoadingTool.StartLoading(this);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        // With caching off, every visit fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This runs for each page that reaches 100, including pages followed from links,
                // so EndLoading may be called more than once.
                if (newProgress == 100) {
                    LoadingTool.EndLoading();
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left to the WebView's default handling.
                if (url == null) {
                    return false;
                }
                try {
                    // app schemes are handed to the system instead of the WebView
                    if (url.startsWith("weixin://")
                            || url.startsWith("alipays://")
                            || url.startsWith("mailto:")
                            || url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                // Every other URL is loaded in this same WebView, and returning true stops the
                // default handling from loading it a second time.
                view.loadUrl(url);
                return true;
            }
        });

        // Page scripts reach callAndroid through the global object named jsCallNative.
        webView.addJavascriptInterface(new JsInterface(), "jsCallNative");

        webView.loadUrl(pageUrl);
    }


    final class JsInterface {

        @JavascriptInterface
        public void callAndroid() {
            new Handler().post(new Runnable() {
                public void run() {
                    Log.i("run", "js调原生了 ==>");
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Always returns RESULT_OK and closes the screen; it does not step back through the WebView
     * history. The toolbar back arrow also routes here.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
