/*
 * Shows one article on a detail screen. startActivity picks the tablet or phone subclass and puts
 * the article into the intent, and init unwraps it, fills the header, builds the body, attaches
 * the image or video visual fragment, loads comments, starts the ads and sends a screen statistic.
 * The body takes one of three forms: a folder laid out by the subclass, a list of expandable
 * chapters, or a single HTML web view. The chapter list keeps at most one chapter open by moving
 * one shared web view between rows, tracked with mCurrentChapterSelected. Subclasses supply the
 * folder layout, the HTML substitution, the comment count display and the YouTube listener, and
 * may catch tag links through shouldOpenTag.
 */
package com.brimelia.topsante.activities.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.taboola.android.TaboolaWidget;
import com.brimelia.tools.videoplayer.common.listeners.YouTubeListener;
import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.BaseActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.dialogs.PostCommentDialog;
import com.brimelia.topsante.events.NewCommentEvent;
import com.brimelia.topsante.events.PerformSearchEvent;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.fragments.detail.VisualImageFragment;
import com.brimelia.topsante.fragments.detail.VisualVideoFragment;
import com.brimelia.topsante.holders.ArticleHolder;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.managers.ad.banner.BannerView;
import com.brimelia.topsante.managers.ad.banner.SquareView;
import com.brimelia.topsante.managers.ad.inread.InReadView;
import com.brimelia.topsante.managers.ad.thumbnail.ThumbnailProcess;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.ChapterArticle;
import com.brimelia.topsante.models.Comment;
import com.brimelia.topsante.models.FolderArticle;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.tools.HtmlFormat;
import com.brimelia.topsante.tools.StringUtils;
import com.brimelia.topsante.tools.Utils;
import com.brimelia.topsante.views.actionbar.BookmarkView;
import com.brimelia.topsante.views.detail.ChapterView;
import com.brimelia.topsante.views.detail.CommentView;
import com.brimelia.topsante.views.detail.ScrollWebView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * Abstract base for the phone and tablet detail screens; the layout id is fixed here, so both
 * subclasses share the same view ids bound below.
 */
public abstract class BaseDetailArticleActivity extends BaseActivity {
    private static final String LOG_TAG = BaseDetailArticleActivity.class.getSimpleName();

