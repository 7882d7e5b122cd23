package com.ralnodor.makecashmoney.utilswa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's server at Const.APIURL; the system property "apiwa.url" names
 * another base URL. Answers are handed to the callbacks on the main thread.
 */
public class ApiwaClient {
    public static final String URL_SETTING = "apiwa.url";

    public static Retrofit getClient(Context context) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(URL_SETTING, Const.APIURL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }
}
