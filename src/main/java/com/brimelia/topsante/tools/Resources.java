package com.brimelia.topsante.tools;

import androidx.core.content.ContextCompat;

import com.brimelia.topsante.application.App;

/**
 * Resource look-ups for code that has no context at hand.
 */
public class Resources {
    public static int getColor(int colorId) {
        return ContextCompat.getColor(App.get(), colorId);
    }
}
