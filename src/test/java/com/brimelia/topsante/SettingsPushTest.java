/*
 * Checks the settings page, its dialogs, the magazine and shop entries, and how a push link
 * reaches an article, all in Robolectric against the local backend. setUp only resets the app's
 * state through TestSupport. Each test starts the home screen itself, because the push tests need
 * to begin without one. The dialog helper runs the main looper and then looks up a dialog fragment
 * by tag in mHome, so a null result means the dialog was dismissed. Started activities are read
 * from Robolectric's record of intents and built by hand when the test needs their views.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.batch.android.Batch;
import com.brimelia.topsante.activities.LauncherActivity;
import com.brimelia.topsante.activities.PushActivity;
import com.brimelia.topsante.activities.WebviewActivity;
import com.brimelia.topsante.activities.detail.DetailArticleActivity;
import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.didomi.DidomiManager;
import com.brimelia.topsante.dialogs.DialogCGU;
import com.brimelia.topsante.dialogs.DialogRGPD;
import com.brimelia.topsante.managers.PushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {

    /**
     * Set by each test that starts the home screen; dialog reads from it, so it must be set before
     * dialog is called.
     */
    private HomeActivity mHome;

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private DialogFragment dialog(String tag) {
        // Idling first lets a posted show or dismiss run before the fragment is looked up.
        TestSupport.idle();
        return (DialogFragment) mHome.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void pushSwitchIsKeptAcrossARestartAndToldToThePushService() throws Exception {
        mHome = TestSupport.startHome();
        TestSupport.openFromMenu(mHome, R.id.menu_settings);
        SwitchCompat push = mHome.findViewById(R.id.settings_notifications_switch);
        // Push starts switched on, and one click opts out of the push SDK at once.
        assertTrue(push.isChecked());
        push.performClick();
        assertTrue(Batch.isOptedOut(mHome));

        // The PushManager singleton is cleared by reflection, so the second home must read the
        // choice back from what was saved rather than from the old instance, as after a restart.
        Field instance = PushManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        HomeActivity again = TestSupport.startHome();
        TestSupport.openFromMenu(again, R.id.menu_settings);
        assertFalse(((SwitchCompat) again.findViewById(R.id.settings_notifications_switch)).isChecked());
    }

    @Test
    public void settingsEntriesOpenTheirDialogsWhichCloseAndContactWritesAnEmail() {
        mHome = TestSupport.startHome();
        TestSupport.openFromMenu(mHome, R.id.menu_settings);
        // Version text shown in settings; the same value appears in the email subject below.
        assertEquals("3.5.4", ((android.widget.TextView) mHome.findViewById(R.id.settings_version_text)).getText().toString());

        mHome.findViewById(R.id.settings_rgpd_view).performClick();
        DialogFragment rgpd = dialog(DialogRGPD.DIALOG_TAG);
        // The privacy dialog loads its page as HTML data rather than a URL, so its text is checked
        // through the last loadDataWithBaseURL call.
        assertTrue(shadowOf((WebView) rgpd.getView().findViewById(R.id.dialog_rgpd_webview)).getLastLoadDataWithBaseURL().data.contains("Vos données personnelles"));
        rgpd.getView().findViewById(R.id.dialog_rgpd_close).performClick();
        assertNull(dialog(DialogRGPD.DIALOG_TAG));

        mHome.findViewById(R.id.settings_cgu_view).performClick();
        DialogFragment cgu = dialog(DialogCGU.DIALOG_TAG);
        assertEquals("https://static.kiosk.example/kiosques/CGU-Application.html",
                shadowOf((WebView) cgu.getView().findViewById(R.id.dialog_webview)).getLastLoadedUrl());
        // The terms dialog is closed by sending the Back key to its window instead of pressing a
        // close button.
        cgu.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(dialog(DialogCGU.DIALOG_TAG));

        mHome.findViewById(R.id.settings_contact_us_view).performClick();
        DialogFragment contact = dialog("contacts");
        // Giving an opinion starts a mailto SENDTO intent whose subject carries the app name,
        // version and a label, and whose body includes the Android version line.
        contact.getView().findViewById(R.id.contact_give_avis).performClick();
        Intent email = shadowOf(mHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(Uri.parse("mailto:support@publisher.example"), email.getData());
        assertEquals("Top Santé - 3.5.4 - Avis", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Version Android: "));
        contact.getView().findViewById(R.id.contact_close).performClick();
        assertNull(dialog("contacts"));

        // The consent manager is initialised with empty callbacks so the consent entry has a
        // set-up manager to open; the test checks only that an alert dialog appeared.
        DidomiManager.getInstance().initDidomi(App.get(), new DidomiManager.InitDidomiListener() {
            @Override
            public void onInit() {
            }

            @Override
            public void getDatas() {
            }
        });
        mHome.findViewById(R.id.settings_consent_user_view).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void magazineDialogOpensTheMagazineAndShopOpensTheWebPage() {
        mHome = TestSupport.startHome();
        TestSupport.openFromMenu(mHome, R.id.rubrics_mag);
        // The magazine entry opens a dialog fragment tagged search; its get button starts a VIEW
        // intent for the magazine page and dismisses the dialog.
        DialogFragment mag = dialog("search");
        mag.getView().findViewById(R.id.item_mag_get).performClick();
        Intent magazine = shadowOf(mHome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, magazine.getAction());
        assertEquals("https://www.magshop.example/titre/13", magazine.getDataString());
        assertNull(dialog("search"));

        mHome.findViewById(R.id.rubrics_shop).performClick();
        Intent shop = shadowOf(mHome).getNextStartedActivity();
        // The shop entry's intent is built into a WebviewActivity to check what its WebView loads.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, shop).setup().get();
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://boutique.topsante.com/", shadowOf(page).getLastLoadedUrl());
        // The page's client takes over a link inside the shop and loads it in the same WebView,
        // returning true.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://boutique.topsante.com/panier"));
        assertEquals("https://boutique.topsante.com/panier", shadowOf(page).getLastLoadedUrl());
        // With history faked, Back goes back one page and leaves the activity open; only the close
        // button finishes it.
        shadowOf(page).setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.webview_close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void pushLinkOpensTheArticleOnTheRunningHomeScreen() {
        mHome = TestSupport.startHome();
        // create() runs no main-looper task, so the article can't have arrived before the home's
        // intent is taken.
        Robolectric.buildActivity(PushActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("topsante://article/5001"))).create();
        // The push screen restarts the running home with CLEAR_TOP as its only flag, and the
        // article's detail then follows from home once the article has loaded.
        Intent home = shadowOf(mHome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        TestSupport.idleUntil(() -> shadowOf(mHome).peekNextStartedActivity() != null);
        Intent detail = shadowOf(mHome).getNextStartedActivity();
        assertEquals(DetailArticleActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void pushLinkWithoutHomeRestartsTheAppAndOpensTheArticleOnceHomeShows() {
        Robolectric.buildActivity(PushActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("topsante://article/5002"))).setup();
        // With no home screen up, the push screen relaunches the app at its launcher, and the
        // intent is recorded on the application rather than on an activity.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());

        // Starting home afterwards must still open the pending article; its title confirms it is
        // the one from the link.
        mHome = TestSupport.startHome();
        TestSupport.idleUntil(() -> shadowOf(mHome).peekNextStartedActivity() != null);
        DetailArticleActivity detail = Robolectric.buildActivity(DetailArticleActivity.class, shadowOf(mHome).getNextStartedActivity()).setup().get();
        assertEquals("Recette express : tout sur brocoli (2)", ((android.widget.TextView) detail.findViewById(R.id.detail_title)).getText().toString());
    }
}
