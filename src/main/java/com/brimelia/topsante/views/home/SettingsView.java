/*
 * The settings screen: a push notification switch, the app version, a publisher information web
 * page, and four rows that open dialogs or the consent preferences. Each constructor runs init,
 * which inflates and binds the layout and then fills the views. The click handlers take the
 * current activity from App and require it to be a BaseActivity, or the cast fails.
 */
package com.brimelia.topsante.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brimelia.topsante.BuildConfig;
import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.BaseActivity;
import com.brimelia.topsante.application.App;
import com.brimelia.topsante.dialogs.DialogCGU;
import com.brimelia.topsante.dialogs.DialogContactUs;
import com.brimelia.topsante.dialogs.DialogRGPD;
import com.brimelia.topsante.didomi.DidomiManager;
import com.brimelia.topsante.managers.PushManager;
import com.brimelia.topsante.tools.Utils;

public class SettingsView extends FrameLayout {
    @BindView(R.id.settings_notifications_switch)   SwitchCompat    mNotificationsSwitch;
    @BindView(R.id.settings_version_text)           TextView        mVersionText;
    @BindView(R.id.settings_credits_webview)        WebView         mCreditsWebview;

    @OnClick(R.id.settings_rgpd_view)
    void onRGPD() {
        DialogRGPD.display((BaseActivity) App.getActivity());
    }

    @OnClick(R.id.settings_contact_us_view)
    void onContactUs() {
        DialogContactUs.display((BaseActivity) App.getActivity());
    }

    @OnClick(R.id.settings_cgu_view)
    void onCGU() {
        DialogCGU.display((BaseActivity) App.getActivity());
    }

    @OnClick(R.id.settings_consent_user_view)
    void onConsentUser() {
        DidomiManager.getInstance().showPreferences((BaseActivity) App.getActivity());
    }

    public SettingsView(@NonNull Context context) {
        super(context);

        init();
    }

    public SettingsView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SettingsView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        Context context = getContext();
        View content = LayoutInflater.from(context).inflate(R.layout.view_settings, this, true);
        ButterKnife.bind(this, content);

        // In the layout preview the switch is simply checked, which keeps PushManager out of it.
        // At run time it mirrors the stored push setting.
        if(isInEditMode())
            mNotificationsSwitch.setChecked(true);
        else
            mNotificationsSwitch.setChecked(PushManager.get().isPushEnable(getContext()));

        // The listener is attached after the initial setChecked, so restoring the saved state does
        // not call setPush. Every later toggle writes the new value.
        mNotificationsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PushManager.get().setPush(isChecked);
            }
        });

        mVersionText.setText(BuildConfig.VERSION_NAME);
        // The view's context must be a BaseActivity for this cast. The HTML is loaded with a base
        // URL so that relative references in it resolve against that site, and with an empty
        // history URL.
        mCreditsWebview.loadDataWithBaseURL("https://www.magazine.example", Utils.getInfosPublishersText((BaseActivity) context), "text/html", "UTF-8", "");
    }
}
