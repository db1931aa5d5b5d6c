/*
 * Binds SubrubricsFragment's root, back button, title, scroll and entry container views, with a
 * debouncing click listener on the back button that calls onBack. unbind clears the fields and
 * that listener, and it throws if the binding was already cleared.
 */
package com.brimelia.topsante.fragments.menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class SubrubricsFragment_ViewBinding implements Unbinder
{
	private SubrubricsFragment target;

	/**
	 * Kept here so unbind can remove the back button's listener after the fragment's own field is
	 * cleared.
	 */
	private View backView;

	public SubrubricsFragment_ViewBinding(SubrubricsFragment target, View source)
	{
		this.target = target;

		View view;
		target.mRoot = Utils.findRequiredView(source, R.id.subrubrics_root, "field 'mRoot'");

		view = Utils.findRequiredView(source, R.id.subrubrics_back, "field 'mBack' and method 'onBack'");
		target.mBack = view;
		backView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onBack();
			}
		});

		// Title and container are looked up with type checks, so these ids must be a TextView and
		// a LinearLayout.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.subrubrics_title, "field 'mTitle'", TextView.class);
		target.mScroll = Utils.findRequiredView(source, R.id.subrubrics_scroll, "field 'mScroll'");
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.subrubrics_container, "field 'mContainer'", LinearLayout.class);
	}

	@Override
	public void unbind()
	{
		SubrubricsFragment target = this.target;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;

		target.mRoot = null;
		target.mBack = null;
		target.mTitle = null;
		target.mScroll = null;
		target.mContainer = null;

		backView.setOnClickListener(null);
		backView = null;
	}
}
