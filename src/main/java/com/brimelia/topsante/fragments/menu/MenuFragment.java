/*
 * Hosts the navigation drawer menu as two child fragments that take turns in one container: the
 * rubric list shown first and a subrubric list opened for a chosen rubric. A two-value state field
 * tracks which list is showing. openSubrubric and closeSubrubric flip that state and push or pop
 * the child back stack, and onBackPressed and handleDrawerClose both read it. The search,
 * favorites and settings buttons post selection events. refresh and refreshForSettings pass a
 * rubric down to both children and dim the button that matches it. Both children are created in
 * init, and the public methods use them, so init has to run first.
 */
package com.brimelia.topsante.fragments.menu;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.brimelia.topsante.R;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.models.Rubric;

public class MenuFragment extends BaseFragment
{
	/**
	 * Every transaction in loadFragment is added under this name, so the first rubric-list load
	 * also goes on the back stack.
	 */
	private static final String BACKSTACK_TAG = "menu_fragments_backstack";

	/**
	 * mState starts at the rubric list, and only openSubrubric and closeSubrubric change it.
	 */
	private final int STATE_RUBRIC = 1;
	private final int STATE_SUBRUBRIC = 2;
	private int mState = STATE_RUBRIC;

	/**
	 * Created once in initFragments and reused for every open, so calling setup on the subrubric
	 * fragment changes what its next view shows.
	 */
	private RubricsFragment mRubricsFragment;
	private SubrubricsFragment mSubrubricsFragment;

	@BindView(R.id.menu_container)
	View mContainer;

	@BindView(R.id.menu_search)
	View mSearch;

	@BindView(R.id.menu_favorites)
	View mFavorites;

	@BindView(R.id.menu_settings)
	View mSettings;

	@OnClick(R.id.menu_search)
	void search()
	{
		EntrySelectedEvent.postFromMenu(Rubric.getSearchRubric(""));
	}

	@OnClick(R.id.menu_favorites)
	void favorites()
	{
		EntrySelectedEvent.postFromMenu(Rubric.getFavoritesRubric());
	}

	@OnClick(R.id.menu_settings)
	void settings()
	{
		EntrySelectedEvent.postFromMenu(Rubric.getSettingsRubric());
	}

	/**
	 * Binding this handler sets a click listener on the root view, which makes it clickable, so
	 * taps on it are consumed rather than passed to views beneath.
	 */
	@OnClick(R.id.menu_root)
	void onRoot()
	{
		// intentionally empty
	}

	@Optional
	@OnClick(R.id.menu_logo)
	void onLogo()
	{
		// intentionally empty
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_menu;
	}

	@Override
	protected void init(View view)
	{
		initFragments();
		// The first child is loaded with no transition view, so it takes the plain transaction
		// path, but it is still pushed on the back stack.
		loadFragment(mRubricsFragment, null);
	}

	private void initFragments()
	{
		FragmentActivity activity = getActivity();

		mRubricsFragment = RubricsFragment.get();
		mSubrubricsFragment = SubrubricsFragment.get(activity);
	}

