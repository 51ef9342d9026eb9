/*
 * A Boolean setting that reads SharedPreferences once and caches the value; set writes only when
 * the value changes, then notifies listeners.
 */
package com.ey.nleytaxlaw.preferences;

import android.content.SharedPreferences;

public class BooleanPreference extends ObservablePreference<Boolean>{

    private boolean loaded = false;
    private boolean value;

    public BooleanPreference(SharedPreferences preferences, String key, Boolean defaultValue){
	    super(preferences, key, defaultValue);
    }

    @Override
    public Boolean get() {
        // Once the value is loaded, the cache is never reread, so writes to the same key made
        // elsewhere are not seen here.
        if(!loaded){
            value = preferences.getBoolean(key, defaultValue);
            loaded = true;
        }
        return value;
    }

    public void set(Boolean value) {
        if(!value.equals(get())){
            preferences.edit().putBoolean(key,value).apply();
            this.value = value;
            notifyListeners();
        }
    }
}
