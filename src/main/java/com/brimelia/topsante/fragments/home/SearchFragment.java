/*
 * Article search screen. The text field keeps mTag in step with what is typed and drives an
 * animated clear button. The keyboard's search action or the ok button closes the keyboard and
 * calls refreshData, which sends mTag to RequestManager.search and either fills the adapter or
 * shows the no-result text. A tapped result arrives as an OpenArticleSearchEvent on the event bus;
 * the full article is then fetched by id and the detail activity opens with shared-element
 * transitions. mClearState tracks the clear button's visibility so repeated keystrokes do not
 * restart its animations.
 */
package com.brimelia.topsante.fragments.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.adapters.SearchArticleAdapter;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.design.SimpleListArticlesSpaceDecoration;
import com.brimelia.topsante.events.OpenArticleSearchEvent;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.ArticleSearch;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.tools.Utils;

import org.greenrobot.eventbus.Subscribe;

public class SearchFragment extends BaseHomeFragment {

    @BindView(R.id.search_input) EditText mInput;
    @BindView(R.id.search_clear) View mClear;
    @BindView(R.id.search_no_result) View mNoResultText;
    @BindView(R.id.search_progress) View mProgress;

    private SearchArticleAdapter mAdapter;

    /**
     * Current search text. The factory sets it, then the text watcher overwrites it on every edit,
     * so refreshData always searches what the field shows.
     */
    private String mTag;

    /**
     * States of the clear button. UNDEFINED only exists before the first hideClear call, so that
     * first call always runs.
     */
    private final int STATE_CLEAR_UNDEFINED = 0;
    private final int STATE_CLEAR_SHOWN = 1;
    private final int STATE_CLEAR_HIDDEN = 2;

    private int mClearState = STATE_CLEAR_UNDEFINED;

    /**
     * Factory that pre-fills the query. initInput writes the tag into the field, so a non-empty
     * starting tag shows the clear button.
     */
    public static SearchFragment get(String tag) {
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.mTag = tag;

        return searchFragment;
    }

    @OnClick(R.id.search_clear)
    void onClear() {
        // Setting empty text fires the text watcher, which hides the clear button and empties
        // mTag; no search is started.
        mInput.setText("");
    }

    @OnClick(R.id.search_ok)
    void onOk() {
        Utils.closeKeyboard(getActivity(), mInput);
        refreshData();
    }

    @Override
    protected void init(View rootView) {
        super.init(rootView);

        // Hiding first, without animation, marks the button HIDDEN before initInput writes mTag
        // into the field. An empty start text then leaves it hidden, and a non-empty one animates
        // it in.
        hideClear(false);
        initInput();
    }

    @Override
    protected void initActionBar() {
        mActionBar.setupWithTitleOnly(getString(R.string.search));
    }

    @Override
    protected void initRecycler() {
        // GridLayoutManager extends LinearLayoutManager, so one variable can hold either the
        // tablet grid or the phone list.
        LinearLayoutManager layoutManager = Constant.IS_TABLET ?
                new GridLayoutManager(getActivity(), SimpleListArticlesSpaceDecoration.TABLET_SPAN_COUNT) : new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        mAdapter = new SearchArticleAdapter();
        mRecycler.setAdapter(mAdapter);

        mRecycler.addItemDecoration(
                new SimpleListArticlesSpaceDecoration((int) getResources().getDimension(R.dimen.items_margin)));
    }

