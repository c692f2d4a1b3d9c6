/*
 * Bridges a WebView page to native code: JavaScript calls izilvMall with a JSON string, Gson
 * parses it into WebParams, and the type field picks one action. Type 1 opens WebViewActivity on
 * data.url. Type 2 sends a WeChat mini-program launch request. Type 3 hands data to the
 * JavaScriptParamsListener given at construction. Any other type does nothing.
 */
package com.melvivex.familyguardian.newcode.net;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.melvivex.familyguardian.newcode.devicecode.ui.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class JavaScriptObject {
    private Context mContext;
    private JavaScriptParamsListener javaScriptParamsListener;
    private static final String TAG = JavaScriptObject.class.getSimpleName();

    /**
     * Implemented by the host screen to receive type 3 payloads; the constructor accepts null, in
     * which case those payloads are dropped.
     */
    public interface JavaScriptParamsListener{
        void onResponseDate(WebParams.Data data);
    }
    public JavaScriptObject(Context context, JavaScriptParamsListener javaScriptParamsListener) {
        this.mContext = context;
        this.javaScriptParamsListener = javaScriptParamsListener;
    }
    /**
     * Runs on the WebView's JavaBridge background thread, not the main thread, so listener code
     * reached from here must switch threads before touching views.
     */
    @JavascriptInterface
    public void izilvMall(String str) {
        Log.e(TAG, "izilvMall: " + str);
        WebParams webParams = new Gson().fromJson(str, WebParams.class);
        if(webParams != null){
            switch (webParams.type)
            {
                case 1:
                    WebViewActivity.startActivity(mContext,webParams.data.url);
                    break;
                case 2:
                    IWXAPI mWxApiWeb = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req webreq = new WXLaunchMiniProgram.Req();
                    webreq.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                    webreq.miniprogramType = 0;// 0-正式版
                    mWxApiWeb.sendReq(webreq);
                    break;
                case 3:
                    if(javaScriptParamsListener != null){
                        javaScriptParamsListener.onResponseDate(webParams.data);
                    }
                    break;
            }
        }
    }

    public class WebParams{
        public int type;
        public Data data;
        public class Data{
            public String url;
            public String title;
            public String description;
        }
    }
}
