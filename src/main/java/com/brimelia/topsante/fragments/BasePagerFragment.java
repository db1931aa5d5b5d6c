package com.brimelia.topsante.fragments;

import android.os.Bundle;
import android.view.View;

/**
 * A ViewPager page, told when it becomes the shown page and when it stops being it.
 */
public abstract class BasePagerFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            onFragmentShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            if (isVisibleToUser) {
                onFragmentShown();
            } else {
                onFragmentHide();
            }
        }
    }

    protected abstract void onFragmentShown();

    protected abstract void onFragmentHide();
}
