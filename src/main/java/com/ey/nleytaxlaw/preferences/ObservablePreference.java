/*
 * The base for a stored setting of type T. Subclasses read it through get and, after a change,
 * call notifyListeners, which passes each listener this preference and the current value.
 */
package com.ey.nleytaxlaw.preferences;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class ObservablePreference<T> {

    protected final T defaultValue;
    protected final SharedPreferences preferences;
    protected final String key;

    // Listener List
    private List<Listener<T>> listeners = new ArrayList<>();

    public ObservablePreference(SharedPreferences preferences, String key, T defaultValue){
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public abstract T get();

    protected final void notifyListeners(){
        int i=0;
        // size is read on each pass, so a listener added during notification is also called, and
        // each call reads get again.
        while(i<listeners.size()){
            listeners.get(i).onValueChanged(this,get());
            i++;
        }
    }

    public interface Listener<T>{
        void onValueChanged(ObservablePreference preference, T value);
    }
}
