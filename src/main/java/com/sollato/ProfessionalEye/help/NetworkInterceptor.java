package com.sollato.ProfessionalEye.help;

import android.content.Context;

import com.sollato.ProfessionalEye.util.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: offline, a request is answered from OkHttp's cache only
 * (only-if-cached), so it fails at once instead of waiting for a timeout.
 */
public class NetworkInterceptor implements Interceptor {
    private final Context context;

    public NetworkInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (context != null && NetUtils.getNetWorkState(context) == -1) {
            request = request.newBuilder().header("Cache-Control", "only-if-cached").build();
        }
        return chain.proceed(request);
    }
}
