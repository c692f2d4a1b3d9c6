/*
 * Loads the url from the intent extra "url", which startActivity sets, and shows the page title in
 * the header once loading ends. share turns the data that the page script hands over into a
 * webpage message for a chat session. Back steps through the web history before it closes the
 * activity.
 */
package com.melvivex.familyguardian.newcode.devicecode.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvivex.familyguardian.R;
import com.melvivex.familyguardian.newcode.devicecode.base.BaseActivity;
import com.melvivex.familyguardian.newcode.devicecode.view.PublicTitleLayout;
import com.melvivex.familyguardian.newcode.net.JavaScriptObject;
import com.melvivex.familyguardian.widget.webview.ProgressWebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shows one of the app's web pages (promotion, tutorial, sign-in rules ...). The page's script
 * reaches the app through JavaScriptObject; its share request (type 3) goes to WeChat.
 */
public class WebViewActivity extends BaseActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        PublicTitleLayout titleLayout = findViewById(R.id.web_view_title);
        // Stays empty until onPageFinished puts the page's own title here.
        titleLayout.setTitle(this, "");
        webView = findViewById(R.id.web_view);
        // DOM storage is on, so pages that use localStorage or sessionStorage work in this view.
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                titleLayout.setTitle(WebViewActivity.this, view.getTitle());
            }
        });
        webView.addJavascriptInterface(new JavaScriptObject(this, this::share), "android");
        // This is null when the activity is started without the extra; startActivity below always
        // supplies it.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void share(JavaScriptObject.WebParams.Data data) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = data.url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = data.title;
        msg.description = data.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request its own transaction string.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID").sendReq(req);
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the view are undone one at a time; the activity closes only when
        // the history is empty.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
