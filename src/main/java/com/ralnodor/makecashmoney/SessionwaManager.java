/*
 * Wraps the private WaSession preferences file, which holds the login details, flags, the coin
 * balance, per-game round counters and per-tab day markers. Each setter writes with apply(), which
 * updates memory at once and saves to disk in the background. getSharedPreferences hands back the
 * same object for the same name within the process, so each activity can create its own
 * SessionwaManager and still see the latest values. Integer getters read 0 and boolean getters
 * read false for keys that were never stored.
 */
package com.ralnodor.makecashmoney;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The user's session and game state, kept in one SharedPreferences file.
 */
public class SessionwaManager {
    private static final String PREF_NAME = "WaSession";
    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_USER_ID = "user_id";

    private final SharedPreferences pref;

    public SessionwaManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the user's details and marks the session logged in. */
    public void createLoginSession(String name, String email, String mobile, String userId) {
        // All five values go into one edit, so they are committed together.
        pref.edit().putBoolean(IS_LOGIN, true).putString(KEY_NAME, name).putString(KEY_EMAIL, email)
                .putString(KEY_MOBILE, mobile).putString(KEY_USER_ID, userId).apply();
    }

    /**
     * Keys that were never stored map to null, so callers must handle null values.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : new String[]{KEY_NAME, KEY_EMAIL, KEY_MOBILE, KEY_USER_ID}) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    /**
     * A key that was never written reads as 0, which is also the starting round count and balance.
     */
    private int getInt(String key) {
        return pref.getInt(key, 0);
    }

    private void setInt(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    private void setBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void setLogin(boolean isLoggedIn) {
        setBoolean(IS_LOGIN, isLoggedIn);
    }

    /**
     * Reads the same UserEntry key that setUserEntry writes.
     */
    public boolean isuserentry() {
        return pref.getBoolean("UserEntry", false);
    }

    public void setUserEntry(boolean entry) {
        setBoolean("UserEntry", entry);
    }

    public boolean isDailyCheckin() {
        return pref.getBoolean("DailyCheckin", false);
    }

    public void setDailyCheckin(boolean checkin) {
        setBoolean("DailyCheckin", checkin);
    }

    public boolean isDailyVideoin() {
        return pref.getBoolean("DailyVideoin", false);
    }

    public void setDailyVideoin(boolean videoin) {
        setBoolean("DailyVideoin", videoin);
    }

    /** The tab's stored day: today, today + "ok" once its rounds are used, or "null" when none is stored. */
    public String getTodayDateOk(String tab) {
        // The key is built per tab, for example TodayDateOkQuiz for tab "Quiz", so each tab locks
        // on its own.
        return pref.getString("TodayDateOk" + tab, "null");
    }

    public void setTodayDateOk(String date, String tab) {
        // Takes any string. GamewaActivity's lock check compares it with today's date followed by
        // "ok", so a marker from an earlier day no longer matches after midnight.
        pref.edit().putString("TodayDateOk" + tab, date).apply();
    }

    /**
     * Uses its own TodayDate key, separate from the per-tab TodayDateOk keys.
     */
    public void setTodayDate(String date) {
        pref.edit().putString("TodayDate", date).apply();
    }

    public int getRewards() {
        return getInt("Rewards");
    }

    /**
     * Stores the new total, not a delta; callers read getRewards, add, and write the result back.
     */
    public void setRewards(int rewards) {
        setInt("Rewards", rewards);
    }

    public int getClickCount() {
        return getInt("ClickCount");
    }

    public void setClickCount(int count) {
        setInt("ClickCount", count);
    }

    public int getClickUnity() {
        return getInt("ClickUnity");
    }

    public void setClickUnity(int unity) {
        setInt("ClickUnity", unity);
    }

    public int getVideoCount() {
        return getInt("VideoCount");
    }

    public void setVideoCount(int count) {
        setInt("VideoCount", count);
    }

    public int getQuiz() {
        return getInt("Quiz");
    }

    public void setQuiz(int count) {
        setInt("Quiz", count);
    }

    public int getSwipeCards() {
        return getInt("SwipeCards");
    }

    public void setSwipeCards(int count) {
        setInt("SwipeCards", count);
    }

    public int getSpin() {
        return getInt("Spin");
    }

    public void setSpin(int count) {
        setInt("Spin", count);
    }

    public int getLuckySpin() {
        return getInt("LuckySpin");
    }

    /**
     * Nothing in this class resets the per-game counters; roundPlayed compares each of them with
     * that game's limit.
     */
    public void setLuckySpin(int count) {
        setInt("LuckySpin", count);
    }

    public int getNumberGame() {
        return getInt("NumberGame");
    }

    public void setNumberGame(int count) {
        setInt("NumberGame", count);
    }

    public int getScratchCard() {
        return getInt("ScratchCard");
    }

    public void setScratchCard(int count) {
        setInt("ScratchCard", count);
    }

    public void setSpinLimit(int limit) {
        setInt("SpinLimit", limit);
    }

    public void setSaddialog(int count) {
        setInt("Saddialog", count);
    }

    public void setSaddialog2(int count) {
        setInt("Saddialog2", count);
    }
}
