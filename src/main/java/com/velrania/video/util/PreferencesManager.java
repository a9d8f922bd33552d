/*
 * Keeps integers in the app's default SharedPreferences under keys built as section + "_" + key,
 * with "default" as the section when none is given, so putInt("launch", 3) stores
 * "default_launch". The preferences object is fetched lazily on first use. Writes go through
 * saveInt, which uses apply unless a commit is asked for or the release predates Gingerbread,
 * where apply is unavailable.
 */
package com.velrania.video.util;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.velrania.video.RecoveryApplication;

public class PreferencesManager {
    private static class InstanceHolder {
        private static PreferencesManager instance = new PreferencesManager();
    }

    private SharedPreferences preferences;

    public static PreferencesManager getInstance() {
        return InstanceHolder.instance;
    }

    private PreferencesManager() {
    }

    private void ensurePreferences() {
        if (preferences != null)
            return;
        preferences = PreferenceManager.getDefaultSharedPreferences(RecoveryApplication.getInstance());
    }

    private boolean isOldDevice() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

    public int getInt(String key, int def) {
        ensurePreferences();
        return getIntInSection("default", key, def);
    }

    public int getIntInSection(String section, String key, int def) {
        ensurePreferences();
        return preferences.getInt(section + "_" + key, def);
    }

    public void putInt(String key, int value) {
        ensurePreferences();
        putIntInSection("default", key, value);
    }

    public void putIntInSection(String section, String key, int value) {
        ensurePreferences();
        saveInt(section, key, value, false);
    }

    public void saveInt(String section, String key, int value, boolean useCommit) {
        // A null section or key makes the write a silent no-op.
        if (section == null || key == null)
            return;
        ensurePreferences();
        // commit blocks until the value is written; apply returns at once and writes in the
        // background.
        if (!useCommit && !isOldDevice())
            preferences.edit().putInt(section + "_" + key, value).apply();
        else
            preferences.edit().putInt(section + "_" + key, value).commit();
    }
}
