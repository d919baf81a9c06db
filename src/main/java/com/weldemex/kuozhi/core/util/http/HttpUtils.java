/*
 * Builds a fresh Retrofit proxy for the given interface on every call, using Gson bodies and
 * RxJava call adapters.
 */
package com.weldemex.kuozhi.core.util.http;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the services' Retrofit clients for the school's server at WeldemexApp.app.host.
 */
public class HttpUtils {
    public static <T> T create(Class<T> api) {
        // The host is read at call time, and Retrofit requires the base URL to end in "/". As a
        // result, a service made after the host changes, as the tests do, uses the new server.
        return new Retrofit.Builder()
                .baseUrl(WeldemexApp.app.host + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }
}
