/*
 * Shows the children of one rubric as menu entries under its name, with a back button that posts a
 * close event. A single instance is reused. setup or refresh store a rubric, a transition name and
 * an animation flag. initViews then builds the title and entries from those fields, and it runs on
 * view creation or from refresh. setup must therefore come before the view is created, because
 * initViews reads the stored rubric's name and children. On API 21 and later the back button takes
 * the shared transition name, and the entry list can slide in.
 */
package com.brimelia.topsante.fragments.menu;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.events.CloseSubrubricsEvent;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.TransitionManager;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.views.menu.MenuEntryView;

public class SubrubricsFragment extends BaseFragment
{
	@BindView(R.id.subrubrics_root)
	View mRoot;

	@BindView(R.id.subrubrics_back)
	View mBack;

	@BindView(R.id.subrubrics_title)
	TextView mTitle;

	@BindView(R.id.subrubrics_scroll)
	View mScroll;

	@BindView(R.id.subrubrics_container)
	LinearLayout mContainer;

	/**
	 * Set by setup or refresh and read by initViews. mWithAnimation acts as a one-shot flag: when
	 * an animation is skipped, initAnimations sets it back to true.
	 */
	private Rubric mRubric;
	private String mTransitionName;
	private boolean mWithAnimation;

	@OnClick(R.id.subrubrics_back)
	void onBack()
	{
		CloseSubrubricsEvent.post();
	}

	/**
	 * The shared-element enter transition uses the menu_animation_duration value and is set only
	 * on API 21 and later, where transitions exist.
	 */
	public static SubrubricsFragment get(Context context)
	{
		SubrubricsFragment fragment = new SubrubricsFragment();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			fragment.setSharedElementEnterTransition(TransitionManager.getMoveTransition(context,
					context.getResources().getInteger(R.integer.menu_animation_duration)));
		}

		return fragment;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_subrubrics;
	}

	@Override
	protected void init(View view)
	{
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}

	public void setup(Rubric rubric, String transitionName)
	{
		// A subrubric is replaced by the rubric DataManager holds under its rubricIndex, and the
		// list is built from that rubric's children.
		if (rubric.isSubrubric())
		{
			mRubric = DataManager.get().getRubric(rubric.rubricIndex);
		}
		else
		{
			mRubric = rubric;
		}
		mTransitionName = transitionName;
		mWithAnimation = true;
	}

	public void disableNextAnimation()
	{
		mWithAnimation = false;
	}

	private void initViews()
	{
		mTitle.setText(mRubric.name);
		initEntries();
		initAnimations();

		refreshEntries(DataManager.get().getCurrentRubric());
	}

	private void initEntries()
	{
		// Old entries are cleared first because refresh rebuilds into the same container.
		mContainer.removeAllViews();
		if (mRubric.children == null)
		{
			return;
		}

		for (Rubric rubric : mRubric.children)
		{
			MenuEntryView entryView = new MenuEntryView(getActivity());
			entryView.setupFromMenu(rubric);
			mContainer.addView(entryView);
		}
	}

	private void initAnimations()
	{
		// An empty name is skipped, so the back button gets a transition name only when one was
		// passed in.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !mTransitionName.isEmpty())
		{
			mBack.setTransitionName(mTransitionName);
		}

		if (mWithAnimation)
		{
			Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.subrubrics_slide_in);
			animation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation animation)
				{

				}

				@Override
				public void onAnimationEnd(Animation animation)
				{
					mRoot.setBackground(null);
				}

				@Override
				public void onAnimationRepeat(Animation animation)
				{

				}
			});
			mScroll.startAnimation(animation);
		}
		else
		{
			// A skipped animation sets the flag back, so the next view creation animates unless
			// the flag is cleared again.
			mWithAnimation = true;
		}
	}

	public void refreshEntries(Rubric currentRubric)
	{
		if (mContainer == null || currentRubric == null)
		{
			return;
		}

		// Highlights only when the current rubric matches this list's rubricIndex. Row i is
		// activated for subrubricIndex i, and a current rubric that is not a subrubric clears
		// every row.
		if (mRubric == null || mRubric.rubricIndex != currentRubric.rubricIndex)
		{
			return;
		}

		for (int i = 0; i < mContainer.getChildCount(); i++)
		{
			boolean activated = currentRubric.isSubrubric() && currentRubric.subrubricIndex == i;
			mContainer.getChildAt(i).setActivated(activated);
		}
	}

	public boolean shouldRefresh()
	{
		// True when no rubric is current or its index differs from the one shown, which means the
		// list is stale.
		Rubric current = DataManager.get().getCurrentRubric();
		if (current == null || current.rubricIndex != mRubric.rubricIndex)
		{
			return true;
		}

		return false;
	}

	/**
	 * Rebuilds at once without animation and needs the view to exist, because initViews touches
	 * bound views. The transition name is rebuilt the same way openSubrubric builds it.
	 */
	public void refresh(Rubric rubric)
	{
		mRubric = rubric;
		mTransitionName = getString(R.string.transition_menu) + rubric.rubricIndex;
		mWithAnimation = false;

		initViews();
	}
}
