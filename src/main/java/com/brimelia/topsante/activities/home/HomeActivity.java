/*
 * Runs the home screen around a drawer that holds the menu and a content area that holds one
 * fragment per rubric. init picks the menu fragment by screen class, shows the rubric DataManager
 * kept or the home rubric, then calls enableEventBus before opening any pending push article.
 * Every rubric choice goes through select, which records it in DataManager, swaps the content
 * fragment through showRubric, refreshes the menu and closes the drawer. The static appExist flag
 * is read by PushManager, which posts a push article at once only while this screen exists and
 * otherwise leaves it for init.
 */
package com.brimelia.topsante.activities.home;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.detail.BaseDetailArticleActivity;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.events.CloseSubrubricsEvent;
import com.brimelia.topsante.events.EntryMoreEvent;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.events.OpenArticleEvent;
import com.brimelia.topsante.events.OpenMenuEvent;
import com.brimelia.topsante.events.PerformSearchEvent;
import com.brimelia.topsante.fragments.home.BaseHomeFragment;
import com.brimelia.topsante.fragments.home.FavoritesFragment;
import com.brimelia.topsante.fragments.home.HomeFragment;
import com.brimelia.topsante.fragments.home.ListArticlesFragment;
import com.brimelia.topsante.fragments.home.SearchFragment;
import com.brimelia.topsante.fragments.home.SettingsFragment;
import com.brimelia.topsante.fragments.home.TestsPollsFragment;
import com.brimelia.topsante.fragments.menu.MenuFragment;
import com.brimelia.topsante.fragments.menu.TabletMenuFragment;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.PushManager;
import com.brimelia.topsante.managers.RequestHelper;
import com.brimelia.topsante.managers.RequestManager;
import com.brimelia.topsante.models.Article;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.views.actionbar.ActionBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The home screen: the menu in a drawer beside the fragment of the current rubric, which gets the
 * action bar. The menu's and the fragments' events are handled here.
 */
public class HomeActivity extends BaseHomeActivity {

    /**
     * True while a home screen exists.
     */
    public static boolean appExist;

    private DrawerLayout mDrawer;
    private ActionBarView mActionBar;
    private MenuFragment mMenu;
    /**
     * The content fragment showRubric installed last; it is null until init shows the first
     * rubric, which is why onBackPressed checks it.
     */
    private BaseHomeFragment mFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void init() {
        // Set first, so that from here on PushManager.handlePushData posts an article at once
        // instead of keeping it pending.
        appExist = true;
        mDrawer = findViewById(R.id.home_drawer);
        mActionBar = findViewById(R.id.home_action_bar);

        // IS_TABLET is only meaningful once Constant.initScreen has run; tablets get
        // TabletMenuFragment, whose settings panel onBackPressed and onEntrySelected reach through
        // instanceof.
        mMenu = Constant.IS_TABLET ? new TabletMenuFragment() : new MenuFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.home_menu, mMenu).commit();
        mDrawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Lets the menu reset its own state each time the drawer finishes closing,
                // including after select closes it.
                mMenu.handleDrawerClose();
            }
        });

        Rubric rubric = DataManager.get().getCurrentRubric();
        // DataManager is a process-wide singleton, so a recreated activity comes back on the
        // rubric shown before; with none set yet, the home rubric is used.
        showRubric(rubric != null ? rubric : Rubric.getHomeRubric());

        enableEventBus();
        // Comes after enableEventBus, so the OpenArticleEvent posted for a push that arrived
        // before this screen existed can reach onOpenArticle.
        PushManager.get().openPendingArticle();
    }

    @Override
    public void onDestroy() {
        // Cleared before super, so push links received from now on stay pending until the next
        // home screen runs init.
        appExist = false;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back order: the tablet settings panel closes first, then the menu may use the press, and
        // only then does the drawer close; with the drawer closed, the content fragment gets the
        // press and super runs only when it declines.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            if (mMenu instanceof TabletMenuFragment && ((TabletMenuFragment) mMenu).areSettingsShown()) {
                ((TabletMenuFragment) mMenu).handleBackSettingsPanel(true);
            } else if (!mMenu.onBackPressed()) {
                mDrawer.closeDrawer(GravityCompat.START);
            }
        } else if (mFragment == null || !mFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onOpenMenu(OpenMenuEvent event) {
        mDrawer.openDrawer(GravityCompat.START);
    }

    /**
     * Shows the chosen rubric; on tablets, settings open in the menu's panel instead.
     */
    @Subscribe
    public void onEntrySelected(EntrySelectedEvent event) {
        if (event.rubric.isSettings && mMenu instanceof TabletMenuFragment) {
            ((TabletMenuFragment) mMenu).showSettingsPanel();
            // The current rubric and content stay as they were; only the menu changes.
            mMenu.refreshForSettings();
            return;
        }
        select(event.rubric);
    }

    @Subscribe
    public void onEntryMore(EntryMoreEvent event) {
        mMenu.openSubrubric(event.rubric, true);
    }

    @Subscribe
    public void onCloseSubrubrics(CloseSubrubricsEvent event) {
        mMenu.closeSubrubric();
    }

    @Subscribe(sticky = true)
    public void onPerformSearch(PerformSearchEvent event) {
        // Removed at once because sticky events are delivered again on each later registration,
        // which would rerun the search, for example after the activity is recreated.
        EventBus.getDefault().removeStickyEvent(event);
        select(Rubric.getSearchRubric(event.tag));
    }

    @Subscribe
    public void onOpenArticle(OpenArticleEvent event) {
        // A null article counts as a failure and shows the same toast as a request error.
        RequestManager.getOneArticle(event.articleId, new RequestHelper.OneArticleListener() {
            @Override
            public void onSuccess(Article article) {
                if (article != null) {
                    BaseDetailArticleActivity.startActivity(HomeActivity.this, article);
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                DisplayUtils.displayToast(R.string.get_article_failed);
            }
        });
    }

    private void select(Rubric rubric) {
        DataManager.get().setCurrentRubric(rubric);
        showRubric(rubric);
        // The menu's view is null until its replace from init has been carried out, since commit
        // is asynchronous; the refresh is skipped then.
        if (mMenu.getView() != null) {
            mMenu.refresh();
        }
        mDrawer.closeDrawer(GravityCompat.START);
    }

    private void showRubric(Rubric rubric) {
        BaseHomeFragment fragment;
        if (rubric.isHome) {
            fragment = HomeFragment.get();
        } else if (rubric.isSearch) {
            // A search rubric without data opens an empty search instead of passing null.
            fragment = SearchFragment.get(rubric.data == null ? "" : rubric.data);
        } else if (rubric.isFavorites) {
            fragment = FavoritesFragment.get();
        } else if (rubric.isSettings) {
            fragment = SettingsFragment.get();
        } else if (rubric.isTestsPolls) {
            fragment = TestsPollsFragment.get();
        } else {
            fragment = ListArticlesFragment.get(rubric);
        }
        // The action bar is set up before the transaction is committed, so it reflects the new
        // rubric straight away.
        fragment.setupActionBar(mActionBar);
        mFragment = fragment;
        // commitAllowingStateLoss lets event callbacks that arrive after onSaveInstanceState still
        // swap the content, at the price of that change being lost if state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commitAllowingStateLoss();
    }
}
