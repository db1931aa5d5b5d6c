/*
 * Runs the article detail screen in Robolectric with the sw600dp-land qualifier, a screen at least
 * 600dp wide in landscape, where openDetail builds the tablet detail activity. The first test
 * checks that the header starts out transparent. The second follows a video article through its
 * same-category strip, the tag links in its header HTML, and the player toggle that slides the
 * visual's data block.
 */
package com.brimelia.topsante;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.activities.detail.TabletDetailArticleActivity;
import com.brimelia.topsante.activities.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class TabletDetailTest {

    private HomeActivity mHome;

    @Before
    public void setUp() {
        TestSupport.setUp();
        mHome = TestSupport.startHome();
    }

    @Test
    public void headerIsClearAtTheTopOfAnUnscrolledArticle() {
        // An empty next-article list is passed, and an unscrolled article must show a header whose
        // background alpha is 0.
        BaseDetailArticleActivity detail = TestSupport.openDetail(mHome, TestSupport.article("5001"), new ArrayList<>());
        ColorDrawable background = (ColorDrawable) detail.findViewById(R.id.detail_header).getBackground();
        assertEquals(0, Color.alpha(background.getColor()));
    }

    @Test
    public void videoArticleShowsTheSameCategoryStripTagLinksAndSlidesItsDataWithThePlayer() {
        // Two further articles are passed as the next list, and the same-category strip shows
        // exactly those two.
        BaseDetailArticleActivity detail = TestSupport.openDetail(mHome, TestSupport.article("5058"),
                new ArrayList<>(Arrays.asList(TestSupport.article("5059"), TestSupport.article("5060"))));
        assertTrue(detail instanceof TabletDetailArticleActivity);

        RecyclerView same = detail.findViewById(R.id.detail_same_category_recycler);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_same_category).getVisibility());
        assertEquals(2, same.getAdapter().getItemCount());

        WebView header = detail.findViewById(R.id.detail_content_header);
        String html = shadowOf(header).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<a href=\"open_tag_1\">Gainage</a>"));
        assertTrue(html.contains("Suivez la vidéo"));
        // The header's WebViewClient handles a tag link, returns true and asks in an alert dialog
        // whether to search that tag.
        assertTrue(shadowOf(header).getWebViewClient().shouldOverrideUrlLoading(header, "open_tag_1"));
        assertEquals("Rechercher les articles du tag « Gainage » ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        View data = detail.findViewById(R.id.detail_visual_data_container);
        WebView player = detail.findViewById(R.id.visual_video_player);
        // The first play tap shows the player, loads the video URL, starts the header animation
        // and, after idle, hides the data block; a second tap animates the data back into view.
        detail.findViewById(R.id.visual_video_play).performClick();
        assertEquals(View.VISIBLE, player.getVisibility());
        assertTrue(shadowOf(player).getLastLoadedUrl().endsWith("/video/vid-gainage"));
        assertNotNull(detail.findViewById(R.id.detail_header).getAnimation());
        TestSupport.idle();
        assertEquals(View.INVISIBLE, data.getVisibility());

        detail.findViewById(R.id.visual_video_play).performClick();
        assertNotNull(data.getAnimation());
        assertEquals(View.VISIBLE, data.getVisibility());
    }
}
