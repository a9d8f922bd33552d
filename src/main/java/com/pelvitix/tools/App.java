/*
 * Eagerly created process-wide singleton that holds what the host hands the tools: a context, a
 * debug flag and a callback. The language code is not stored here; it is read from and written to
 * SettingsStore under the "language" key. Every field starts empty, so getContext returns null
 * until attachContext has run.
 */
package com.pelvitix.tools;

import android.content.Context;

import com.pelvitix.tools.common.SettingsStore;

/**
 * State the tools share with the app that hosts them: its context, the debug flag and the language
 * code the user picked, which is kept through SettingsStore.
 */
public class App {
    private static final App instance = new App();
    private Context context;
    private boolean debug;
    private Object callback;

    private App() {
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * Stores the reference as given, so the caller decides which context the tools will see.
     */
    public void attachContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Empty until a language is picked.
     */
    public String getLanguageCode() {
        return SettingsStore.getInstance().getString("language", "");
    }

    public void setLanguage(String languageCode) {
        SettingsStore.getInstance().putDefaultString("language", languageCode);
    }

    /**
     * The host's callback, held until the host clears it when it terminates.
     */
    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