    private static final String ARG_ARTICLE = "arg_article";
    protected static final String ARG_NEXT_ARTICLES = "arg_next_articles";
    private static final String ARG_IMAGE_TRANSITION_NAME = "arg_image_transition_name";
    private static final String ARG_PICTO_TRANSITION_NAME = "arg_picto_transition_name";
    private static final String ARG_POSTPONE_ACTIVITY_START = "arg_postpone_activity_start";
    /**
     * Sentinel outside the valid chapter range 0..chapters.length-1, meaning no chapter row is
     * expanded.
     */
    private static final int NO_CHAPTER_SELECTED = -1;
    /**
     * Duration in milliseconds of the collapse animation for an open chapter body.
     */
    private final static int CHAPTER_ANIMATION_DURATION = 400;
    protected static final String OPEN_TAG_URL_START = "open_tag_";

    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.detail_scroll)
    ScrollWebView mScroll;
    @BindView(R.id.detail_rubric)
    TextView mRubricTitle;
    @BindView(R.id.detail_author_date)
    TextView mAuthorDate;
    @BindView(R.id.detail_title)
    TextView mTitle;
    @BindView(R.id.detail_resume)
    TextView mResume;
    @BindView(R.id.detail_comments_count)
    TextView mCommentsCount;
    @BindView(R.id.detail_visual_container)
    FrameLayout mVisualContainer;
    @BindView(R.id.detail_in_read)
    public InReadView mInReadView;
    @BindView(R.id.detail_content)
    WebView mContent;
    @BindView(R.id.detail_chapters)
    LinearLayout mChapters;
    @BindView(R.id.detail_folder)
    LinearLayout mFolder;
    @BindView(R.id.detail_folder_container)
    View mFolderContainer;
    @BindView(R.id.detail_folder_title)
    TextView mFolderTitle;
    @BindView(R.id.detail_taboola)
    TaboolaWidget mTaboola;
    @BindView(R.id.detail_taboola_2)
    TaboolaWidget mTaboola2;
    @BindView(R.id.detail_taboola_3)
    TaboolaWidget mTaboola3;
    @BindView(R.id.detail_banner)
    BannerView mBanner;
    @BindView(R.id.detail_comments)
    View mComments;
    @BindView(R.id.detail_comments_container)
    LinearLayout mCommentsContainer;
    @BindView(R.id.detail_square)
    SquareView mSquare;
    @BindView(R.id.detail_bookmark)
    BookmarkView mBookmark;
    @BindView(R.id.detail_progress)
    View mProgress;

    /**
     * Set by initImage or initVideo before loadVisualFragment uses it; onBackPressed also asks it
     * to handle back first.
     */
    private BaseFragment mVisualFragment;
    protected String[] mTags;
    protected Article mArticle;

    /**
     * Index of the expanded chapter row in mChapters, or NO_CHAPTER_SELECTED.
     */
    private int mCurrentChapterSelected;
    /**
     * One web view reused for whichever chapter is open. While chapter i is open it sits at child
     * index i + 1, so rows 0..i keep their index and all rows after it are shifted by one until it
     * is removed.
     */
    private WebView mChapterBody;

    public static void startActivity(Activity activity, Article article) {
        startActivity(activity, article, null, null, null);
    }

    public static void startActivity(Activity activity, Article article, View image, View picto) {
        startActivity(activity, article, null, image, picto);
    }

    /**
     * The tablet flag picks the concrete subclass. The article and the optional follow-up list
     * travel as Parcels wrappers under the keys that init and the subclasses read back.
     */
    public static void startActivity(Activity activity, Article article, List<Article> nextArticles, View image, View picto) {
        Intent intent;

        if (Constant.IS_TABLET)
            intent = new Intent(activity, TabletDetailArticleActivity.class);
        else
            intent = new Intent(activity, DetailArticleActivity.class);

        intent.putExtra(ARG_ARTICLE, Parcels.wrap(article));
        intent.putExtra(ARG_NEXT_ARTICLES, Parcels.wrap(nextArticles));

        activity.startActivity(intent);
    }

    @OnClick(R.id.detail_back)
    void onBack() {
        onBackPressed();
    }

    @OnClick(R.id.detail_share)
    void onShare() {
        Utils.share(this, mArticle.title, null, mArticle.link);
    }

    @OnClick(R.id.detail_react)
    void onReact() {
        PostCommentDialog.showDialog(mArticle.object_id, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_article;
    }

    @Override
    protected void init() {
        enableEventBus();

        mArticle = Parcels.unwrap(getIntent().getParcelableExtra(ARG_ARTICLE));
        // With no article the tags fall back to an empty array instead of null.
        mTags = mArticle == null ? new String[0] : mArticle.getTags();

        initArticle();

        // Picks the visual fragment. This must run before loadVisualFragment, which commits
        // whatever mVisualFragment holds.
        if (mArticle.isArticleVideo())
            initVideo();
        else
            initImage();

        loadVisualFragment();
        refreshComments();
        initAd();
        sendStat();
    }

    @Override
    public void onBackPressed() {
        // The visual fragment gets the first chance at a back press; the screen only closes when
        // there is no fragment or it returns false.
        if (mVisualFragment == null || !mVisualFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Received through the event bus enabled in init, so a posted comment reloads the whole list.
     */
    @Subscribe
    public void onNewComment(NewCommentEvent event) {
        refreshComments();
    }

    protected void initArticle() {
        // Shows the rubric currently held by DataManager, or an empty label when none is set.
        Rubric rubric = DataManager.get().getCurrentRubric();
        mRubricTitle.setText(rubric == null ? "" : rubric.name);
        mBookmark.setup(mArticle);
        mTitle.setText(mArticle.title);
        mResume.setText(StringUtils.fromHtml(mArticle.resume));

        // The folder check comes first, so an article flagged as both folder and chapter gets the
        // folder layout.
        if (mArticle.isArticleFolder())
            initFolder();
        else if (mArticle.isArticleChapter())
            initChapter();
        else
            initBody();
    }

    protected abstract void initFolder();

    private void initImage() {
        // When the extra is set, the shared-element enter transition is held back and released by
        // a timer 1000 ms later, not by any image-load signal.
        if (getIntent().getBooleanExtra(ARG_POSTPONE_ACTIVITY_START, false)) {
            supportPostponeEnterTransition();
            mVisualContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    supportStartPostponedEnterTransition();
                }
            }, 1000);
        }

        // Either transition name may be null when the caller passed no extra.
        mVisualFragment = VisualImageFragment.get(
                mArticle,
                getIntent().getStringExtra(ARG_IMAGE_TRANSITION_NAME),
                getIntent().getStringExtra(ARG_PICTO_TRANSITION_NAME));
    }

    private void initVideo() {
        mVisualFragment = VisualVideoFragment.get(
                mArticle,
                getYoutubeListener(),
                getIntent().getStringExtra(ARG_PICTO_TRANSITION_NAME));
    }

    /**
     * Binds one folder entry. A tap fetches the full article by its ID and opens a new detail
     * screen, with the entry image as the shared element.
     */
    protected void bindFolderArticle(View article, final FolderArticle folderArticle) {
        final ImageView image = article.findViewById(R.id.article_image);
        article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress overlay stays visible until the request either succeeds with an
                // article or fails.
                showProgress();

                RequestManager.getOneArticle(folderArticle.ID, new RequestHelper.OneArticleListener() {
                    @Override
                    public void onSuccess(Article article) {
                        // A null article goes through the same path as a network error, so the
                        // progress is hidden and the failure toast is shown in both cases.
                        if (article != null) {
                            hideProgress();

                            // The transition name is the shared prefix plus the article id, which
                            // keeps it distinct per article when several entries are on screen.
                            ViewCompat.setTransitionName(
                                    image,
                                    getString(R.string.transition_detail_image) + article.id);

                            startActivity(App.getActivity(), article, image, null);
                        } else
                            onError();
                    }

                    @Override
                    public void onError() {
                        hideProgress();
                        DisplayUtils.displayToast(R.string.get_article_failed);
                    }
                });
            }
        });
        TextView title = article.findViewById(R.id.article_title);
        View progress = article.findViewById(R.id.article_image_progress);

        // The folder summary is converted to an Article so the shared list binder can fill the
        // image, its progress view and the title.
        ArticleHolder.bind(this, Article.fromFolderArticle(folderArticle), image, progress, null, null, null, false, null, null, title);
    }

    /**
     * Hides the folder and single-body views and rebuilds the chapter rows from scratch, with
     * nothing expanded.
     */
    private void initChapter() {
        mFolderTitle.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        mFolderContainer.setVisibility(View.GONE);
        mChapters.removeAllViews();
        mCurrentChapterSelected = NO_CHAPTER_SELECTED;

        // The body view is created once per rebuild and only moved in and out of mChapters
        // afterwards.
        mChapterBody = new WebView(this);
        mChapterBody.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initializeWebview(mChapterBody);

        for (ChapterArticle chapter : mArticle.chapters) {
            ChapterView chapterView = new ChapterView(this);
            // Each row gets its index from the child count at the moment it is added, which equals
            // its chapter position because the body view is not yet inserted. The click listener
            // reads that index back from the view tag.
            chapterView.initialize(mChapters.getChildCount(), chapter.name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openChapter((int) v.getTag());
                }
            });

            mChapters.addView(chapterView);
        }
    }

    /**
     * Collapses the open chapter. The body height animates from its current height to 0 over 400
     * ms, and when the animation ends the body is removed and nextChapter is opened unless it is
     * NO_CHAPTER_SELECTED. For example, switching from chapter 2 to chapter 5 closes row 2 first;
     * after removal row 5 is back at index 5 and opens there.
     */
    private void closeChapterSelected(final int nextChapter) {
        View child = mChapters.getChildAt(mCurrentChapterSelected);

        if (child instanceof ChapterView)
            ((ChapterView) child).close();

        final ValueAnimator animator = ValueAnimator.ofInt(mChapterBody.getHeight(), 0).setDuration(CHAPTER_ANIMATION_DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mChapters.removeView(mChapterBody);
                // Resets the height to WRAP_CONTENT so the next opened chapter sizes to its
                // content instead of staying at the animated 0.
                mChapterBody.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mCurrentChapterSelected = nextChapter;

                if (mCurrentChapterSelected != NO_CHAPTER_SELECTED)
                    openChapterSelected();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                mChapterBody.getLayoutParams().height = value;
                mChapterBody.requestLayout();
            }
        });

        // When the open row is off screen, the scroll view jumps to the row's top first, and
        // clearing and animating are posted 100 ms later so they happen after the jump.
        if (!isChapterVisible(child)) {
            int chapterScrollY = mChapters.getTop() + child.getTop();
            mScroll.scrollTo(0, chapterScrollY);
            mScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Blanks the previous chapter's page before the body shrinks.
                    mChapterBody.loadUrl("about:blank");
                    animator.start();
                }
            }, 100);
        } else {
            mChapterBody.loadUrl("about:blank");
            animator.start();
        }
    }

    /**
     * Marks the row as open, fills the HTML template's #description# placeholder with that
     * chapter's body and inserts the web view just below the row. For example, opening chapter 0
     * puts the body at child index 1.
     */
    private void openChapterSelected() {
        View openChapter = mChapters.getChildAt(mCurrentChapterSelected);

        if (openChapter instanceof ChapterView)
            ((ChapterView) openChapter).open();

        String html = HtmlFormat.getHtml(this).replace("#description#", mArticle.chapters[mCurrentChapterSelected].body);
        mChapterBody.loadDataWithBaseURL("https://www.magazine.example", html, "text/html", "UTF-8", "");
        mChapters.addView(mChapterBody, mCurrentChapterSelected + 1);
    }

    /**
     * Out-of-range indexes are ignored. Tapping the open chapter closes it. Tapping another while
     * one is open closes it, and the new one opens once the animation ends. With none open, the
     * tapped chapter opens at once.
     */
    private void openChapter(int chapter) {
        if (chapter >= 0 && chapter < mArticle.chapters.length) {
            if (chapter == mCurrentChapterSelected)
                closeChapterSelected(NO_CHAPTER_SELECTED);
            else if (mCurrentChapterSelected != NO_CHAPTER_SELECTED) {
                closeChapterSelected(chapter);
            } else {
                mCurrentChapterSelected = chapter;
                openChapterSelected();
            }
        }
    }

    /**
     * Used for plain articles: only the content web view is shown, and the subclass fills the
     * shared HTML template before it is loaded.
     */
    private void initBody() {
        mFolderTitle.setVisibility(View.GONE);
        mContent.setVisibility(View.VISIBLE);
        mFolderContainer.setVisibility(View.GONE);
        mChapters.setVisibility(View.GONE);
        initializeWebview(mContent);

        String html = replaceHtml(HtmlFormat.getHtml(this));
        mContent.loadDataWithBaseURL("https://www.magazine.example", html, "text/html", "UTF-8", "");
    }

    protected abstract String replaceHtml(String html);

    /**
     * Places the chosen visual fragment in the visual container, replacing anything already there.
     */
    private void loadVisualFragment() {
        getSupportFragmentManager().beginTransaction()
                .replace(mVisualContainer.getId(), mVisualFragment)
                .commit();
    }

    /**
     * Starts the banner, square and in-read ads, then configures three recommendation widgets with
     * modes a, b and c under distinct placements, then starts the thumbnail process.
     */
    private void initAd() {
        mBanner.start();
        mSquare.start();
        mInReadView.start(mArticle.link);

        setTaboolaWidget(mTaboola, "thumbnails-a", "App Below Article Thumbnails");
        setTaboolaWidget(mTaboola2, "thumbnails-b", "App Below Article Thumbnails 2");
        setTaboolaWidget(mTaboola3, "thumbnails-c", "App Below Article Thumbnails 3");

        new ThumbnailProcess(this).start();
    }

    /**
     * Every setting, including the article URL as the page URL, is applied before fetchContent
     * requests the content.
     */
    private void setTaboolaWidget(TaboolaWidget taboolaWidget, String mode, String placement) {
        taboolaWidget.setPublisher("TABOOLA_PUBLISHER_ID").setMode(mode)
                .setPlacement(placement)
                .setPageUrl(mArticle.link)
                .setPageType("article")
                .setTargetType("mix");

        taboolaWidget.fetchContent();
    }

    private void sendStat() {
        if (mArticle != null) {
            // published holds seconds since the epoch as a string, so it is multiplied by 1000 to
            // get milliseconds; "1500" becomes 1500000 ms before formatting as yyyyMMdd in the
            // device time zone. A value that is not a number makes parseLong throw
            // NumberFormatException.
            String date = new SimpleDateFormat("yyyyMMdd").format(new Date(Long.parseLong(mArticle.published) * 1000));
            // Sends the statistic dimensions by number; dimension 5 is not sent, and the author is
            // sent under both 2 and 9.
            TagManager.send(this, StatEvent.getScreenEvent("article")
                    .addDimension(1, String.valueOf(mArticle.published))
                    .addDimension(2, mArticle.author)
                    .addDimension(3, mArticle.rubric)
                    .addDimension(4, mArticle.sub_rubric)
                    .addDimension(6, mArticle.type)
                    .addDimension(7, mArticle.id)
                    .addDimension(8, date)
                    .addDimension(9, mArticle.author)
                    .addDimension(10, "Android")
                    .addDimension(11, mArticle.dimension11)
                    .addDimension(12, mArticle.title));
        }
    }

    /**
     * The comments section stays hidden until the request returns. A failure shows an empty list
     * with a count of 0 instead of leaving the section hidden.
     */
    private void refreshComments() {
        mComments.setVisibility(View.GONE);

        RequestManager.getComments(mArticle.object_id, new RequestHelper.CommentsListener() {
            @Override
            public void onSuccess(Comment[] comments) {
                displayComments(comments);
            }

            @Override
            public void onError() {
                displayComments(new Comment[0]);
            }
        });
    }

    /**
     * Clears existing rows before adding new ones, so repeated refreshes such as after a
     * NewCommentEvent do not duplicate comments. The count is passed to the subclass for display.
     */
    private void displayComments(Comment[] comments) {
        mComments.setVisibility(View.VISIBLE);
        mCommentsContainer.removeAllViews();
        setCommentsCount(comments.length);

        for (Comment comment : comments) {
            CommentView commentView = new CommentView(this);
            commentView.setup(comment);

            mCommentsContainer.addView(commentView);
        }
    }

    protected abstract void setCommentsCount(int count);

    protected void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    protected void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    protected abstract YouTubeListener getYoutubeListener();

    /**
     * Asks for confirmation before searching the tag. Confirming posts a PerformSearchEvent and
     * closes this screen, and cancelling only dismisses the dialog.
     */
    protected void onTagClicked(final String tag) {
        DisplayUtils.displayDialog(
                this,
                String.format(getResources().getString(R.string.search_tag), tag),
                getResources().getString(R.string.search),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PerformSearchEvent.post(tag);
                        finish();
                    }
                },
                getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }, true);
    }

    /**
     * Default hook that never intercepts. Subclasses return true for links they handle as tags,
     * which stops the web view from loading them.
     */
    protected boolean shouldOpenTag(String url) {
        return false;
    }

    /**
     * Link routing for every article web view: tag links go first to shouldOpenTag, URLs
     * containing android_asset load inside the web view, and any other link opens in the external
     * browser and is blocked here.
     */
    protected void initializeWebview(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (shouldOpenTag(url))
                    return true;

                if (url.contains("android_asset"))
                    return false;

                Utils.openBrowser(BaseDetailArticleActivity.this, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload forwards to the string version, so both callback
                // variants apply the same routing.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
        webView.setVerticalScrollBarEnabled(false);
    }

    /**
     * A row counts as visible when its top or bottom edge falls inside the window from scrollY to
     * scrollY plus the scroll view height. For example, with scrollY 1000 and height 800 the
     * window is 1000..1800; a row at 1700 with height 200 is visible, and a row at 500 with height
     * 300 (500..800) is not.
     */
    private boolean isChapterVisible(View view) {
        int scrollTop = mScroll.getScrollY();
        int scrollBottom = scrollTop + mScroll.getHeight();

        int chapterTop = mChapters.getTop() + view.getTop();
        int chapterBottom = chapterTop + view.getHeight();

        return chapterTop >= scrollTop && chapterTop <= scrollBottom ||
                chapterBottom >= scrollTop && chapterBottom <= scrollBottom;
    }
}
