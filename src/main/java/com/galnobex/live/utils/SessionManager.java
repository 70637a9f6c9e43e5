/*
 * Stores each session value under its own key in one private preferences file. The user, the
 * privacy text and the search list are kept as Gson JSON strings and parsed again on every read.
 * getInstance builds its own object, separate from the injected singleton, but both open the same
 * file. Most writes use apply() and return before the disk write; markAsBlocked and clearSession
 * use commit() and finish writing first.
 */
package com.galnobex.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnobex.live.data.models.PrivacyResponse;
import com.galnobex.live.data.models.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The signed-in session (tokens, user, cached privacy text, search history, block flag), kept in
 * SharedPreferences. Written in Java so Kotlin callers can use both getX() and the property form x.
 * The block flag outlives clearSession(): a banned device stays locked out.
 */
@Singleton
public class SessionManager {
    private static final String PREFS = "sola_session";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH = "refresh_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER = "user";
    private static final String KEY_PRIVACY = "privacy";
    private static final String KEY_HISTORY = "search_history";
    private static final String KEY_BLOCKED = "blocked";

    /**
     * Only getInstance sets this; it is a different object from the one Hilt injects.
     */
    private static SessionManager instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    @Inject
    public SessionManager(@ApplicationContext Context context) {
        // Always takes the application context, so this long-lived object does not hold on to an
        // activity passed in.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) instance = new SessionManager(context);
        return instance;
    }

    public SessionManager getUserSession() {
        return this;
    }

    public void saveAuthTokens(String token, String refreshToken, String userId) {
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_TOKEN, token).putString(KEY_REFRESH, refreshToken);
        // A null userId leaves any stored id untouched rather than removing it.
        if (userId != null) editor.putString(KEY_USER_ID, userId);
        editor.apply();
    }

    public void saveAuthToken(String token) {
        prefs.edit().putString(KEY_TOKEN, token).apply();
    }

    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public String getRefreshToken() {
        return prefs.getString(KEY_REFRESH, null);
    }

    public void saveUserId(String userId) {
        prefs.edit().putString(KEY_USER_ID, userId).apply();
    }

    public String getUserId() {
        // The stored id key wins; when it is missing, the id inside the saved user JSON is used
        // instead.
        String id = prefs.getString(KEY_USER_ID, null);
        if (id != null) return id;
        User user = getUser();
        return user != null ? user.getId() : null;
    }

    public void saveUser(User user) {
        // A null user is ignored, so this cannot clear the stored user; clearSession does that.
        if (user == null) return;
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_USER, gson.toJson(user));
        if (user.getId() != null) editor.putString(KEY_USER_ID, user.getId());
        editor.apply();
    }

    public User getUser() {
        String json = prefs.getString(KEY_USER, null);
        // Parsed on each call, so every getter built on getUser gets a new object and pays the
        // parse cost.
        return json == null ? null : gson.fromJson(json, User.class);
    }

    public String getUserName() {
        User user = getUser();
        return user != null ? user.getName() : null;
    }

    public String getUserAvatar() {
        User user = getUser();
        return user != null && user.getAvatar() != null ? user.getAvatar().getUrl() : null;
    }

    public void savePrivacy(PrivacyResponse privacy) {
        prefs.edit().putString(KEY_PRIVACY, gson.toJson(privacy)).apply();
    }

    public PrivacyResponse getPrivacy() {
        String json = prefs.getString(KEY_PRIVACY, null);
        return json == null ? null : gson.fromJson(json, PrivacyResponse.class);
    }

    public void clearPrivacyData() {
        prefs.edit().remove(KEY_PRIVACY).apply();
    }

    public void saveSearchHistory(List<String> history) {
        prefs.edit().putString(KEY_HISTORY, gson.toJson(history)).apply();
    }

    public List<String> getSearchHistory() {
        String json = prefs.getString(KEY_HISTORY, null);
        // The anonymous TypeToken keeps the List<String> element type, which a plain class literal
        // would lose to erasure.
        List<String> list = json == null ? null : gson.fromJson(json, new TypeToken<List<String>>() {}.getType());
        // Never null: a missing key, or JSON that parses to null, gives an empty list the caller
        // may modify.
        return list != null ? list : new ArrayList<>();
    }

    public void markAsBlocked() {
        // commit() writes synchronously, so the flag is on disk before this returns, even if the
        // process dies right after.
        prefs.edit().putBoolean(KEY_BLOCKED, true).commit();
    }

    public boolean isBlocked() {
        return prefs.getBoolean(KEY_BLOCKED, false);
    }

    /** Signs out: drops tokens, user and search history; the block flag and privacy text stay. */
    public void clearSession() {
        // Synchronous commit, so these keys are gone from disk before the caller continues.
        prefs.edit().remove(KEY_TOKEN).remove(KEY_REFRESH).remove(KEY_USER_ID).remove(KEY_USER)
                .remove(KEY_HISTORY).commit();
    }
}
