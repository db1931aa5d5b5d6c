/*
 * Drives one run from launch to the home screen under Robolectric and prints what ends up visible.
 * run sets the screen qualifiers before any activity is built, so both activities inflate with the
 * chosen configuration. It then waits on the main looper in two stages: first for a dialog or the
 * launcher finishing, then for the finish itself. The intent the launcher recorded is replayed
 * into a new HomeActivity, and once its list holds items the two print overloads walk the decor
 * view tree depth first.
 */
package com.brimelia.topsante;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.activities.LauncherActivity;
import com.brimelia.topsante.activities.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's host: starts the backend stand-in, launches LauncherActivity as a phone (or, with
 * -Dtablet=true, a sw600dp-land tablet) would, agrees to the consent notice, runs the main looper
 * until the home screen shows and prints the texts on screen. Not part of the test suite; see
 * the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() {
        // Qualifiers are read when an activity is created, so this must come before the first
        // buildActivity.
        if (Boolean.getBoolean("tablet")) RuntimeEnvironment.setQualifiers("sw600dp-land");
        TestSupport.setUp();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Waits for either outcome because the launcher may finish without ever showing a notice,
        // as on a second launch in LaunchTest.
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null || launcher.isFinishing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        if (notice != null) {
            System.out.println("[notice] " + shadowOf(notice).getMessage() + " -> Accepter");
            // The next wait depends on the launcher finishing after this positive click.
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        TestSupport.idleUntil(launcher::isFinishing);
        // Robolectric records the started intent but does not launch it, so it is handed to
        // buildActivity by hand to keep its extras.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Content arrives through the looper, so the wait is for a non-empty adapter and not only
        // for the recycler to exist.
        TestSupport.idleUntil(() -> {
            RecyclerView recycler = home.findViewById(R.id.home_recycler);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0;
        });
        print(home);
    }

    /**
     * With -Dtablet=true the smallest width printed here is at least 600, which shows whether the
     * qualifiers took effect.
     */
    private static void print(Activity activity) {
        System.out.println("[screen] " + activity.getClass().getSimpleName()
                + " (" + activity.getResources().getConfiguration().smallestScreenWidthDp + "dp)");
        print(activity.getWindow().getDecorView());
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree. Only non-empty
     * TextView texts are printed, indented by two spaces, in child order.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
