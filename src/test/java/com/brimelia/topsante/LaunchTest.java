/*
 * Robolectric tests of the launch sequence: the consent dialog, the handoff to the home activity,
 * the behaviour with the backend stopped, and the rubrics fallback. Each test builds
 * LauncherActivity or calls DataManager itself. Dialogs, finishing and events are posted, so each
 * result is waited for with TestSupport.idleUntil. Tests that stop the server restart it in a
 * finally block, so later tests can reach it again.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.activities.LauncherActivity;
import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.events.RubricsRefreshedEvent;
import com.brimelia.topsante.fragments.home.HomeFragment;
import com.brimelia.topsante.managers.DataManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void firstLaunchAsksConsentThenHomeShowsTheBackendContent() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Accepting the consent dialog lets the launcher finish and start HomeActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.idleUntil(launcher::isFinishing);
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        // The recorded intent is launched by hand. The home list reaching six rows shows that the
        // backend content arrived.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        TestSupport.idleUntil(() -> {
            RecyclerView recycler = activity.findViewById(R.id.home_recycler);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 6;
        });
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_content) instanceof HomeFragment);

        // Clearing the recorded dialogs before the second launch lets assertNull prove that
        // consent is not asked again.
        ShadowAlertDialog.reset();
        LauncherActivity second = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.idleUntil(second::isFinishing);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backendDownShowsConnectionErrorWhoseOkClosesTheApp() {
        // With the server stopped, the first dialog is still the consent notice. After it the
        // launcher shows connection_error, and OK on that dialog finishes the launcher with no
        // activity started.
        TestSupport.stopServer();
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            TestSupport.idleUntil(() -> {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // contentEquals compares the string with the dialog's CharSequence message
                // whatever its concrete type.
                return dialog != null && launcher.getString(R.string.connection_error).contentEquals(shadowOf(dialog).getMessage());
            });
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.idleUntil(launcher::isFinishing);
            assertNull(shadowOf(launcher).getNextStartedActivity());
        } finally {
            TestSupport.startServer();
        }
    }

    @Test
    public void rubricsFallBackOnTheLastAnswerWhenTheBackendIsDown() throws Exception {
        // The first refresh runs with the server up. Its sticky event is then removed, so the
        // later wait sees only the second refresh's event.
        DataManager.get().refreshRubrics();
        TestSupport.idleUntil(() -> EventBus.getDefault().getStickyEvent(RubricsRefreshedEvent.class) != null);
        EventBus.getDefault().removeAllStickyEvents();
        TestSupport.stopServer();
        try {
            // Clearing sInstance makes DataManager.get build a new instance, so the answer cannot
            // come from the old one's fields. The refresh must still report success and give
            // Psycho as rubric 3.
            Field instance = DataManager.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            DataManager.get().refreshRubrics();
            TestSupport.idleUntil(() -> EventBus.getDefault().getStickyEvent(RubricsRefreshedEvent.class) != null);
            assertTrue(EventBus.getDefault().getStickyEvent(RubricsRefreshedEvent.class).success);
            assertEquals("Psycho", DataManager.get().getRubric(3).name);
        } finally {
            TestSupport.startServer();
        }
    }
}
