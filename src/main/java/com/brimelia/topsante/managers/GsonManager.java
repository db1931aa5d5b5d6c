package com.brimelia.topsante.managers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brimelia.topsante.adapters.DateAdapter;

import java.util.Date;

/**
 * The app's one Gson, reading and writing Date fields through DateAdapter.
 */
public class GsonManager {
    private static Gson sGson;

    public static Gson get() {
        if (sGson == null) {
            sGson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter()).create();
        }
        return sGson;
    }
}
