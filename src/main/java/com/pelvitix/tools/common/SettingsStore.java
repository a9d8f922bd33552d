/*
 * Singleton wrapper over the default SharedPreferences that stores every key as section + "_" +
 * key, with "default" as the section for the short-form methods. The preferences object is fetched
 * lazily on first use from the App context. Writes skip a null section or key and use apply()
 * unless the caller forces commit() or the device is older than Gingerbread.
 */
package com.pelvitix.tools.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pelvitix.tools.App;

public class SettingsStore {

	private SharedPreferences prefs;

	  private void ensurePrefs()
	  {
		  if (prefs != null) {
		    return;
		  }
		  prefs = PreferenceManager.getDefaultSharedPreferences(App.getInstance().getContext());
	  }

	public static SettingsStore getInstance() {
		return InstanceHolder.instance;
	}

	private boolean isLegacyDevice() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
			return true;
		}

		return false;
	}

	public String getString(String key, String defaultValue) {
		ensurePrefs();
		// For example, getString("theme", "x") reads the stored key "default_theme".
		return getStringInSection("default", key, defaultValue);
	}

	public String getStringInSection(String section, String key, String defaultValue) {
		ensurePrefs();
		return prefs.getString(section + "_" + key, defaultValue);
	}


	public void putBoolean(String section, String key, boolean value) {
		putBooleanCommit(section, key, value, false);
	}


	public void putBooleanCommit(String section, String key, boolean value,
			boolean forceCommit) {
		ensurePrefs();

		if (section == null || key == null)
			return;

		// apply() only exists from Gingerbread (API 9), so older devices fall back to the blocking
		// commit().
		if (forceCommit || isLegacyDevice())
			prefs.edit().putBoolean(section + "_" + key, value).commit();//同步提交
		else
			prefs.edit().putBoolean(section + "_" + key, value).apply();//异步提交
	}


	public void putDefaultBoolean(String key, boolean value) {
		putBoolean("default", key, value);
	}

	public String putDefaultString(String key, String value) {
		ensurePrefs();
		putString("default", key, value);

		// Returns the bare key it was given, not the stored "default_" name.
		return key;
	}

	public void putString(String section, String key, String value) {
		ensurePrefs();

		putStringCommit(section, key, value, false);
	}

	public void putStringCommit(String section, String key, String value,
			boolean forceCommit) {

		if (section == null || key == null)
			return;

		ensurePrefs();

		if (forceCommit || isLegacyDevice())
			prefs.edit().putString(section + "_" + key, value).commit();//同步提交
		else
			prefs.edit().putString(section + "_" + key, value).apply();//异步提交
	}

	/**
	 * The holder defers creation until getInstance() is first called, and class initialization
	 * runs that creation only once.
	 */
	private static class InstanceHolder {
		private static SettingsStore instance = new SettingsStore();
	}

	private SettingsStore() {
	}

}
