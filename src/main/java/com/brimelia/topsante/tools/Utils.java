/*
 * Static helpers for screens: image tinting, hiding the keyboard, a blurred capture of the window,
 * texts from assets, and leaving the app by link, mail or share. Links and mail go through
 * startOrWarn, which adds a new-task flag outside an activity and turns a missing handler app into
 * a toast instead of a crash.
 */
package com.brimelia.topsante.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.brimelia.topsante.BuildConfig;
import com.brimelia.topsante.R;

import java.text.Normalizer;

public class Utils {

    private static final String MAG_URL = "https://www.magshop.example/titre/13";

    public static void changeImageColor(ImageView image, int color) {
        // ImageView's int overload tints with SRC_ATOP, so the drawn pixels take the colour and
        // the transparent ones stay clear.
        image.setColorFilter(color);
    }

    public static void closeKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached, because its window token picks which window's keyboard
        // closes.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * A blurred capture of the activity's window: drawn, shrunk by radius, then scaled back.
     */
    public static Bitmap getBlurView(Activity activity, float radius) {
        View root = activity.getWindow().getDecorView();
        // A window that is not laid out yet measures 0, which createBitmap rejects, so both sizes
        // are kept at 1 or more.
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap capture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(capture));
        // A 1080 by 1920 window with radius 8 shrinks to 135 by 240, then scales back up;
        // filtering smears the lost detail, so a larger radius gives a stronger blur.
        Bitmap small = Bitmap.createScaledBitmap(capture, Math.max(1, (int) (width / radius)), Math.max(1, (int) (height / radius)), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }

    public static String getInfosPublishersText(Context context) {
        // A missing asset yields an empty text, because readAsset catches the error and logs it.
        return HtmlFormat.readAsset(context, "html/publishers.html");
    }

    public static String getRGPDText(Context context) {
        return HtmlFormat.readAsset(context, "html/rgpd.html");
    }

    public static String getVersion(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException for an absent package, and that is the false
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBrowser(Context context, String url) {
        openLink(context, url);
    }

    /**
     * Opens the link in whichever app takes it; with none, a toast says so.
     */
    public static void openLink(Context context, String url) {
        startOrWarn(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openMag(Activity activity) {
        openLink(activity, MAG_URL);
    }

    public static String removeAccent(String text) {
        // NFD splits each accented letter into a base letter and a combining mark, and the regex
        // deletes the marks: Santé becomes Sante.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public static void sendEmail(Activity activity, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto address limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startOrWarn(activity, intent);
    }

    /**
     * Offers the title and link to the apps that share text.
     */
    public static void share(Activity activity, String title, String text, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // With title Sommeil, null text and link L, the text is Sommeil, a newline, then L.
        intent.putExtra(Intent.EXTRA_TEXT, (text == null ? title : text) + "\n" + link);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    private static void startOrWarn(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            DisplayUtils.displayToast(R.string.bad_link);
        }
    }
}
