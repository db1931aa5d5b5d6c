/*
 * Lets a TextView follow links through LinkMovementMethod, but catches any exception from the base
 * touch handling, prints its stack trace and shows the bad_link toast instead of letting it
 * escape. getInstance hands out one shared instance.
 */
package com.brimelia.topsante.design;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brimelia.topsante.R;
import com.brimelia.topsante.tools.DisplayUtils;

public class MovementCheck extends LinkMovementMethod {
    private static MovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        try {
            return super.onTouchEvent(widget, buffer, event);
        } catch (Exception e) {
            e.printStackTrace();
            DisplayUtils.displayToast(R.string.bad_link);
        }
        // After a caught failure the event still counts as handled, so the touch is not passed on.
        return true;
    }

    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MovementCheck();
        return sInstance;
    }
}