	/**
	 * Replaces the container's content and records the step on the back stack. The custom
	 * animations set only the pop enter and pop exit slides, so a forward replace is not animated
	 * while going back slides. A shared element is attached only on API 21 and later, and only
	 * when a transition view is given, because transition names need that level.
	 */
	private void loadFragment(Fragment fragment, View transitionView)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transitionView != null)
		{
			getChildFragmentManager().beginTransaction()
			                         .addSharedElement(transitionView, transitionView.getTransitionName())
			                         .setCustomAnimations(0,
					                         0,
					                         android.R.anim.slide_in_left,
					                         android.R.anim.slide_out_right)
			                         .replace(mContainer.getId(), fragment)
			                         .addToBackStack(BACKSTACK_TAG)
			                         .commit();
		}
		else
		{
			getChildFragmentManager().beginTransaction()
			                         .setCustomAnimations(0,
					                         0,
					                         android.R.anim.slide_in_left,
					                         android.R.anim.slide_out_right)
			                         .replace(mContainer.getId(), fragment)
			                         .addToBackStack(BACKSTACK_TAG)
			                         .commit();
		}
	}

	/**
	 * On API 21 and later with animation, the rubric's row gets a transition name made of a string
	 * resource plus the rubric index (index 3 gives that prefix followed by 3). The same name goes
	 * to the subrubric fragment, which gives it to its back button so the row can morph into it.
	 */
	public void openSubrubric(Rubric rubric, boolean animate)
	{
		mState = STATE_SUBRUBRIC;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && animate)
		{
			View view = mRubricsFragment.getTranslatedView(rubric);
			String transitionName = getString(R.string.transition_menu) + rubric.rubricIndex;
			view.setTransitionName(transitionName);

			mSubrubricsFragment.setup(rubric, transitionName);
			loadFragment(mSubrubricsFragment, view);
		}
		else
		{
			mSubrubricsFragment.disableNextAnimation();
			// An empty transition name makes the subrubric fragment skip naming its back button.
			mSubrubricsFragment.setup(rubric, "");
			loadFragment(mSubrubricsFragment, null);
		}
	}

	/**
	 * Pops the latest child transaction, which returns to the rubric list pushed before the
	 * subrubric one.
	 */
	public synchronized void closeSubrubric()
	{
		mState = STATE_RUBRIC;
		getChildFragmentManager().popBackStack();
	}

	/**
	 * Does nothing when no rubric is current. Otherwise each child marks its own matching entry,
	 * and each special button is set to half opacity if it matches the current rubric and to full
	 * opacity if it does not.
	 */
	public void refresh()
	{
		Rubric rubric = DataManager.get().getCurrentRubric();
		if (rubric == null)
		{
			return;
		}

		mRubricsFragment.refreshEntries(rubric);
		mSubrubricsFragment.refreshEntries(rubric);

		mSearch.setAlpha(rubric.isSearch ? 0.5f : 1f);
		mFavorites.setAlpha(rubric.isFavorites ? 0.5f : 1f);
		mSettings.setAlpha(rubric.isSettings ? 0.5f : 1f);
	}

	/**
	 * Works like refresh but always uses the settings rubric, not the one DataManager holds, so
	 * settings is dimmed and the other two buttons are shown at full opacity.
	 */
	public void refreshForSettings()
	{
		Rubric rubric = Rubric.getSettingsRubric();
		mRubricsFragment.refreshEntries(rubric);
		mSubrubricsFragment.refreshEntries(rubric);

		mSearch.setAlpha(1f);
		mFavorites.setAlpha(1f);
		mSettings.setAlpha(0.5f);
	}

	/**
	 * Brings the menu in line with the current rubric when the drawer closes, always without
	 * animation. Like refresh, it does nothing when there is no current rubric.
	 */
	public void handleDrawerClose()
	{
		Rubric rubric = DataManager.get().getCurrentRubric();
		if (rubric == null)
		{
			return;
		}
		// There are three cases. A subrubric is current while the rubric list shows, so its list
		// is opened. A top-level rubric is current while a subrubric list shows, so the menu goes
		// back. Or the subrubric list shows a rubric index that differs from the current one, so
		// it is rebuilt.
		if (mState == STATE_RUBRIC && rubric.isSubrubric())
		{
			openSubrubric(rubric, false);
		}
		else if (mState == STATE_SUBRUBRIC && !rubric.isSubrubric())
		{
			closeSubrubric();
		}
		else if (mState == STATE_SUBRUBRIC && mSubrubricsFragment.shouldRefresh())
		{
			// Fetches the rubric stored under the current rubric's index, the same lookup setup
			// does for a subrubric.
			rubric = DataManager.get().getRubric(rubric.rubricIndex);
			mSubrubricsFragment.refresh(rubric);
		}
	}

	/**
	 * Consumes back only while the subrubric list shows, by closing it. At the rubric list it
	 * returns false so the caller handles back.
	 */
	@Override
	public boolean onBackPressed()
	{
		if (mState == STATE_SUBRUBRIC)
		{
			closeSubrubric();
			return true;
		}

		return false;
	}
}
