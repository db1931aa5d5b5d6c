/*
 * Builds the top-level menu: one entry view per rubric from DataManager in list order, fixed
 * shortcuts for tests, doctors, shop, an external app and the magazine, and a cover image loaded
 * with Glide. Row i stands for rubric index i. refreshEntries relies on that to highlight the
 * current rubric, and getTranslatedView relies on it to return the row used for the shared-element
 * animation. Top and bottom gradient views show that there is more content above or below, and
 * they are toggled from the scroll position.
 */
package com.brimelia.topsante.fragments.menu;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.WebviewActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.dialogs.DialogMag;
import com.brimelia.topsante.events.EntrySelectedEvent;
import com.brimelia.topsante.fragments.BaseFragment;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.models.Rubric;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.tools.Utils;
import com.brimelia.topsante.views.menu.MenuEntryView;

public class RubricsFragment extends BaseFragment
{
	@BindView(R.id.rubrics_gradient_top)
	View mGradientTop;

	@BindView(R.id.rubrics_gradient_bottom)
	View mGradientBottom;

	@BindView(R.id.rubrics_scroll)
	NestedScrollView mScroll;

	@BindView(R.id.rubrics_entries_container)
	LinearLayout mEntriesContainer;

	@BindView(R.id.rubrics_tests)
	View mTests;

	@BindView(R.id.rubrics_mag_cover)
	ImageView mMagCover;

	@OnClick(R.id.rubrics_tests)
	void onTests()
	{
		EntrySelectedEvent.postFromMenu(Rubric.getTestsPollsRubric());
	}

	@OnClick(R.id.rubrics_my_doctors)
	void onMyDoctors()
	{
		DisplayUtils.displayToast("open my doctors");
	}

	@OnClick(R.id.rubrics_shop)
	void onShop()
	{
		TagManager.send(getActivity(), StatEvent.getScreenEvent("shop"));
		WebviewActivity.startActivity(getActivity(), "https://boutique.topsante.com/");
	}

	/**
	 * Opens the app through its own link scheme when it is installed, and otherwise opens its
	 * store listing.
	 */
	@OnClick(R.id.rubrics_vital)
	void onVital()
	{
		TagManager.send(getActivity(), StatEvent.getScreenEvent("vital"));

		if (Utils.isAppInstalled(getActivity(), "com.mondadori.vital"))
		{
			Utils.openLink(getActivity(), "vital://");
		}
		else
		{
			Utils.openLink(getActivity(), "market://details?id=com.mondadori.vital");
		}
	}

	@OnClick(R.id.rubrics_mag)
	void onMag()
	{
		TagManager.send(getActivity(), StatEvent.getScreenEvent("magazine"));
		// App.getActivity() must return an AppCompatActivity here, or the cast throws.
		DialogMag.display((AppCompatActivity) App.getActivity());
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_rubrics;
	}

	@Override
	protected void init(View view)
	{
		initScroll();
		initEntries();

		// The image load is skipped when no activity is attached. Disk caching is turned off, so
		// every load fetches the cover again, and a placeholder drawable is shown on error.
		if(getActivity() != null)
		{
			Glide.with(getActivity())
					.load("https://www.kiosquemag.com/shop-api/url-image/13/titre")
					.apply(RequestOptions
							.diskCacheStrategyOf(DiskCacheStrategy.NONE))
							.apply(RequestOptions.errorOf(R.drawable.img_not_found_square))
					.into(mMagCover);
		}

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Highlights the current rubric once the view exists; refreshEntries returns early if the
		// container is not bound or no rubric is current.
		refreshEntries(DataManager.get().getCurrentRubric());
	}

	/**
	 * The list starts at the top, so the top gradient is hidden and the bottom one shown. At the
	 * bottom, scroll y equals the content height minus the viewport height. For example, 1200 px
	 * of content in an 800 px view hides the bottom gradient at y 400.
	 */
	private void initScroll()
	{
		mGradientTop.setVisibility(View.INVISIBLE);
		mGradientBottom.setVisibility(View.VISIBLE);

		mScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, x, y, px, py) -> {
			mGradientTop.setVisibility(y == 0 ? View.INVISIBLE : View.VISIBLE);
			mGradientBottom.setVisibility(y == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()
			                              ? View.INVISIBLE
			                              : View.VISIBLE);
		});
	}

	private void initEntries()
	{
		// Rows are added in getRubrics order, so position i has to match rubricIndex i for
		// refreshEntries and getTranslatedView.
		for (Rubric rubric : DataManager.get().getRubrics())
		{
			MenuEntryView entryView = new MenuEntryView(getActivity());
			entryView.setupFromMenu(rubric);
			mEntriesContainer.addView(entryView);
		}

		mEntriesContainer.getViewTreeObserver()
		                 .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		                 {
			                 @Override
			                 public void onGlobalLayout()
			                 {
				                 // The listener removes itself after the first layout, which is
				                 // the first point where heights are known. If all entries fit in
				                 // the scroll view there is nothing below, so the bottom gradient
				                 // is hidden.
				                 mEntriesContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				                 if (mEntriesContainer.getHeight() <= mScroll.getHeight())
				                 {
					                 mGradientBottom.setVisibility(View.INVISIBLE);
				                 }
			                 }
		                 });
	}

	/**
	 * Activates only the row whose position equals the rubric's index and clears all the others;
	 * the tests button drops to half opacity while the tests rubric is current.
	 */
	public void refreshEntries(Rubric currentRubric)
	{
		if (mEntriesContainer == null || currentRubric == null)
		{
			return;
		}

		for (int i = 0; i < mEntriesContainer.getChildCount(); i++)
		{
			mEntriesContainer.getChildAt(i).setActivated(currentRubric.rubricIndex == i);
		}

		mTests.setAlpha(currentRubric.isTestsPolls ? 0.5f : 1f);
	}

	public static RubricsFragment get()
	{
		return new RubricsFragment();
	}

	/**
	 * Returns null when the index is past the last row, as ViewGroup.getChildAt does.
	 */
	public View getTranslatedView(Rubric rubric)
	{
		return mEntriesContainer.getChildAt(rubric.rubricIndex);
	}
}
