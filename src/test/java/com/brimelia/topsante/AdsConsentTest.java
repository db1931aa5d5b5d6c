/*
 * Robolectric checks of ad consent and of the native slot. The answer to the launcher's consent
 * dialog stores the sync-ad consent, which decides whether Sync2AdManager keeps the home screen's
 * content view. The last test opens a rubric list, checks that its native slot ended empty and
 * that the screen event was sent, then walks the provider helper.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.activities.LauncherActivity;
import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.didomi.custom.SyncCustom;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.ad.AdManager;
import com.brimelia.topsante.managers.ad.AdProvider;
import com.brimelia.topsante.managers.ad.AdProviderHelper;
import com.brimelia.topsante.managers.ad.Sync2AdManager;
import com.brimelia.topsante.managers.ad.nativeAd.NativeAdView;
import com.idfr.wysistat.Wysistat;
import com.ogury.cm.OguryChoiceManagerExternal;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Reads the private field by name, so renaming mContent makes every caller of this fail with
     * NoSuchFieldException.
     */
    private static Object boundContent() throws Exception {
        Field content = Sync2AdManager.class.getDeclaredField("mContent");
        content.setAccessible(true);
        return content.get(Sync2AdManager.get());
    }

    /**
     * Idles until the consent dialog exists, clicks the given button, then idles until the
     * launcher is finishing, so the launcher's reaction has run before any assertion.
     */
    private static void launchAndAnswer(int button) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestSupport.idleUntil(launcher::isFinishing);
    }

    @Test
    public void refusalStoresNoSyncConsentAndOguryStillGetsTheTcfString() throws Exception {
        // commit writes synchronously, so the TCF string is in place before the launcher starts;
        // the test then expects Ogury to receive it unchanged.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("IABTCF_TCString", "CPrefused").commit();
        launchAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        // The default of true makes this pass only if false was actually stored, not when the key
        // is absent.
        assertFalse(Prefs.getBoolean(SyncCustom.SYNC2AD_ENABLE_ACR, true));
        assertEquals("CPrefused", OguryChoiceManagerExternal.TcfV2.getConsent());
        TestSupport.startHome();
        // Without consent, bindView keeps null for the home screen.
        assertNull(boundContent());
    }

    @Test
    public void agreementStoresSyncConsentWhichBindsTheSyncAdsToTheScreen() throws Exception {
        launchAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // The default of false means only a stored true passes.
        assertTrue(Prefs.getBoolean(SyncCustom.SYNC2AD_ENABLE_ACR, false));
        HomeActivity home = TestSupport.startHome();
        assertNotNull(boundContent());
        // The bound view is the home activity's root content view.
        assertEquals(home.findViewById(android.R.id.content), boundContent());
    }

    @Test
    public void nativeSlotEndsEmptyWhenNoProviderServesAndTheListSendsItsScreenEvent() {
        HomeActivity home = TestSupport.startHome();
        EntrySelectedEvent.postFromMenu(DataManager.get().getRubric(1).children[1]);
        TestSupport.idle();
        RecyclerView list = TestSupport.list(home);
        // Position 4 has to exist before the list scrolls to it.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 4);
        list.scrollToPosition(4);
        TestSupport.idle();
        NativeAdView slot = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_native);
        // Zero children means the slot holds no ad view.
        assertEquals(0, ((ViewGroup) slot).getChildCount());
        assertTrue(Wysistat.getSentPages().contains("regimes"));

        AdProviderHelper helper = AdManager.getAdProviderHelper();
        assertEquals(AdProvider.GOOGLE_AD, helper.getNextProvider());
        // The helper holds one provider, so the second call runs past the end and gives null;
        // reset puts the index back to the start.
        assertNull(helper.getNextProvider());
        helper.reset();
        assertEquals(AdProvider.GOOGLE_AD, helper.getNextProvider());
    }
}
