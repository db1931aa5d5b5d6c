package com.brimelia.topsante.models;

import android.os.Bundle;

import com.brimelia.topsante.tools.Utils;

import java.util.Locale;

public class StatEvent {

    private Bundle params;

    public StatEvent() {
        params = new Bundle();
    }

    /**
     * Shortcut for an event that carries only a formatted screen name.
     */
    public static StatEvent getScreenEvent(String screenName) {
        return new StatEvent().setScreenName(screenName);
    }

    /**
     * Returns the live Bundle, not a copy, so changes made by the caller show up in this event.
     */
    public Bundle getParams() {
        return params;
    }

    public StatEvent setScreenName(String name) {
        params.putString("screen_name", getFormattedName(name));
        return this;
    }

    public String getScreenName() {
        return params.getString("screen_name");
    }

    public StatEvent addDimension(int dimension, String value) {
        // For example, dimension 3 with value "Santé" stores the formatted value under the key
        // "dimension3".
        String name = "dimension" + dimension;
        params.putString(name, getFormattedName(value));
        return this;
    }

    // Lower-cases, strips accents, replaces non-word characters with dashes and caps at 100 chars
    private String getFormattedName(String name) {
        // A null value stores an empty string instead of leaving the key absent.
        if (name == null) return "";
        // Accents go first, so an accented letter is kept as its plain letter, not as a dash.
        name = Utils.removeAccent(name.toLowerCase(Locale.getDefault()));
        name = name.replaceAll("[^\\w]", "-");
        // The 100-character cap is applied after accent removal, so it limits the final stored
        // string.
        if (name.length() > 100) {
            name = name.substring(0, 100);
        }
        return name;
    }
}
