/*
 * Drives the home screen's search and favorites pages in Robolectric against the local backend
 * that TestSupport starts, and adds one date-parsing check. Before each test, TestSupport.setUp
 * clears the app's singletons and cancels leftover requests. startHome then loads the rubric tree
 * and waits for the home list before returning the shared mHome. Pages are reached through
 * openFromMenu, which runs the drawer's sliding frames by hand. Network answers are awaited with
 * idleUntil and layout passes with idle. Bookmarks are seeded straight through BookmarksManager
 * before the favorites page opens, so the page finds them when it builds its list.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.activities.detail.DetailArticleActivity;
import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.fragments.home.FavoritesFragment;
import com.brimelia.topsante.fragments.home.SearchFragment;
import com.brimelia.topsante.managers.BookmarksManager;
import com.brimelia.topsante.managers.GsonManager;
import com.brimelia.topsante.models.ArticleSearch;
import com.brimelia.topsante.views.list.CheckView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Instant;

@RunWith(RobolectricTestRunner.class)
public class SearchFavoritesTest {

    /**
     * Home screen built fresh in setUp for each test; every test reads its views and fragments
     * from it.
     */
    private HomeActivity mHome;

    @Before
    public void setUp() {
        TestSupport.setUp();
        mHome = TestSupport.startHome();
    }

    @Test
    public void searchListsMatchesOrSaysThereAreNoneAndOpensAResult() {
        TestSupport.openFromMenu(mHome, R.id.menu_search);
        assertTrue(TestSupport.content(mHome) instanceof SearchFragment);
        EditText input = mHome.findViewById(R.id.search_input);
        assertEquals("", input.getText().toString());
        // The clear button stays hidden while the field is empty and must show once text is typed,
        // which is checked after the next idle.
        assertEquals(View.INVISIBLE, mHome.findViewById(R.id.search_clear).getVisibility());

        // A query expected to match nothing in the served data, so the no-result view must appear;
        // idleUntil is needed because the answer comes over the network.
        input.setText("xyzzy");
        TestSupport.idle();
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.search_clear).getVisibility());
        mHome.findViewById(R.id.search_ok).performClick();
        TestSupport.idleUntil(() -> mHome.findViewById(R.id.search_no_result).getVisibility() == View.VISIBLE);

        // Clearing empties the field; the second search goes through the keyboard's search action
        // rather than the OK button, so both triggers are covered.
        mHome.findViewById(R.id.search_clear).performClick();
        assertEquals("", input.getText().toString());
        input.setText("sommeil");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The served data holds two matches for this word; the count is awaited first so the
        // no-result view is checked only after the results arrived.
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, mHome.findViewById(R.id.search_no_result).getVisibility());
        // An extra idle lets the list lay out its rows, otherwise findViewHolderForAdapterPosition
        // can return null.
        TestSupport.idle();
        View first = TestSupport.list(mHome).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sommeil : 5 rituels du soir", ((TextView) first.findViewById(R.id.article_title)).getText().toString());

        // Tapping a result starts the detail screen by intent; Robolectric only records it, so the
        // test builds the activity from that intent to check the title reaches it.
        first.findViewById(R.id.article_touch).performClick();
        TestSupport.idleUntil(() -> shadowOf(mHome).peekNextStartedActivity() != null);
        Intent detail = shadowOf(mHome).getNextStartedActivity();
        assertEquals(DetailArticleActivity.class.getName(), detail.getComponent().getClassName());
        DetailArticleActivity opened = Robolectric.buildActivity(DetailArticleActivity.class, detail).setup().get();
        assertEquals("Sommeil : 5 rituels du soir", ((TextView) opened.findViewById(R.id.detail_title)).getText().toString());
    }

    @Test
    public void searchLeftBeforeItsAnswerLetsTheAppGoOn() {
        // A refresh is pulled and another page opened before its requests finish; the test passes
        // if the app reaches favorites and nothing fails when those answers arrive.
        TestSupport.openFromMenu(mHome, R.id.menu_search);
        ((EditText) mHome.findViewById(R.id.search_input)).setText("sommeil");
        mHome.findViewById(R.id.search_ok).performClick();
        TestSupport.idleUntil(() -> TestSupport.list(mHome).getAdapter().getItemCount() == 2);
        TestSupport.leaveBeforeTheAnswers(mHome, R.id.menu_favorites);
        assertTrue(TestSupport.content(mHome) instanceof FavoritesFragment);
    }

    @Test
    public void favoritesListTheBookmarksAndDeleteTheCheckedOnes() {
        // After row 1 is deleted the remaining bookmark is 5002, so row 1 holds 5001.
        BookmarksManager.get().toggleArticle(TestSupport.article("5001"));
        BookmarksManager.get().toggleArticle(TestSupport.article("5002"));
        TestSupport.openFromMenu(mHome, R.id.menu_favorites);
        assertTrue(TestSupport.content(mHome) instanceof FavoritesFragment);
        TestSupport.idle();
        assertEquals(2, TestSupport.list(mHome).getAdapter().getItemCount());
        // The check box is hidden outside edit mode; the same view is kept and checked again after
        // edit mode is switched on.
        CheckView check = TestSupport.list(mHome).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.article_bookmark_check);
        assertEquals(View.INVISIBLE, check.getVisibility());

        mHome.findViewById(R.id.db_edit).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, check.getVisibility());
        // In edit mode a tap on the row toggles its check rather than opening the article.
        TestSupport.list(mHome).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.article_touch).performClick();
        TestSupport.idle();
        assertTrue(check.isChecked());

        // Delete removes the checked row from both the list and BookmarksManager; with one
        // favorite left, the edit button stays shown.
        mHome.findViewById(R.id.db_delete).performClick();
        TestSupport.idle();
        assertEquals(1, TestSupport.list(mHome).getAdapter().getItemCount());
        assertEquals("5002", BookmarksManager.get().getArticlesArray()[0].id);
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.db_edit).getVisibility());
    }

    @Test
    public void lastFavoriteRemovedFromItsArticleLeavesAnEmptyList() {
        // One bookmark, removed from its own detail screen, must leave the favorites list empty
        // once the detail closes.
        BookmarksManager.get().toggleArticle(TestSupport.article("5001"));
        TestSupport.openFromMenu(mHome, R.id.menu_favorites);
        TestSupport.idle();
        TestSupport.list(mHome).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_touch).performClick();
        DetailArticleActivity detail = Robolectric.buildActivity(DetailArticleActivity.class, shadowOf(mHome).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        // The bookmark button toggles the article off; finish returns to the favorites page, which
        // must then show its empty state.
        detail.findViewById(R.id.detail_bookmark).performClick();
        detail.finish();
        TestSupport.idle();
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.favorites_no_data).getVisibility());
        assertEquals(0, TestSupport.list(mHome).getAdapter().getItemCount());
    }

    @Test
    public void favoritesOpenedAfterABookmarkIsRemovedFromItsArticleListTheOthers() {
        // 5002 stays bookmarked while 5001 is toggled on and off again from its detail, so exactly
        // one favorite must remain.
        BookmarksManager.get().toggleArticle(TestSupport.article("5002"));
        BaseDetailArticleActivity detail = TestSupport.openDetail(mHome, TestSupport.article("5001"), null);
        detail.findViewById(R.id.detail_bookmark).performClick();
        detail.findViewById(R.id.detail_bookmark).performClick();
        detail.finish();
        TestSupport.idle();

        TestSupport.openFromMenu(mHome, R.id.menu_favorites);
        TestSupport.idle();
        assertEquals(1, TestSupport.list(mHome).getAdapter().getItemCount());
        // No EventBus log line may report a failed dispatch, which EventBus logs when a subscriber
        // method throws while handling an event.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.msg.startsWith("Could not dispatch")));
    }

    @Test
    public void searchDateWithAMonthNameKeepsItsNoonHour() {
        // A date written with a month name and hour 12 must come out as 12:30 after noon, not
        // 00:30, matching the UTC instant below.
        ArticleSearch found = GsonManager.get().fromJson("{\"published\":\"Dec 18, 2026 12:30:00\"}", ArticleSearch.class);
        assertEquals(Instant.parse("2026-12-18T12:30:00Z"), found.published.toInstant());
    }

    @Test
    public void deletingEveryFavoriteShowsTheEmptyStateAndTurnsEditingOff() {
        // Checking and deleting the only favorite must show the empty view, and the edit button
        // tapped afterwards must not enter edit mode, so cancel stays hidden.
        BookmarksManager.get().toggleArticle(TestSupport.article("5001"));
        TestSupport.openFromMenu(mHome, R.id.menu_favorites);
        TestSupport.idle();
        mHome.findViewById(R.id.db_edit).performClick();
        TestSupport.idle();
        TestSupport.list(mHome).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_touch).performClick();
        TestSupport.idle();
        mHome.findViewById(R.id.db_delete).performClick();
        TestSupport.idle();
        assertEquals(0, TestSupport.list(mHome).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.favorites_no_data).getVisibility());
        mHome.findViewById(R.id.db_edit).performClick();
        TestSupport.idle();
        assertFalse(mHome.findViewById(R.id.db_cancel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void favoritesWithoutBookmarksSayItAndCannotBeEdited() {
        // No bookmarks are seeded here, so the empty view shows at once without waiting for the
        // list.
        TestSupport.openFromMenu(mHome, R.id.menu_favorites);
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.favorites_no_data).getVisibility());
        // Edit on an empty list keeps the edit button shown and never shows cancel.
        mHome.findViewById(R.id.db_edit).performClick();
        TestSupport.idle();
        assertEquals(View.VISIBLE, mHome.findViewById(R.id.db_edit).getVisibility());
        assertFalse(mHome.findViewById(R.id.db_cancel).getVisibility() == View.VISIBLE);
    }
}
