/*
 * The token is read again on every request, so a token that is changed or cleared takes effect on
 * the next call without rebuilding the client.
 */
package com.melvivex.familyguardian.newcode.net.interceptor;

import android.text.TextUtils;

import com.melvivex.familyguardian.newcode.net.module.NetwordModule;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored token as a "token" header.
 */
public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = NetwordModule.getToken();
        Request request = chain.request();
        // A null or empty token sends the request unchanged, with no empty header.
        if (TextUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        // header() replaces any token header the request already carries rather than adding a
        // second one.
        return chain.proceed(request.newBuilder().header("token", token).build());
    }
}
