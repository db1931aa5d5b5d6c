/*
 * Robolectric tests of the article detail screen. Each test starts from a home activity built in
 * setUp and opens a detail activity over it through TestSupport.openDetail. Assertions read the
 * views the detail activity inflates: the HTML last loaded into each WebView, chapter and folder
 * rows, tag rows, comments, and the share chooser. Several steps post their work to the looper, so
 * tests wait with TestSupport.idle or idleUntil before reading the results. The bookmark test
 * clears a singleton through reflection to check what a new instance reports.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.activities.detail.DetailArticleActivity;
import com.brimelia.topsante.activities.home.HomeActivity;
import com.brimelia.topsante.dialogs.PostCommentDialog;
import com.brimelia.topsante.fragments.home.SearchFragment;
import com.brimelia.topsante.managers.BookmarksManager;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.views.detail.ChapterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /**
     * This is the home activity the detail screens open over. The tag test also reads its content
     * after the detail finishes.
     */
    private HomeActivity mHome;

    @Before
    public void setUp() {
        TestSupport.setUp();
        mHome = TestSupport.startHome();
    }

    /**
     * Looks the article up by id and opens it with null as openDetail's last argument.
     */
    private BaseDetailArticleActivity open(String id) {
        return TestSupport.openDetail(mHome, TestSupport.article(id), null);
    }

    /**
     * The shadow keeps only the last loadDataWithBaseURL call, so this returns the body most
     * recently given to that WebView.
     */
    private static String html(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void plainArticleShowsItsTextBodyCommentsAndShares() {
        // Article 5001 opens a plain DetailArticleActivity. Its body goes into detail_content, and
        // the chapter list stays GONE.
        BaseDetailArticleActivity detail = open("5001");
        assertTrue(detail instanceof DetailArticleActivity);
        assertEquals("Les bienfaits : tout sur pomme (1)", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertTrue(html(detail.findViewById(R.id.detail_content)).contains("<h2>Comment le consommer</h2>"));
        // The marker #description# must not remain anywhere in the loaded HTML.
        assertFalse(html(detail.findViewById(R.id.detail_content)).contains("#description#"));
        assertEquals(View.GONE, detail.findViewById(R.id.detail_chapters).getVisibility());
        LinearLayout tags = detail.findViewById(R.id.detail_tags_container);
        assertEquals(2, ((LinearLayout) tags.getChildAt(0)).getChildCount());

        LinearLayout comments = detail.findViewById(R.id.detail_comments_container);
        // Comments load after setup, so the test waits for two rows before checking the header,
        // whose text includes that count.
        TestSupport.idleUntil(() -> comments.getChildCount() == 2);
        assertEquals("Commentaires (2)", ((TextView) detail.findViewById(R.id.detail_comments_count)).getText().toString());

        detail.findViewById(R.id.detail_share).performClick();
        // The share button starts a chooser. The real share intent travels inside it as
        // EXTRA_INTENT, and its text must end with the article's address built from id 5001.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.magazine.example/articles/5001"));
    }

    @Test
    public void chaptersOpenSwitchAndClose() {
        // Article 5057 has chapters, so the content view is hidden and the list starts with three
        // collapsed rows.
        BaseDetailArticleActivity detail = open("5057");
        LinearLayout chapters = detail.findViewById(R.id.detail_chapters);
        assertEquals(3, chapters.getChildCount());
        assertEquals(View.GONE, detail.findViewById(R.id.detail_content).getVisibility());

        // Opening chapter 1 inserts a WebView right after it. The list grows from 3 to 4 rows, and
        // the body sits at index 2.
        chapters.getChildAt(1).performClick();
        assertEquals(4, chapters.getChildCount());
        assertTrue(chapters.getChildAt(2) instanceof WebView);
        assertTrue(html((WebView) chapters.getChildAt(2)).contains("Petit-déjeuner"));

        // Opening chapter 0 while chapter 1 is open leaves one body, now at index 1. Idle is
        // needed here because the switch finishes on the looper, while the first opening was
        // checked at once.
        chapters.getChildAt(0).performClick();
        TestSupport.idle();
        assertTrue(chapters.getChildAt(1) instanceof WebView);
        assertTrue(html((WebView) chapters.getChildAt(1)).contains("huile d'olive"));

        // Clicking the open chapter again closes it and leaves only the three ChapterView rows.
        chapters.getChildAt(0).performClick();
        TestSupport.idle();
        assertEquals(3, chapters.getChildCount());
        for (int i = 0; i < 3; i++) assertTrue(chapters.getChildAt(i) instanceof ChapterView);
    }

    @Test
    public void folderItemOpensItsArticle() {
        // Article 5066 carries a folder of three rows. The second row is another article, checked
        // by its title.
        BaseDetailArticleActivity detail = open("5066");
        LinearLayout folder = detail.findViewById(R.id.detail_folder);
        assertEquals(3, folder.getChildCount());
        assertEquals("Course à pied : bien débuter", ((TextView) folder.getChildAt(1).findViewById(R.id.article_title)).getText().toString());

        folder.getChildAt(1).performClick();
        // The click starts the next detail only after looper work. peekNextStartedActivity looks
        // without removing, leaving the intent for getNextStartedActivity to take.
        TestSupport.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailArticleActivity.class.getName(), next.getComponent().getClassName());
        // The recorded intent is launched by hand to check that it carries enough to show the
        // chosen article's title.
        BaseDetailArticleActivity opened = (BaseDetailArticleActivity) org.robolectric.Robolectric.buildActivity(DetailArticleActivity.class, next).setup().get();
        assertEquals("Course à pied : bien débuter", ((TextView) opened.findViewById(R.id.detail_title)).getText().toString());
    }

    @Test
    public void tagAsksThenSearchesItOnTheHomeScreen() {
        BaseDetailArticleActivity detail = open("5059");
        LinearLayout row = (LinearLayout) ((LinearLayout) detail.findViewById(R.id.detail_tags_container)).getChildAt(0);
        // Tapping the tag first asks for confirmation. Confirming finishes the detail and hands
        // the tag to the home activity, which shows SearchFragment with the tag as its query.
        row.getChildAt(1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rechercher les articles du tag « Course » ?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();

        assertTrue(detail.isFinishing());
        assertTrue(TestSupport.content(mHome) instanceof SearchFragment);
        assertEquals("Course", ((EditText) mHome.findViewById(R.id.search_input)).getText().toString());
        androidx.recyclerview.widget.RecyclerView results = TestSupport.list(mHome);
        // Search results arrive asynchronously, and the wait expects exactly one match for this
        // tag.
        TestSupport.idleUntil(() -> results.getAdapter().getItemCount() == 1);
    }

    @Test
    public void postedCommentAppearsAndAnEmptyOneIsRefused() {
        BaseDetailArticleActivity detail = open("5002");
        LinearLayout comments = detail.findViewById(R.id.detail_comments_container);
        // The comments block becomes visible once the first load ends, so the row count is read
        // only then to serve as the baseline.
        TestSupport.idleUntil(() -> detail.findViewById(R.id.detail_comments).getVisibility() == View.VISIBLE);
        int before = comments.getChildCount();

        detail.findViewById(R.id.detail_react).performClick();
        TestSupport.idle();
        // The react button shows the dialog through the support fragment manager after an idle, so
        // the test finds it by its tag.
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(PostCommentDialog.DIALOG_TAG);
        View view = dialog.getView();
        // Sending an empty message shows an alert with the empty_message text, and the same dialog
        // view is used again for the next try.
        view.findViewById(R.id.post_react).performClick();
        TestSupport.idle();
        assertEquals(detail.getString(R.string.empty_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ((EditText) view.findViewById(R.id.post_message)).setText("Très clair, merci");
        view.findViewById(R.id.post_react).performClick();
        // After a valid post the container gains one row. The new comment is first and signed UN
        // LECTEUR, and the dialog is no longer added.
        TestSupport.idleUntil(() -> comments.getChildCount() == before + 1);
        assertTrue(((TextView) comments.getChildAt(0).findViewById(R.id.comment_authorDate)).getText().toString().startsWith("UN LECTEUR"));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void turningThePhoneKeepsTheArticle() {
        // The static helper records an intent on the home activity. Building from that intent
        // checks that its extras survive a configuration change.
        BaseDetailArticleActivity.startActivity(mHome, TestSupport.article("5004"));
        ActivityController<DetailArticleActivity> controller =
                Robolectric.buildActivity(DetailArticleActivity.class, shadowOf(mHome).getNextStartedActivity()).setup();
        TestSupport.idle();
        // +land adds landscape to the current qualifiers. configurationChange then recreates the
        // activity, which must still show the same article's title.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        TestSupport.idle();
        assertEquals("Les bienfaits : tout sur avoine (4)", ((TextView) controller.get().findViewById(R.id.detail_title)).getText().toString());
    }

    @Test
    public void bookmarkIsKeptAcrossAReadAndRemovedAgain() throws Exception {
        Article article = TestSupport.article("5003");
        BaseDetailArticleActivity detail = TestSupport.openDetail(mHome, article, null);
        // The first click bookmarks the article and the second removes it, each confirmed by its
        // toast text.
        detail.findViewById(R.id.detail_bookmark).performClick();
        assertEquals(detail.getString(R.string.article_bookmarked), ShadowToast.getTextOfLatestToast());

        // Clearing the private static sInstance makes the next BookmarksManager.get build a new
        // manager. The asserts then show the bookmark outlived the instance that added it.
        Field instance = BookmarksManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertTrue(BookmarksManager.get().isArticleBookmarked(article));
        assertEquals("Régime : tout sur lentille (3)", BookmarksManager.get().getArticlesArray()[0].title);

        detail.findViewById(R.id.detail_bookmark).performClick();
        assertEquals(detail.getString(R.string.article_unbookmarked), ShadowToast.getTextOfLatestToast());
        // Removing the only bookmark leaves the manager empty and posts a sticky
        // BookmarkRemovedEvent. That event stays on the default EventBus for later subscribers.
        assertFalse(BookmarksManager.get().hasArticles());
        assertNotNull(org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(com.brimelia.topsante.events.BookmarkRemovedEvent.class));
    }
}
