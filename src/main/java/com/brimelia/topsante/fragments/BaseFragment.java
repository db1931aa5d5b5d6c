/*
 * Base for fragments: onCreateView inflates the layout a subclass names, binds its ButterKnife
 * views and then calls init with the view, so subclasses do their setup in init. Bindings are
 * released with the view, while an EventBus registration made through enableEventBus lasts until
 * the fragment itself is destroyed and so survives view recreation.
 */
package com.brimelia.topsante.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getLayoutId(), binds it and hands the view to init(View).
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding before init means the bound fields are already set when init runs.
        mUnbinder = ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind again.
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Checked because only fragments that called enableEventBus are registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected abstract void init(View view);

    /**
     * Registers this fragment on the default EventBus until it is destroyed.
     */
    protected void enableEventBus() {
        // EventBus throws when the same subscriber registers twice, so the guard makes repeated
        // calls, for example from init on each view recreation, harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * True when the fragment used the back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
