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
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls the hobby server off the UI thread and hands the answer to the callback on the main
 * thread.
 */
public final class ApiManager {
    public interface ApiCallback<T> {
        void onSuccess(T data);

        void onError(Throwable error);
    }

    private static ApiManager instance;

    private final Gson gson = new Gson();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * Posts the chosen language (else the device's), the time and the install's token.
     */
    public void getHobbyList(final ApiCallback<HobbyDataListResponse> callback) {
        HobbyChannelBean bean = new HobbyChannelBean();
        bean.setLanguage(Preferences.prefs.getString("key_language", Locale.getDefault().getLanguage()));
        bean.setTime(System.currentTimeMillis());
        bean.setToken(getToken());
        final String url = ScanApplication.instance.getString(R.string.hobby_server_url);
        final String body = gson.toJson(bean);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final HobbyDataListResponse response = post(url, body, HobbyDataListResponse.class);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(response);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    /** An id made once per install. */
    private static String getToken() {
        String token = Preferences.prefs.getString("key_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            Preferences.put("key_token", token);
        }
        return token;
    }

    private <T> T post(String url, String body, Class<T> type) throws IOException {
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
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(reader, type);
            }
        } finally {
            connection.disconnect();
        }
    }
}
