package com.sollato.ProfessionalEye.help;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The network interceptor ServiceFactory adds to every client: it hands each request on as it is.
 */
public class NetworkInterceptor implements Interceptor {
    public NetworkInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
