/*
 * Connects RubricsFragment to its layout. The scroll view, entry container, gradients, tests row
 * and magazine cover are assigned to the fragment's fields. Five shortcut views get debouncing
 * click listeners that call the fragment's handlers. unbind reverses this by clearing every field
 * and listener, and it may run only once per binding.
 */
package com.brimelia.topsante.fragments.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class RubricsFragment_ViewBinding implements Unbinder
{
	private RubricsFragment target;

	private View testsView;
	private View myDoctorsView;
	private View shopView;
	private View vitalView;
	private View magView;

	public RubricsFragment_ViewBinding(RubricsFragment target, View source)
	{
		this.target = target;

		View view;
		// Typed lookups fail when a view is missing or not of the requested class, so these ids
		// must be a NestedScrollView and a LinearLayout.
		target.mScroll = Utils.findRequiredViewAsType(source, R.id.rubrics_scroll, "field 'mScroll'", NestedScrollView.class);
		target.mEntriesContainer = Utils.findRequiredViewAsType(source, R.id.rubrics_entries_container, "field 'mEntriesContainer'", LinearLayout.class);
		target.mGradientTop = Utils.findRequiredView(source, R.id.rubrics_gradient_top, "field 'mGradientTop'");
		target.mGradientBottom = Utils.findRequiredView(source, R.id.rubrics_gradient_bottom, "field 'mGradientBottom'");

		// The tests view is both a field and a click target, so it is stored in the fragment and
		// in this binding.
		view = Utils.findRequiredView(source, R.id.rubrics_tests, "field 'mTests' and method 'onTests'");
		target.mTests = view;
		testsView = view;
		// DebouncingOnClickListener drops further clicks until the current one has been handled,
		// so a quick double tap fires the handler once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onTests();
			}
		});

		target.mMagCover = Utils.findRequiredViewAsType(source, R.id.rubrics_mag_cover, "field 'mMagCover'", ImageView.class);

		// The remaining shortcuts have click handlers only; their views are kept here just so
		// unbind can detach the listeners.
		view = Utils.findRequiredView(source, R.id.rubrics_my_doctors, "method 'onMyDoctors'");
		myDoctorsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onMyDoctors();
			}
		});

		view = Utils.findRequiredView(source, R.id.rubrics_shop, "method 'onShop'");
		shopView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onShop();
			}
		});

		view = Utils.findRequiredView(source, R.id.rubrics_vital, "method 'onVital'");
		vitalView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onVital();
			}
		});

		view = Utils.findRequiredView(source, R.id.rubrics_mag, "method 'onMag'");
		magView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onMag();
			}
		});
	}

	@Override
	public void unbind()
	{
		RubricsFragment target = this.target;
		// A null target marks a binding that was already cleared, because unbind nulls it first.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.mScroll = null;
		target.mEntriesContainer = null;
		target.mGradientTop = null;
		target.mGradientBottom = null;
		target.mTests = null;
		target.mMagCover = null;

		// Detaching every listener stops stale views from calling handlers on a fragment whose
		// fields are now null.
		testsView.setOnClickListener(null);
		testsView = null;
		myDoctorsView.setOnClickListener(null);
		myDoctorsView = null;
		shopView.setOnClickListener(null);
		shopView = null;
		vitalView.setOnClickListener(null);
		vitalView = null;
		magView.setOnClickListener(null);
		magView = null;
	}
}