    @Override
    protected void refreshData() {
        // An empty query only stops the refresh spinner, so a refresh on an empty field sends no
        // request.
        if (mTag.isEmpty()) {
            mSwipe.setRefreshing(false);
        } else {
            // The no-result text is hidden before the request so that a previous failure does not
            // stay on screen while loading.
            hideNoResultText();
            mSwipe.setRefreshing(true);

            RequestManager.search(mTag, new RequestHelper.ArticlesSearchListener() {
                @Override
                public void onSuccess(ArticleSearch[] articles) {
                    // The views are gone when the user left the page before the answer.
                    if (mSwipe == null) {
                        return;
                    }
                    // A null or empty answer takes the same path as a failure: the spinner stops
                    // and the no-result text is shown.
                    if (articles == null || articles.length == 0) {
                        onError();
                    } else {
                        mSwipe.setRefreshing(false);
                        mAdapter.refresh(articles);
                    }
                }

                @Override
                public void onError() {
                    if (mSwipe == null) {
                        return;
                    }
                    mSwipe.setRefreshing(false);
                    showNoResultText();
                }
            });
        }
    }

    @Subscribe
    public void onOpenSearchArticle(final OpenArticleSearchEvent openArticleEvent) {
        // The progress view stays up while the full article is fetched, and both the success and
        // failure paths hide it.
        showProgress();

        final View imageView = openArticleEvent.imageView;
        final View pictoView = openArticleEvent.pictoView;

        RequestManager.getOneArticle(openArticleEvent.idArticle, new RequestHelper.OneArticleListener() {
            @Override
            public void onSuccess(Article article) {
                if (article != null) {
                    hideProgress();

                    // Each shared view gets a transition name made of a string resource plus the
                    // article id. For example, id 42 gives the image resource name followed by 42,
                    // which lets the detail screen match its views to these ones.
                    ViewCompat.setTransitionName(imageView, getString(R.string.transition_detail_image) + article.id);
                    ViewCompat.setTransitionName(pictoView, getString(R.string.transition_detail_picto) + article.id);

                    BaseDetailArticleActivity.startActivity(App.getActivity(), article, imageView, pictoView);
                } else {
                    // A null article is handled as a failure and shows the same toast.
                    onError();
                }
            }

            @Override
            public void onError() {
                hideProgress();

                DisplayUtils.displayToast(R.string.get_article_failed);
            }
        });
    }

    private void initInput() {
        mInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // lets the field handle them normally.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utils.closeKeyboard(getActivity(), mInput);
                    refreshData();

                    return true;
                }

                return false;
            }
        });

        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is hidden with animation when the field becomes empty and shown
                // otherwise. The state checks inside both methods make repeated calls harmless.
                if (TextUtils.isEmpty(s)) {
                    hideClear(true);
                } else {
                    showClear();
                }

                mTag = s.toString();
            }
        });

        // Runs after the watcher is attached, so the watcher updates mTag and the clear button for
        // the initial text.
        mInput.setText(mTag);
    }

    private void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    private void showNoResultText() {
        mNoResultText.setVisibility(View.VISIBLE);
    }

    private void hideNoResultText() {
        mNoResultText.setVisibility(View.GONE);
    }

    private void hideClear(boolean animated) {
        // Returns at once when already hidden, so typing or clearing again does not restart the
        // scale-out.
        if (mClearState != STATE_CLEAR_HIDDEN) {
            mClearState = STATE_CLEAR_HIDDEN;

            if (animated) {
                Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_out);
                // Fill-after keeps the scaled-down look once the animation stops. The end callback
                // then makes the view INVISIBLE, which keeps its layout space.
                out.setFillAfter(true);
                out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mClear.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });

                mClear.startAnimation(out);
            } else {
                mClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showClear() {
        // Returns at once when already shown, so only the first character typed into an empty
        // field plays the scale-in.
        if (mClearState != STATE_CLEAR_SHOWN) {
            mClearState = STATE_CLEAR_SHOWN;

            Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in);
            in.setFillAfter(true);
            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The view becomes visible as the animation starts, because hideClear left it
                    // INVISIBLE and the scale-in would otherwise not be seen.
                    mClear.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {}

                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            mClear.startAnimation(in);
        }
    }

    @Override
    protected boolean shouldRegisterToEventBus() {
        // Opts in to the event bus, which onOpenSearchArticle relies on to receive tapped results.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected String getMainScreenName() {
        return "recherche";
    }
}
