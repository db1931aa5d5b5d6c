/*
 * Caches typefaces loaded from the app's assets, keyed by asset file name, in one lazily created
 * shared instance, so each font file is read from the assets only on its first request and reused
 * afterwards.
 */
package com.brimelia.topsante.managers;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceManager
{
    private static TypefaceManager mInstance;
    public Map<String, Typeface> mFonts;

    private static TypefaceManager get()
    {
        if (mInstance == null)
        {
            mInstance = new TypefaceManager();
        }
        return mInstance;
    }

    public TypefaceManager()
    {
        mFonts = new HashMap<>();
    }

    public static Typeface getTypeface(Context context, String fileName)
    {
        Typeface font = get().mFonts.get(fileName);

        if (font == null)
        {
            font = Typeface.createFromAsset(context.getAssets(), fileName);
            get().mFonts.put(fileName, font);
        }

        return font;
    }
}
