package com.brimelia.topsante.activities;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.batch.android.Batch;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.pixplicity.easyprefs.library.Prefs;
import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.home.BaseHomeActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.didomi.DidomiManager;
import com.brimelia.topsante.events.RubricsRefreshedEvent;
import com.brimelia.topsante.managers.DataManager;
import com.brimelia.topsante.managers.ad.interstitial.InterstitialProcess;
import com.brimelia.topsante.tools.DisplayUtils;
import com.brimelia.topsante.tools.MyLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Splash screen. Home opens only once the interstitial ad has been launched and closed and the
 * rubrics have refreshed successfully, in whichever order those arrive.
 */
public class LauncherActivity extends BaseActivity {
  private final String LOG_TAG = LauncherActivity.class.getSimpleName();

  private boolean mAdLaunched;
  private boolean mAdClosed;
  private boolean mRubricsRefreshed;
  private boolean mErrorDisplayed;
  private boolean mShouldShowError;

  @BindView(R.id.launcher_progress) View mProgress;

  /**
   * Invoke from butter knife bind on the onCreate method
   */
  @Override
  protected void init() {
    // In-app messages stay suppressed while launching; startHome re-enables them just before
    // leaving.
    Batch.Messaging.setDoNotDisturbEnabled(true);

    enableEventBus();
    initScreen();
    mAdClosed = false;
    mAdLaunched = false;
    mRubricsRefreshed = false;

    // Data loading is gated on consent. PREF_FIRST_CALL_DIDOMI defaults to true, so the first
    // launch shows the notice instead of loading. getDatas clears the flag, so later launches load
    // directly.
    DidomiManager.getInstance().initDidomi(App.get(), new DidomiManager.InitDidomiListener() {

      @Override
      public void onInit() {
        Log.d(LOG_TAG, "initDidomi - onInit - ");
        //first call of the app
        if (Prefs.getBoolean(DidomiManager.PREF_FIRST_CALL_DIDOMI, true) )
        {
          //show the Didomi notice
          DidomiManager.getInstance().showNotice((AppCompatActivity) App.getActivity());
        }else{
          getDatas();
        }
      }

      @Override
      public void getDatas() {
        Log.d(LOG_TAG, "initDidomi - getDatas");
        App.get().initMobileAdsDidomi();
        Prefs.putBoolean(DidomiManager.PREF_FIRST_CALL_DIDOMI, false);
        updateAndroidSecurityProvider();
      }
    });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_launcher;
  }

  /**
   * Sticky, so a result posted before this activity registered is still delivered. Removing it
   * stops a later subscriber from getting this stale result.
   */
  @Subscribe(sticky = true)
  public void onRubricsRefreshedEvent(final RubricsRefreshedEvent event) {
    EventBus.getDefault().removeStickyEvent(event);

    if (event.success) {
      mRubricsRefreshed = true;
      startHome();
    } else {
      onDataError();
    }
  }

  /**
   * Install the security provider if needed, then refresh the rubrics and show the ad
   */
  private void updateAndroidSecurityProvider() {
    // The finally block starts the refresh and the ad whether the install succeeds or throws;
    // those failures are only logged.
    try {
      ProviderInstaller.installIfNeeded(this);
    } catch (GooglePlayServicesRepairableException e) {
      // Indicates that Google Play services is out of date, disabled, etc.
      e.printStackTrace();
    } catch (GooglePlayServicesNotAvailableException e) {
      // Indicates a non-recoverable error
      e.printStackTrace();
    } finally {
      // Error flags are reset before the refresh whose result may set them again.
      mErrorDisplayed = false;
      mShouldShowError = false;
      DataManager.get().refreshRubrics();
      startInterstitialProcess();
    }
  }

  /**
   * Show the ad, then try to start the home once it is closed
   */
  private void startInterstitialProcess() {
    // Ensures the ad process starts at most once per activity, even if this is reached again.
    if (!mAdLaunched) {
      mAdClosed = false;
      mAdLaunched = true;
      // When the ad closes, a deferred error is shown first. startHome still opens home only if
      // the rubrics refreshed.
      new InterstitialProcess(this, () -> {
        mAdClosed = true;
        if (mShouldShowError) {
          onDataError();
        }
        startHome();
      }).start();
    }
  }

  /**
   * Start the main content activity if all conditions where met.
   * Conditions:
   * <p>
   * - Ad has finished
   * - Rubrics where refreshed
   */
  private synchronized void startHome() {
    MyLog.d("startHome + " + mAdClosed + " & " + mRubricsRefreshed);
    // Called from both the ad callback and the rubrics event; the second one to arrive opens home.
    // After a failed refresh mRubricsRefreshed stays false, so home never opens.
    if (mAdClosed && mAdLaunched && mRubricsRefreshed) {
      finish();

      Batch.Messaging.setDoNotDisturbEnabled( false );

      BaseHomeActivity.startActivity(this);
    }
  }

  /**
   * @desc : Display an error, or defer it until the ad is closed
   */
  private synchronized void onDataError() {
    // While the ad is showing, the error is deferred through mShouldShowError. mErrorDisplayed
    // limits it to a single dialog, whose OK closes the launcher.
    if (mAdClosed) {
      if (!mErrorDisplayed) {
        mErrorDisplayed = true;
        mProgress.setVisibility(View.GONE);
        DisplayUtils.displayDialog(this, R.string.connection_error, R.string.ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            LauncherActivity.this.finish();
          }
        }, false);
      }
    } else {
      mShouldShowError = true;
    }
  }
}
