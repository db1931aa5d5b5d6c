package com.brimelia.tools.baseproject;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the maker's base activity library: a template that sets the screen up, inflates
 * getLayoutId(), binds the views with ButterKnife and then calls init().
 */
public abstract class MyBaseActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen();
        preInit();
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract void preInit();

    protected abstract void initScreen();

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void restartApp();

    /**
     * Registers this activity on the default EventBus until it is destroyed.
     */
    protected void enableEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
