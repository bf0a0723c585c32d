/*
 * Persists a few app flags and stored long values in private SharedPreferences, as getter and
 * setter pairs that each use a constant key. Every call reopens the preferences file by name from
 * the given Context, so the object itself holds no state. Writes use apply(), which updates the
 * in-memory copy at once and writes to disk in the background, so a read right after a set already
 * sees the new value. Most keys live in the "settings" file, but the showcase flag lives in a
 * separate file named "packageName".
 */
package app.collector.ua.utils.sharedPreference

import android.content.Context

object SharedPreferenceController {
    /**
     * File name shared by every accessor except the showcase pair, which uses "packageName".
     */
    private const val APP_PREFERENCES = "settings"
    var TAG = "SharedPreferenceController"
    private const val FIRST_SHOWED_SALE = "FIRST_SHOWED_SALE"
    private const val STARTED_PUSH = "STARTED_PUSH"
    private const val SIGNED = "podpisan__p"
    private const val FIRST_ENTER = "firstrun"
    private const val SHOWCASE_VIEW_ALL = "SHOWCASE_VIEW_ALL"
    private const val TIME_LAST_UPDATED = "time_last_updated_new"

    fun getFirstShowedSale(context: Context): Long {
        val sharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        // Returns -1 when nothing has been stored under this key yet.
        return sharedPreferences.getLong(FIRST_SHOWED_SALE, -1)
    }

    fun setFirstShowedSale(context: Context, subscribed: Long) {
        val sharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        sharedPreferences.edit().putLong(FIRST_SHOWED_SALE, subscribed).apply()
    }

    fun isStartedPush(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        // Reads false until setStartedPush has stored a value.
        return sharedPreferences.getBoolean(STARTED_PUSH, false)
    }

    fun setStartedPush(context: Context, subscribed: Boolean) {
        val sharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(STARTED_PUSH, subscribed).apply()
    }

    fun isSubscribed(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(SIGNED, false)
    }

    fun setSubscribed(context: Context, subscribed: Boolean) {
        val sharedPreferences = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(SIGNED, subscribed).apply()
    }

    fun isFirstEnter(context: Context): Boolean {
        // Defaults to false, so a fresh install reads false here until setFirstEnter(true) runs.
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
            .getBoolean(FIRST_ENTER, false)
    }

    fun getShowCaseViewAll(context: Context): Boolean {
        // This file is separate from APP_PREFERENCES; setShowcaseViewAll writes to the same name,
        // and the two must stay in step or the flag will never be read back.
        val settingsPrefence =
            context.getSharedPreferences("packageName", Context.MODE_PRIVATE)
        return settingsPrefence.getBoolean(SHOWCASE_VIEW_ALL, false)
    }

    fun setShowcaseViewAll(context: Context, isShowTipTarget: Boolean) {
        val sharedPreferences =
            context.getSharedPreferences("packageName", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean(SHOWCASE_VIEW_ALL, isShowTipTarget).apply()
    }

    fun setFirstEnter(context: Context, firstEnter: Boolean) {
        context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(FIRST_ENTER, firstEnter)
            .apply()
    }

    fun getTimeLastUpdate(context: Context): Long {
        // Like getFirstShowedSale, this yields -1 when no value was ever saved.
        return context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
            .getLong(TIME_LAST_UPDATED, -1)
    }

    fun setTimeLastUpdated(context: Context, timeLastUpdated: Long) {
        context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putLong(TIME_LAST_UPDATED, timeLastUpdated)
            .apply()
    }
}
