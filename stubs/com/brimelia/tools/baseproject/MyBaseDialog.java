package com.brimelia.tools.baseproject;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Stand-in for the maker's base dialog library: styles the dialog from getDialogStyle(), inflates
 * getLayoutId(), binds it with ButterKnife and routes the back key to onBack().
 */
public abstract class MyBaseDialog extends DialogFragment {

    protected boolean mIsFullscreen;

    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mIsFullscreen = getArguments().getBoolean("arg_is_fullscreen", mIsFullscreen);
        }
        setStyle(STYLE_NO_TITLE, getDialogStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) onBack();
            return true;
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected void onBack() {
        closeDialog(0);
    }

    /**
     * Closes the dialog; result tells how it ended (0 done, 1 closed by the user).
     */
    protected void closeDialog(int result) {
        dismissAllowingStateLoss();
    }
}
