package com.brimelia.topsante.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Colours parts of a text marked with '#'; the marks themselves are not shown.
 */
public class SpanUtils {

    /**
     * The text before the first '#' gets firstColor, the text after it secondColor.
     */
    public static void setColors(TextView textView, String text, int firstColor, int secondColor) {
        int mark = text.indexOf('#');
        if (mark == -1) {
            textView.setText(text);
            textView.setTextColor(firstColor);
            return;
        }
        SpannableString span = new SpannableString(text.substring(0, mark) + text.substring(mark + 1));
        span.setSpan(new ForegroundColorSpan(firstColor), 0, mark, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(secondColor), mark, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }

    /**
     * The text between the first two '#' gets color; the rest keeps the view's colour.
     */
    public static void setColorsInner(TextView textView, String text, int color) {
        int start = text.indexOf('#');
        int end = start == -1 ? -1 : text.indexOf('#', start + 1);
        if (end == -1) {
            textView.setText(text);
            return;
        }
        SpannableString span = new SpannableString(text.substring(0, start) + text.substring(start + 1, end) + text.substring(end + 1));
        span.setSpan(new ForegroundColorSpan(color), start, end - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
