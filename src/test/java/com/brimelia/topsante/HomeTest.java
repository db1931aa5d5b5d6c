/*
 * Robolectric tests of the home activity: the home page blocks, rubric lists with paging and an ad
 * slot, the drawer menu with subrubrics, the filter panel, pull-to-refresh and rotation. setUp
 * builds a fresh home activity for each test. Helpers open the drawer and pick a rubric entry,
 * scroll the list so a row's holder exists, and wait for an exact adapter count. Tests that change
 * what the backend serves pass TestSupport.serve a function that edits the JSON, and they stop and
 * restart the server in a finally block whatever the outcome.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.fragments.home.HomeFragment;
import com.brimelia.topsante.fragments.home.ListArticlesFragment;
import com.brimelia.topsante.fragments.home.SettingsFragment;
import com.brimelia.topsante.fragments.menu.SubrubricsFragment;
import com.brimelia.topsante.holders.NativeHolder;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.models.Article;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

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

    /**
     * A RecyclerView binds holders only for positions near the screen. The list is scrolled there
     * and the looper run before the lookup; if the position has no holder, the lookup returns null
     * and itemView throws.
     */
    private View row(int position) {
        TestSupport.list(mHome).scrollToPosition(position);
        TestSupport.idle();
        return TestSupport.list(mHome).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String titleOf(View view) {
        return ((TextView) view.findViewById(R.id.article_title)).getText().toString();
    }

    /**
     * entry is an index into rubrics_entries_container. The drawer is settled both after opening
     * and after the pick, because both steps animate.
     */
    private void openRubric(int entry) {
        mHome.findViewById(R.id.action_bar_menu).performClick();
        TestSupport.settleDrawer(mHome);
        ((LinearLayout) mHome.findViewById(R.id.rubrics_entries_container)).getChildAt(entry).findViewById(R.id.menu_entry).performClick();
        TestSupport.settleDrawer(mHome);
    }

    /**
     * The looper runs inside each check, so posted adapter updates land before the count is
     * compared. Waiting for an exact count also lets a test wait for the list to shrink, as when a
     * row is removed at its end.
     */
    private void idleUntilRows(int count) {
        TestSupport.idleUntil(() -> {
            TestSupport.idle();
            return TestSupport.list(mHome).getAdapter() != null && TestSupport.list(mHome).getAdapter().getItemCount() == count;
        });
    }

    @Test
    public void homePageListsRubricBlocksWhoseMoreOpensTheRubric() {
        // The home page has six rows. Index 2 is the Nutrition block, whose more link switches the
        // content to a list and makes rubric 101 current in DataManager.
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
    public void turningThePhoneKeepsTheHomeScreen() {
        // This builds its own HomeActivity instead of using mHome, so the rotated activity is the
        // one the controller holds.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.idle();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        TestSupport.idle();
        assertTrue(TestSupport.content(controller.get()) instanceof HomeFragment);
        TestSupport.idleUntil(() -> TestSupport.list(controller.get()).getAdapter().getItemCount() == 6);
    }

    @Test
    public void homeAndRubricPagesLeftBeforeTheirAnswersLetTheAppGoOn() {
        // leaveBeforeTheAnswers navigates to settings while loads are still pending. The late
        // answers must not undo the switch to SettingsFragment, first on the home page and then on
        // rubric 3.
        TestSupport.leaveBeforeTheAnswers(mHome, R.id.menu_settings);
        assertTrue(TestSupport.content(mHome) instanceof SettingsFragment);

        // Entry 3 is the Psycho rubric, whose list settles at five rows.
        openRubric(3);
        idleUntilRows(5);
        TestSupport.leaveBeforeTheAnswers(mHome, R.id.menu_settings);
        assertTrue(TestSupport.content(mHome) instanceof SettingsFragment);
    }

    @Test
    public void firstRubricBlockRequestsItsNativeAdAndLeavesNoBlankCard() {
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 6);
        // The fourth article slot of row 2 hosts the native ad. After the failure is logged under
        // AD_DEBUG, the slot must collapse: item_native has no child, the touch area is GONE and
        // the height is 0.
        View slot = row(2).findViewById(R.id.rubric_article_4);
        TestSupport.idle();
        assertTrue(ShadowLog.getLogsForTag("AD_DEBUG").stream().anyMatch(log -> log.msg.contains("[GOOGLE native] on ad failed to load")));
        assertEquals(0, ((ViewGroup) slot.findViewById(R.id.item_native)).getChildCount());
        assertEquals(View.GONE, slot.findViewById(R.id.article_touch).getVisibility());
        assertEquals(0, slot.getHeight());
    }

    @Test
    public void threeArticleRubricBlockShowsNothingInItsFourthSlot() {
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 6);
        // Row 5 is the Psycho block, which has three articles. Its fourth slot is hidden rather
        // than left as an empty card.
        View block = row(5);
        assertEquals("Psycho", ((TextView) block.findViewById(R.id.rubric_name)).getText().toString());
        assertFalse(titleOf(block.findViewById(R.id.rubric_article_3)).isEmpty());
        assertEquals(View.GONE, block.findViewById(R.id.rubric_article_4).getVisibility());
    }

    @Test
    public void pullToRefreshShowsANewArticleFirstInTheLatestStrip() throws Exception {
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 6);
        // Row 0 holds a horizontal strip of the latest articles. Its first title is saved to check
        // that it moves to second place.
        RecyclerView strip = row(0).findViewById(R.id.last_recycler);
        String before = titleOf(strip.findViewHolderForAdapterPosition(0).itemView);
        // publish adds article 5999 in rubric 101 to the served data. After the refresh it must
        // come first, and the previous first must shift to index 1.
        TestSupport.serve(data -> TestSupport.publish(data, "5999", "101", "Nouveau : tout sur le kiwi"));
        try {
            TestSupport.pullToRefresh(mHome);
            TestSupport.idleUntil(() -> {
                TestSupport.idle();
                // Row 0 is found again on each check, since the refresh can rebind or replace its
                // holder and strip.
                RecyclerView latest = row(0).findViewById(R.id.last_recycler);
                return "Nouveau : tout sur le kiwi".equals(titleOf(latest.findViewHolderForAdapterPosition(0).itemView));
            });
            RecyclerView latest = row(0).findViewById(R.id.last_recycler);
            assertEquals(before, titleOf(latest.findViewHolderForAdapterPosition(1).itemView));
        } finally {
            // The server is restarted whatever the outcome, so later tests do not receive the
            // edited answer.
            TestSupport.stopServer();
            TestSupport.startServer();
        }
    }

    @Test
    public void visualsAllTitledLikeTheLastOneShownStillShowOne() throws Exception {
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 6);
        // Row 1 is the visual card. Its current title is given to every served visual, and all of
        // them share one address, so any visual the refresh picks has that title.
        String shown = ((TextView) row(1).findViewById(R.id.home_visual_title)).getText().toString();
        TestSupport.serve(data -> {
            for (JsonElement visual : data.getAsJsonArray("visuals")) {
                visual.getAsJsonObject().addProperty("title", shown);
                visual.getAsJsonObject().addProperty("url", "https://www.magazine.example/une");
            }
        });
        try {
            TestSupport.pullToRefresh(mHome);
            TestSupport.idleUntil(() -> {
                // The test clicks on every check. It is done once the click starts a page whose
                // arg_url extra holds the new address, and each getNextStartedActivity call
                // removes the intent it returns.
                row(1).findViewById(R.id.home_visual_cardview).performClick();
                Intent page = shadowOf(mHome).getNextStartedActivity();
                return page != null && "https://www.magazine.example/une".equals(page.getStringExtra("arg_url"));
            });
            // Even when every visual shares the last title shown, one of them is still displayed.
            assertEquals(shown, ((TextView) row(1).findViewById(R.id.home_visual_title)).getText().toString());
        } finally {
            TestSupport.stopServer();
            TestSupport.startServer();
        }
    }

    /**
     * Puts a video right above the gallery of the Psycho rubric.
     */
    private static void videoAboveGallery(JsonObject data) {
        // Keeps the last article that has a video field. The data must hold at least one such
        // article, or video stays null and the add below throws.
        JsonObject video = null;
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().has("video")) video = article.getAsJsonObject();
        }
        for (JsonElement article : data.getAsJsonArray("articles")) {
            // Article 5064 receives that video and a new published value.
            if (article.getAsJsonObject().get("id").getAsString().equals("5064")) {
                article.getAsJsonObject().add("video", video.get("video"));
                article.getAsJsonObject().addProperty("published", "1764212401");
            }
        }
    }

    @Test
    public void videoRowTakingAGalleryRowsPlaceShowsNoPhotoCount() throws Exception {
        TestSupport.serve(HomeTest::videoAboveGallery);
        try {
            openRubric(3);
            idleUntilRows(5);
            // With the edited data, article_picto of row 1 in the Psycho list reads 6.
            assertEquals("6", ((TextView) row(1).findViewById(R.id.article_picto)).getText().toString());

            // The second edit also publishes article 5998 in rubric 103. After the refresh the
            // rows shift by one: the waited-for title lands at index 1, whose picto must now be
            // empty, while the 6 moves to index 2.
            TestSupport.serve(data -> {
                videoAboveGallery(data);
                TestSupport.publish(data, "5998", "103", "Nouveau : respirer");
            });
            TestSupport.pullToRefresh(mHome);
            TestSupport.idleUntil(() -> {
                TestSupport.idle();
                // The holder can be null while the list is being rebuilt, hence the null check.
                RecyclerView.ViewHolder second = TestSupport.list(mHome).findViewHolderForAdapterPosition(1);
                return second != null && "Méditation : premiers pas".equals(titleOf(second.itemView));
            });
            assertEquals("", ((TextView) row(1).findViewById(R.id.article_picto)).getText().toString());
            assertEquals("6", ((TextView) row(2).findViewById(R.id.article_picto)).getText().toString());
        } finally {
            TestSupport.stopServer();
            TestSupport.startServer();
        }
    }

    @Test
    public void subrubricChosenInTheMenuOpensItsListClosesTheDrawerAndStaysHighlighted() {
        // Opens the subrubrics of drawer entry 2 and picks the second one, Sommeil. The drawer
        // must close, and when reopened only that subrubric is activated.
        TestSupport.openSubrubrics(mHome, 2);
        ((LinearLayout) mHome.findViewById(R.id.subrubrics_container)).getChildAt(1).findViewById(R.id.menu_entry).performClick();
        TestSupport.settleDrawer(mHome);
        assertEquals("Sommeil", title().getText().toString());
        assertTrue(TestSupport.content(mHome) instanceof ListArticlesFragment);
        DrawerLayout drawer = mHome.findViewById(R.id.home_drawer);
        assertFalse(drawer.isDrawerOpen(mHome.findViewById(R.id.home_menu)));

        mHome.findViewById(R.id.action_bar_menu).performClick();
        TestSupport.settleDrawer(mHome);
        LinearLayout subrubrics = mHome.findViewById(R.id.subrubrics_container);
        assertTrue(subrubrics.getChildAt(1).isActivated());
        assertFalse(subrubrics.getChildAt(0).isActivated());
    }

    @Test
    public void shortRubricListHasOneRowPerArticleThenTheAdSlot() {
        openRubric(3);
        assertEquals("Psycho", title().getText().toString());
        // Psycho has three articles. The count is five at first and drops to four once the end has
        // been scrolled to; rows 0 to 2 are articles and row 3 is a NativeHolder.
        idleUntilRows(5);
        TestSupport.list(mHome).scrollToPosition(4);
        idleUntilRows(4);
        for (int i = 0; i < 3; i++) {
            assertFalse(titleOf(row(i)).isEmpty());
        }
        assertTrue(TestSupport.list(mHome).getChildViewHolder(row(3)) instanceof NativeHolder);
    }

    @Test
    public void articleOpenedPastTheAdSlotHandsOverTheArticlesRightAfterIt() {
        openRubric(1);
        idleUntilRows(52);
        // Rows 6 to 11 are read before the click. The array has 12 slots so that each index
        // matches its position.
        String[] titles = new String[12];
        for (int i = 6; i <= 11; i++) {
            titles[i] = titleOf(row(i));
        }
        row(6).findViewById(R.id.article_touch).performClick();
        Intent detail = shadowOf(mHome).getNextStartedActivity();
        // Opening row 6 passes the following articles in arg_next_articles as a Parceler-wrapped
        // list. The five expected are exactly rows 7 to 11 in order.
        List<Article> next = Parcels.unwrap(detail.getParcelableExtra("arg_next_articles"));
        assertEquals(5, next.size());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[7 + i], next.get(i).title);
        }
    }

    @Test
    public void rubricListPagesAgainAfterARefreshAtTheEnd() {
        openRubric(1);
        idleUntilRows(52);
        // A single-element array lets the anonymous observer record the start position of the last
        // removal.
        int[] removed = {-1};
        TestSupport.list(mHome).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed[0] = positionStart;
            }
        });
        // Scrolling to the last of 52 rows loads the next page, giving 59 rows. Scrolling to 58
        // then ends with one row removed at position 58, leaving 58.
        TestSupport.list(mHome).scrollToPosition(51);
        idleUntilRows(59);
        TestSupport.list(mHome).scrollToPosition(58);
        idleUntilRows(58);
        assertEquals(58, removed[0]);

        // After a refresh the list is back to 52 rows, and scrolling to its end must load a page
        // again.
        TestSupport.pullToRefresh(mHome);
        idleUntilRows(52);
        TestSupport.list(mHome).scrollToPosition(51);
        idleUntilRows(59);
    }

    @Test
    public void menuEntryOpensItsListAndSubrubricsComeAndGo() {
        mHome.findViewById(R.id.action_bar_menu).performClick();
        TestSupport.settleDrawer(mHome);
        DrawerLayout drawer = mHome.findViewById(R.id.home_drawer);
        assertTrue(drawer.isDrawerOpen(mHome.findViewById(R.id.home_menu)));

        LinearLayout entries = mHome.findViewById(R.id.rubrics_entries_container);
        assertEquals(4, entries.getChildCount());
        // menu_entry_more on entry 2 opens its subrubrics panel inside the menu, titled Forme with
        // two subrubrics. Back then closes that panel, not the activity.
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
        idleUntilRows(52);

        TestSupport.list(mHome).scrollToPosition(51);
        idleUntilRows(59);

        // The filter button shows the subrubrics panel, with visibility carried by its grandparent
        // view. It has three entries, and the first is activated.
        mHome.findViewById(R.id.action_bar_filter).performClick();
        TestSupport.idle();
        LinearLayout panel = mHome.findViewById(R.id.subrubrics_panel_container);
        assertEquals(View.VISIBLE, ((View) panel.getParent().getParent()).getVisibility());
        assertEquals(3, panel.getChildCount());
        assertTrue(panel.getChildAt(0).isActivated());

        // Back closes the filter panel without finishing the activity.
        mHome.onBackPressed();
        TestSupport.idle();
        assertFalse(mHome.isFinishing());
        mHome.findViewById(R.id.action_bar_filter).performClick();
        TestSupport.idle();
        ((LinearLayout) mHome.findViewById(R.id.subrubrics_panel_container)).getChildAt(1).findViewById(R.id.menu_entry).performClick();
        TestSupport.idle();
        assertEquals("Recettes", title().getText().toString());
        idleUntilRows(21);
    }
}
