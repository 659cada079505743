/*
 * Posts a JSON request for the hobby list and parses the JSON answer into HobbyDataListResponse.
 * getHobbyList builds the request on the calling thread from preferences and resources, runs the
 * HTTP exchange on one background thread, and posts success or failure to the main looper. It
 * needs ScanApplication.onCreate to have run, since it reads Preferences.prefs and
 * ScanApplication.instance. A per-install token is created on first use and reused afterwards.
 */
package com.open.chat.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.homework.scan.ScanApplication;
import com.openai.chatbot.R;

import hb.Preferences;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Calls the hobby server off the UI thread; the answer goes to the callback on the main thread.
 */
public final class ApiManager {
    public interface ApiCallback<T> {
        void onSuccess(T data);

        void onError(Throwable error);
    }

    private static ApiManager instance;

    private final Gson gson = new Gson();
    /**
     * One worker thread, so overlapping calls are sent one after another in submission order.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    public void getHobbyList(ApiCallback<HobbyDataListResponse> callback) {
        HobbyChannelBean bean = new HobbyChannelBean();
        // Without a saved choice, the device's default language code is sent.
        bean.setLanguage(Preferences.prefs.getString("key_language", Locale.getDefault().getLanguage()));
        bean.setTime(System.currentTimeMillis());
        String token = Preferences.prefs.getString("key_token", null);
        // The first request creates a random UUID and stores it, so every later request sends the
        // same token.
        if (token == null) {
            token = UUID.randomUUID().toString();
            Preferences.put("key_token", token);
        }
        bean.setToken(token);
        String url = ScanApplication.instance.getString(R.string.hobby_server_url);
        String body = gson.toJson(bean);
        // Bound to the main looper, so both callbacks run on the UI thread whichever thread called
        // this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                HobbyDataListResponse response = post(url, body);
                mainHandler.post(() -> callback.onSuccess(response));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }

    private HobbyDataListResponse post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // For example, a 404 reply becomes an IOException with the message HTTP 404.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, HobbyDataListResponse.class);
            }
        } finally {
            connection.disconnect();
        }
    }
}
