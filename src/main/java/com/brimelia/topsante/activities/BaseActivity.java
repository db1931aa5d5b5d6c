/*
 * Base class for the app's activities that ties each screen to shared services. Before the
 * activity is created, the context is wrapped with ViewPump, and preInit locks the orientation.
 * Batch is told of each start, new intent, stop and destroy. Sync2AdManager binds the content root
 * on every resume, unbinds it on destroy and receives configuration changes. The initScreen and
 * restartApp hooks hand off to Constant and App.
 */
package com.brimelia.topsante.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.batch.android.Batch;
import com.brimelia.tools.baseproject.MyBaseActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.managers.ad.Sync2AdManager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public abstract class BaseActivity extends MyBaseActivity {

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wrapping before super lets ViewPump take part in view inflation for every subclass.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  protected void restartApp() {
    App.get().restartApp();
  }

  /**
   * Method that set the screen sizes
   */
  @Override
  protected void initScreen() {
    Constant.initScreen(this);
  }

  /**
   * Pre init, locks the screen orientation
   */
  @Override
  protected void preInit() {
    lockScreen();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Batch is told after the framework's onStart, while in onStop it is told before super.
    Batch.onStart(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Batch sees the new intent before the superclass handles it.
    Batch.onNewIntent(this, intent);
    super.onNewIntent(intent);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, so bindView can be called again on the same content root. Only
    // onDestroy unbinds it.
    Sync2AdManager.get().bindView((ViewGroup) findViewById(android.R.id.content));
  }

  @Override
  public void onStop() {
    Batch.onStop(this);
    super.onStop();
  }

  @Override
  public void onDestroy() {
    Batch.onDestroy( this );
    // Unbinding comes before super.onDestroy, while the content view can still be found.
    Sync2AdManager.get().unbindView((ViewGroup) findViewById(android.R.id.content));
    super.onDestroy();
  }

  @Override
  public void onConfigurationChanged(final Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Sync2AdManager.get().configurationChanged(newConfig);
  }

  /**
   * Lock the screen orientation: landscape on tablets, portrait otherwise
   */
  protected void lockScreen() {
    // The sensor variants still let the device turn between the two landscape (or two portrait)
    // directions.
    setRequestedOrientation(Constant.IS_TABLET ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
  }

  private boolean isLauncherActivity() {
    return this instanceof LauncherActivity;
  }
}
