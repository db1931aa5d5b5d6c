/*
 * Shows toasts and alert dialogs. The overloads that take ids resolve their strings and funnel
 * into the builder that takes strings. Toasts use the application context, so they can be shown
 * without an activity, while dialogs need the given activity.
 */
package com.brimelia.topsante.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brimelia.topsante.R;
import com.brimelia.topsante.application.App;

public class DisplayUtils {

    public static void displayToast(int messageId) {
        displayToast(App.get().getString(messageId));
    }

    public static void displayToast(String message) {
        Toast.makeText(App.get(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A message with an OK button that only closes it.
     */
    public static void displayDialog(Activity activity, int messageId) {
        // Cancelable, so back also closes it; with a null listener the button just dismisses the
        // dialog.
        displayDialog(activity, messageId, R.string.ok, null, true);
    }

    public static void displayDialog(Activity activity, int messageId, int buttonId,
                                     DialogInterface.OnClickListener listener, boolean cancelable) {
        // Passing no negative label gives a dialog with a single button.
        displayDialog(activity, activity.getString(messageId), activity.getString(buttonId), listener, null, null, cancelable);
    }

    /**
     * A null negative label shows the positive button alone.
     */
    public static void displayDialog(Activity activity, String message,
                                     String positive, DialogInterface.OnClickListener positiveListener,
                                     String negative, DialogInterface.OnClickListener negativeListener,
                                     boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setCancelable(cancelable);
        // When no negative button is set, the dialog shows none.
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        // show builds and displays the dialog in one step; the dialog itself is not returned.
        builder.show();
    }
}
