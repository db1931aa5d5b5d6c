package com.brimelia.topsante.tools;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public class StringUtils {
    /**
     * HTML text as styled text; null gives an empty text.
     */
    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
