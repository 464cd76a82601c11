/*
 * Wraps Android SharedPreferences in a small fluent helper. getInstance gives a wrapper over the
 * app's default preferences and newInstance(name) one over a named private file. Every wrapper
 * reads through get and writes through save, remove or clear, and each write uses its own editor
 * and is applied at once.
 */
package com.gallafen.base.libbase.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gallafen.base.libbase.BaseApplication;

public class SPUtils {
    private final SharedPreferences sp;


    private SPUtils() {
        sp = getDefaultSharedPreferences();
    }

    private SPUtils(String name) {
        sp = getSharedPreferences(name);
    }

    private static SharedPreferences getDefaultSharedPreferences() {
        return SPHolder.INSTANCE;
    }

    /**
     * Holds the default preferences in a static field that is set when the class is first touched,
     * so BaseApplication.getApplication() must already return the application by the first
     * getInstance call. Every getInstance wrapper then shares this one object.
     */
    public static class SPHolder {
        private static final SharedPreferences INSTANCE = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getApplication());

        private SPHolder() {
        }
    }

    private SharedPreferences.Editor getEditor() {
        return sp.edit();
    }

    public static SPUtils getInstance() {
        return new SPUtils();
    }

    private static SharedPreferences getSharedPreferences(String key) {
        return BaseApplication.getApplication().getSharedPreferences(key, Context.MODE_PRIVATE);
    }

    public static SPUtils newInstance(String name) {
        return new SPUtils(name);
    }

    /**
     * Picks the typed getter from the runtime class of defValue, e.g. get("n", 3) calls getInt and
     * boxes the result. A null default or any other class returns defValue without reading the
     * file.
     */
    public <T> T get(String key, T defValue) {
        if (defValue instanceof String) {
            return (T) sp.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (T) Integer.valueOf(sp.getInt(key, (Integer) defValue));
        } else if (defValue instanceof Long) {
            return (T) Long.valueOf(sp.getLong(key, (Long) defValue));
        } else if (defValue instanceof Float) {
            return (T) Float.valueOf(sp.getFloat(key, (Float) defValue));
        } else if (defValue instanceof Boolean) {
            return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defValue));
        }
        return defValue;
    }

    /**
     * A null value removes the key. A value of an unlisted class writes nothing, and the call
     * still returns this for chaining.
     */
    public <T> SPUtils save(String key, T value) {
        SharedPreferences.Editor editor = getEditor();
        if (value == null) {
            editor.remove(key).apply();
            return this;
        }
        if (value instanceof String) {
            editor.putString(key, (String) value).apply();
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value).apply();
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value).apply();
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value).apply();
        }
        return this;
    }

    public SPUtils clear() {
        getEditor().clear().apply();
        return this;
    }

    public SPUtils remove(String key) {
        getEditor().remove(key).apply();
        return this;
    }
}
