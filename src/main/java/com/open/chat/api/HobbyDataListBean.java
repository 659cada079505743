/*
 * Plain mutable bean carrying an ids string together with language, time and token values. It
 * extends the fields of the channel bean with ids, and each setter stores its argument unchanged
 * with no validation.
 */
package com.open.chat.api;

public class HobbyDataListBean {
    private String ids;
    private String language;
    private long time;
    private String token;



    public String getIds() {
        return ids;
    }

    public String getLanguage() {
        return language;
    }

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }


    public void setIds(String ids) {
        this.ids = ids;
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
