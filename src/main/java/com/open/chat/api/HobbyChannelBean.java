/*
 * Holds the language, time and token values as a plain mutable bean with no checks, so any value,
 * including null strings, is stored as given.
 */
package com.open.chat.api;

public class HobbyChannelBean {
    private String language;
    private long time;

    private String token;



    public String getLanguage() {
        return language;
    }

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }


}
