/*
 * Minimal home screen showing the settings layout under a settings title, with "A propos" as its
 * screen name.
 */
package com.brimelia.topsante.fragments.home;

import com.brimelia.topsante.R;

public class SettingsFragment extends BaseHomeFragment {

    /**
     * Plain factory; the fragment needs no arguments.
     */
    public static SettingsFragment get() {
        return new SettingsFragment();
    }

    @Override
    protected void initActionBar() {
        mActionBar.setupWithTitleOnly(getString(R.string.settings));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected String getMainScreenName() {
        return "A propos";
    }
}
