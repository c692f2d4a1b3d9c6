/*
 * Signs and logs OkHttp calls aimed at the base URL. requestConversionLog adds a timestamp, a
 * random temp and a sign from createSign, either into the form body for POST, PUT or DELETE form
 * requests or into the query string otherwise. It then forwards the call and writes request,
 * parameters, response and elapsed time through LogWriter. Because reading the response body
 * consumes it, a rebuilt response is handed on.
 */
package com.melvivex.familyguardian.newcode.net.interceptor;

import android.text.TextUtils;
import android.util.Log;

import com.czm.library.save.imp.LogWriter;
import com.melvivex.familyguardian.newcode.devicecode.util.DateTransUtils;
import com.melvivex.familyguardian.newcode.devicecode.util.StringUtil;
import com.melvivex.familyguardian.newcode.net.request.Api;
import com.melvivex.familyguardian.util.MD5Util;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * 打印日志的拦截器
 */

public class LogInterceptor implements Interceptor {
    public static final String TAG = LogInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Prefix match on the full URL string: requests to any other host pass through unsigned
        // and unlogged.
        if (request.url().toString().startsWith(Api.getBaseUrl())) {
            return requestConversionLog(request, chain);
        }
        return chain.proceed(request);
    }

    private Response requestConversionLog(Request request, Chain chain) throws IOException {

        String method = request.method();
        Request newRequest = null;
        long timestamp = DateTransUtils.currentTimeMillis();
        String timestampStr = timestamp + "";
        // A value from 0 to 99999 with no zero padding, so 42 becomes "42"; it is both sent and
        // included in the signature.
        String temp = new SecureRandom().nextInt(100000) + "";
        String param = "";
        // Only form bodies are rebuilt here; a JSON or multipart POST falls to the else branch and
        // is signed through its query string while its body is kept.
        if (("POST".equals(method) || "PUT".equals(method) || "DELETE".equals(method))
                && request.body() instanceof FormBody) {
            try {
                Buffer requestBuffer = new Buffer();
                FormBody.Builder builder = new FormBody.Builder();
                FormBody body = (FormBody) request.body();

                // timestamp goes into the form first but not into sortedMap; createSign adds it to
                // the map itself before signing.
                builder.add("timestamp", timestampStr);
                SortedMap<String, String> sortedMap = new TreeMap<String, String>();

                for (int i = 0; i < body.size(); i++) {
                    // Null or empty fields are dropped from both the new form and the signature,
                    // so the server sees only fields that were signed.
                    if (!TextUtils.isEmpty(body.value(i))) {
                        builder.add(body.name(i), body.value(i));
                        sortedMap.put(body.name(i), body.value(i));
                    }
                }
                sortedMap.put("temp", temp);
                builder.add("temp", temp);
                Charset UTF8 = Charset.forName("UTF-8");

                // false means values are signed exactly as FormBody.value returns them, with no
                // further URL decoding.
                builder.add("sign", createSign(false, sortedMap, timestampStr));
                builder.build().writeTo(requestBuffer);
                param = "| " + method + " RequestParams: " + requestBuffer.readString(UTF8);
                // A % not followed by two hex digits becomes %25 so URLDecoder.decode does not
                // throw; for example 50%off becomes 50%25off and is logged back as 50%off.
                // Decoding also turns + into a space.
                param = param.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                param = URLDecoder.decode(param, "utf-8");

                newRequest = request.newBuilder()
                        .post(builder.build())
                        .method(method, builder.build())
                        .build();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // Splitting on a literal ? tells whether the URL has a query string; without one only
            // temp and timestamp are signed.
            if (request.url().toString().split("[?]").length > 1){
                String paramCut = request.url().toString().split("[?]")[1];
                SortedMap<String, String> sortedMap = getUrlParams(paramCut);
                sortedMap.put("temp", temp);
                String sign = createSign(true, sortedMap, timestampStr);
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("sign", sign)
                        .addQueryParameter("timestamp", timestampStr)
                        .addQueryParameter("temp", temp).build();
                newRequest = request.newBuilder().url(url).build();
                param = ("| GET RequestParams:" + newRequest.url()).replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                param = URLDecoder.decode(param, "utf-8");
            }else {
                SortedMap<String, String> sortedMap = new TreeMap<String, String>();
                sortedMap.put("temp", temp);
                String sign = createSign(true, sortedMap, timestampStr);
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("sign", sign)
                        .addQueryParameter("timestamp", timestampStr)
                        .addQueryParameter("temp", temp).build();
                newRequest = request.newBuilder().url(url).build();
            }

        }
        long start = DateTransUtils.currentTimeMillis();
        Response response = chain.proceed(newRequest);
        int code = response.code();
        if (code != 200) {
            Log.e(TAG, "请求接口非200 => " + code + " --- " + newRequest.toString());

        }
        long duration = DateTransUtils.currentTimeMillis() - start;

        // Read before string(), which pulls the whole body into memory and closes it.
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        StringBuffer writeLog = new StringBuffer()
                .append("----------Start----------------")
                .append("\n")
                .append(StringUtil.unicodeToUTF_8(newRequest.toString()))
                .append("\n")
                .append(StringUtil.unicodeToUTF_8(param))
                .append("\n")
                .append("| Response: code=> " + code + " data=> " + content)
                .append("\n")
                .append("----------End:" + duration + "毫秒----------");
        LogWriter.writeLog(TAG, writeLog.toString());

        // The original body has been consumed, so a fresh body with the same media type and text
        // is attached; without it later readers could not read the response body.
        Response newResponse = response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();

        return newResponse;
    }

    public SortedMap<String, String> getUrlParams(String param) {

        // Splits on & and then on =, so "b=2&a=1&c" gives {a=1, b=2, c=} sorted by name. A pair
        // with two or more = signs is left out, a repeated name keeps its last value, and values
        // stay percent-encoded.
        SortedMap<String, String> map = new TreeMap<String, String>();

        if (TextUtils.isEmpty(param)) {
            return map;
        }

        String[] params = param.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] p = params[i].split("=");
            if (p.length == 2) {

                map.put(p[0], p[1]);
            } else if (p.length == 1) {

                map.put(p[0], "");
            }
        }
        return map;
    }

    /**
     * Builds name=value& for each entry in ascending key order, skipping sign and key, appends the
     * appKey pair, then MD5s and uppercases the result. It writes timestamp into the caller's map.
     * Example: {a=1, temp=7} with timestamp 1000 gives a=1&temp=7&timestamp=1000&appKey=... before
     * hashing, since temp sorts before timestamp.
     */
    public static String createSign(boolean isGet, SortedMap<String, String> params, String timestamp) {

        StringBuffer sb = new StringBuffer();

        /**
         * 签名规则：
         * 参数按名称排序后以name=value&形式连接，末尾加上appKey=应用秘钥，
         * 对该字符串做MD5后转成大写
         */
        params.put("timestamp", timestamp);

        Set es = params.entrySet();//所有参与传参的参数按照accsii排序（升序）
        Iterator it = es.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() != null && entry.getValue() != null) {
                //空的key不加入校验 组装参数
                if (!"sign".equals((String) entry.getKey()) && !"key".equals((String) entry.getKey())) {
                    if (isGet) {
                        try {
                            String s = (String) entry.getValue();
                            // Query values still arrive percent-encoded from getUrlParams, so GET
                            // signing decodes them first with the same lone-% escape; if decoding
                            // throws, that pair is left out of the string.
                            s = s.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                            String value = java.net.URLDecoder.decode(s, "utf-8");
                            sb.append((String) entry.getKey() + "=" + value + "&");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        sb.append((String) entry.getKey() + "=" + (String) entry.getValue() + "&");
                    }
                }
            }
        }

        System.out.println("待加密字符串:" + sb.toString());
        sb.append("appKey=" + "YOUR_APP_KEY");//应用的秘钥
        String sign = MD5Util.MD5(sb.toString()).toUpperCase();

        return sign;

    }

    /**
     * Wraps a body so it is gzip-compressed as it is written; the content type is passed through
     * unchanged.
     */
    private RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return -1; // We don't know the compressed length in advance!
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing finishes the deflate stream and writes the gzip trailer; without it the
                // receiver gets truncated data.
                gzipSink.close();
            }
        };
    }
}
