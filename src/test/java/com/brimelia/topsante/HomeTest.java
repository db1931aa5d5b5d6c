package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.fragments.home.HomeFragment;
import com.brimelia.topsante.fragments.home.ListArticlesFragment;
import com.brimelia.topsante.fragments.menu.SubrubricsFragment;
import com.brimelia.topsante.managers.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private HomeActivity mHome;

    @Before
    public void setUp() {
        TestSupport.setUp();
        mHome = TestSupport.startHome();
    }

    private TextView title() {
        return mHome.findViewById(R.id.action_bar_title);
    }

    @Test
    public void homePageListsRubricBlocksWhoseMoreOpensTheRubric() {
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 6);
        assertTrue(TestSupport.content(mHome) instanceof HomeFragment);
        TestSupport.list(mHome).scrollToPosition(2);
        TestSupport.idle();
        View block = TestSupport.list(mHome).findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Nutrition", ((TextView) block.findViewById(R.id.rubric_name)).getText().toString());

        block.findViewById(R.id.rubric_more).performClick();
        TestSupport.idle();
        assertTrue(TestSupport.content(mHome) instanceof ListArticlesFragment);
        assertEquals("Nutrition", title().getText().toString());
        assertEquals("101", DataManager.get().getCurrentRubric().node_id);
    }

    @Test
    public void menuEntryOpensItsListAndSubrubricsComeAndGo() {
        mHome.findViewById(R.id.action_bar_menu).performClick();
        TestSupport.settleDrawer(mHome);
        DrawerLayout drawer = mHome.findViewById(R.id.home_drawer);
        assertTrue(drawer.isDrawerOpen(mHome.findViewById(R.id.home_menu)));

        LinearLayout entries = mHome.findViewById(R.id.rubrics_entries_container);
        assertEquals(4, entries.getChildCount());
        entries.getChildAt(2).findViewById(R.id.menu_entry_more).performClick();
        TestSupport.idle();
        LinearLayout subrubrics = mHome.findViewById(R.id.subrubrics_container);
        assertEquals(2, subrubrics.getChildCount());
        assertEquals("Forme", ((TextView) mHome.findViewById(R.id.subrubrics_title)).getText().toString());

        mHome.onBackPressed();
        TestSupport.idle();
        Fragment menu = mHome.getSupportFragmentManager().findFragmentById(R.id.home_menu);
        assertFalse(menu.getChildFragmentManager().findFragmentById(R.id.menu_container) instanceof SubrubricsFragment);

        ((LinearLayout) mHome.findViewById(R.id.rubrics_entries_container)).getChildAt(2).findViewById(R.id.menu_entry).performClick();
        TestSupport.settleDrawer(mHome);
        assertEquals("Forme", title().getText().toString());
        assertFalse(drawer.isDrawerOpen(mHome.findViewById(R.id.home_menu)));
        assertTrue(((LinearLayout) mHome.findViewById(R.id.rubrics_entries_container)).getChildAt(2).isActivated());

        mHome.onBackPressed();
        assertTrue(mHome.isFinishing());
    }

    @Test
    public void rubricListLoadsThePageAfterTheLastAndFiltersBySubrubric() {
        mHome.findViewById(R.id.action_bar_menu).performClick();
        TestSupport.idle();
        ((LinearLayout) mHome.findViewById(R.id.rubrics_entries_container)).getChildAt(1).findViewById(R.id.menu_entry).performClick();
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter() != null && TestSupport.list(mHome).getAdapter().getItemCount() == 53);

        TestSupport.list(mHome).scrollToPosition(52);
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 60);

        mHome.findViewById(R.id.action_bar_filter).performClick();
        TestSupport.idle();
        LinearLayout panel = mHome.findViewById(R.id.subrubrics_panel_container);
        assertEquals(View.VISIBLE, ((View) panel.getParent().getParent()).getVisibility());
        assertEquals(3, panel.getChildCount());
        assertTrue(panel.getChildAt(0).isActivated());

        mHome.onBackPressed();
        TestSupport.idle();
        assertFalse(mHome.isFinishing());
        mHome.findViewById(R.id.action_bar_filter).performClick();
        TestSupport.idle();
        ((LinearLayout) mHome.findViewById(R.id.subrubrics_panel_container)).getChildAt(1).findViewById(R.id.menu_entry).performClick();
        TestSupport.idle();
        assertEquals("Recettes", title().getText().toString());
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter() != null && TestSupport.list(mHome).getAdapter().getItemCount() == 22);
    }
}
