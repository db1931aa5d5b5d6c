/*
 * Checks the home screen in Robolectric at the sw600dp-land tablet configuration, where
 * Constant.IS_TABLET must be true and the menu is a TabletMenuFragment in the home_menu container.
 * One test checks the rubric block layout in the home list. It also checks that settings open as a
 * panel inside the menu while the content stays on HomeFragment. The other test checks that Back
 * from that panel returns to a subrubric list opened beneath it.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.fragments.home.HomeFragment;
import com.brimelia.topsante.fragments.menu.SubrubricsFragment;
import com.brimelia.topsante.fragments.menu.TabletMenuFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletHomeTest {

    private HomeActivity mHome;

    @Before
    public void setUp() {
        TestSupport.setUp();
        mHome = TestSupport.startHome();
    }

    @Test
    public void homeUsesTheBisBlockOnOddRubricsAndSettingsOpenInTheMenuPanel() {
        assertTrue(Constant.IS_TABLET);
        RecyclerView recycler = TestSupport.list(mHome);
        // The home list holds six rows with the served data; row 4 is scrolled into view so its
        // holder exists.
        TestSupport.idleUntil(() -> recycler.getAdapter().getItemCount() == 6);
        recycler.scrollToPosition(4);
        TestSupport.idle();
        View bis = recycler.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("Forme", ((android.widget.TextView) bis.findViewById(R.id.rubric_name)).getText().toString());
        // Row 4 is a bis block: it shows the Forme rubric with no fourth article slot.
        assertNull(bis.findViewById(R.id.rubric_article_4));

        TabletMenuFragment menu = (TabletMenuFragment) mHome.getSupportFragmentManager().findFragmentById(R.id.home_menu);
        mHome.findViewById(R.id.action_bar_menu).performClick();
        TestSupport.settleDrawer(mHome);
        mHome.findViewById(R.id.menu_settings).performClick();
        TestSupport.idle();
        assertTrue(menu.areSettingsShown());
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.menu_panel_settings).getVisibility());
        // The settings entry is dimmed to half opacity while its panel is open.
        assertEquals(0.5f, mHome.findViewById(R.id.menu_settings).getAlpha(), 0f);
        assertTrue(TestSupport.content(mHome) instanceof HomeFragment);

        // Back first closes the settings panel instead of leaving the activity.
        mHome.onBackPressed();
        TestSupport.idle();
        assertFalse(menu.areSettingsShown());
        assertEquals(View.GONE, mHome.findViewById(R.id.menu_panel_settings).getVisibility());
        assertFalse(mHome.isFinishing());
    }

    @Test
    public void backFromSettingsOverTheSubrubricListGoesBackToIt() {
        // Index 2 among the rubric entries is Forme, whose subrubric list opens in the menu before
        // settings cover it.
        TestSupport.openSubrubrics(mHome, 2);
        mHome.findViewById(R.id.menu_settings).performClick();
        TestSupport.idle();

        mHome.onBackPressed();
        TestSupport.idle();
        TabletMenuFragment menu = (TabletMenuFragment) mHome.getSupportFragmentManager().findFragmentById(R.id.home_menu);
        assertFalse(menu.areSettingsShown());
        assertTrue(menu.getChildFragmentManager().findFragmentById(R.id.menu_container) instanceof SubrubricsFragment);
        assertEquals("Forme", ((android.widget.TextView) mHome.findViewById(R.id.subrubrics_title)).getText().toString());
    }
}
