/*
 * Connects a SettingsView to its layout. It fills the three view fields, attaches click listeners
 * to four rows that call the view's handlers, and undoes all of this in unbind. The rows are kept
 * in fields so that unbind can remove their listeners.
 */
package com.brimelia.topsante.views.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class SettingsView_ViewBinding implements Unbinder {
  private SettingsView target;

  private View rgpdView;
  private View contactUsView;
  private View cguView;
  private View consentUserView;

  @UiThread
  public SettingsView_ViewBinding(SettingsView target) {
    this(target, target);
  }

  @UiThread
  public SettingsView_ViewBinding(final SettingsView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or of the wrong type, naming the field or
    // method in the message.
    target.mNotificationsSwitch = Utils.findRequiredViewAsType(source, R.id.settings_notifications_switch, "field 'mNotificationsSwitch'", SwitchCompat.class);
    target.mVersionText = Utils.findRequiredViewAsType(source, R.id.settings_version_text, "field 'mVersionText'", TextView.class);
    target.mCreditsWebview = Utils.findRequiredViewAsType(source, R.id.settings_credits_webview, "field 'mCreditsWebview'", WebView.class);

    rgpdView = Utils.findRequiredView(source, R.id.settings_rgpd_view, "method 'onRGPD'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap opens the dialog only once.
    rgpdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRGPD();
      }
    });
    contactUsView = Utils.findRequiredView(source, R.id.settings_contact_us_view, "method 'onContactUs'");
    contactUsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactUs();
      }
    });
    cguView = Utils.findRequiredView(source, R.id.settings_cgu_view, "method 'onCGU'");
    cguView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCGU();
      }
    });
    consentUserView = Utils.findRequiredView(source, R.id.settings_consent_user_view, "method 'onConsentUser'");
    consentUserView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsentUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsView target = this.target;
    // target is nulled before anything else, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationsSwitch = null;
    target.mVersionText = null;
    target.mCreditsWebview = null;

    // Removing the listeners stops the rows from keeping a reference to the view and from calling
    // it after unbinding.
    rgpdView.setOnClickListener(null);
    rgpdView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    cguView.setOnClickListener(null);
    cguView = null;
    consentUserView.setOnClickListener(null);
    consentUserView = null;
  }
}
