/*
 * Wires MenuFragment's views and click handlers to a layout and later undoes that wiring. The
 * constructor looks up views by id and stores them both in the fragment's fields and in its own
 * fields. It also sets debouncing click listeners that call the fragment's handler methods. unbind
 * clears both sets of references and removes the listeners, and a second call throws.
 */
package com.brimelia.topsante.fragments.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class MenuFragment_ViewBinding implements Unbinder
{
	private MenuFragment target;

	private View searchView;
	private View favoritesView;
	private View settingsView;
	private View rootView;

	/**
	 * Stays null when the layout has no menu_logo view, which unbind checks before touching it.
	 */
	private View logoView;

	public MenuFragment_ViewBinding(MenuFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView throws with this description when the id is missing, so the layout must
		// contain every bound view except the logo.
		view = Utils.findRequiredView(source, R.id.menu_search, "field 'mSearch' and method 'search'");
		target.mSearch = view;
		searchView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.search();
			}
		});

		view = Utils.findRequiredView(source, R.id.menu_favorites, "field 'mFavorites' and method 'favorites'");
		target.mFavorites = view;
		favoritesView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.favorites();
			}
		});

		view = Utils.findRequiredView(source, R.id.menu_settings, "field 'mSettings' and method 'settings'");
		target.mSettings = view;
		settingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.settings();
			}
		});

		target.mContainer = Utils.findRequiredView(source, R.id.menu_container, "field 'mContainer'");

		view = Utils.findRequiredView(source, R.id.menu_root, "method 'onRoot'");
		rootView = view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			public void doClick(View p0)
			{
				target.onRoot();
			}
		});

		// Looked up without the required check, to match the optional logo handler; a layout
		// without the logo just gets no listener.
		view = source.findViewById(R.id.menu_logo);
		if (view != null)
		{
			logoView = view;
			view.setOnClickListener(new DebouncingOnClickListener()
			{
				public void doClick(View p0)
				{
					target.onLogo();
				}
			});
		}
	}

	@Override
	public void unbind()
	{
		MenuFragment target = this.target;
		// A null target means unbind already ran, because it nulls the target before anything
		// else.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}

		this.target = null;
		target.mSearch = null;
		target.mFavorites = null;
		target.mSettings = null;
		target.mContainer = null;

		// Removing the listeners stops the views from calling back into a fragment whose fields
		// are now null.
		searchView.setOnClickListener(null);
		searchView = null;
		favoritesView.setOnClickListener(null);
		favoritesView = null;
		settingsView.setOnClickListener(null);
		settingsView = null;
		rootView.setOnClickListener(null);
		rootView = null;
		if (logoView != null)
		{
			logoView.setOnClickListener(null);
			logoView = null;
		}
	}
}
