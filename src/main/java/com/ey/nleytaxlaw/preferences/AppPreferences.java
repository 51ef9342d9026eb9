/*
 * Collects the app's settings in one place. It opens the default SharedPreferences for the context
 * and wraps the first-run flag, which reads true until it is set.
 */
package com.ey.nleytaxlaw.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.EY.nleytaxlaw.R;

public class AppPreferences{

    public final BooleanPreference firstTimeRunning;

    public AppPreferences(Context context){
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        firstTimeRunning = new BooleanPreference(p,context.getString(R.string.pref_key_is_first_time_running_app),true);
    }
}
