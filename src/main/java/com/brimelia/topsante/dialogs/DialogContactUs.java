/*
 * Fullscreen contact dialog offering four email topics. onCreateView inflates the layout and keeps
 * the activity in mActivity. On tablets it sets a background bitmap from Utils.getBlurView; on
 * phones it tints the close icon black. Each topic button opens an email to one fixed support
 * address. The subject is the app name, the version and a topic word, and the body is blank lines
 * followed by device details from getInfos. The close button closes the dialog, and onResume
 * reports the screen to TagManager.
 */
package com.brimelia.topsante.dialogs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.brimelia.topsante.R;
import com.brimelia.topsante.application.Constant;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.tools.Connectivity;
import com.brimelia.topsante.tools.Utils;

import java.util.Locale;

public class DialogContactUs extends BaseDialog {
    /**
     * The activity showing this dialog, set by onCreateView. Every click handler reads it.
     */
    private Activity mActivity;

    public static DialogContactUs display(AppCompatActivity activity) {
        final DialogContactUs dialogContactUs = new DialogContactUs ();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        dialogContactUs.setArguments(args);
        dialogContactUs.setCancelable(true);
        dialogContactUs.show(activity.getSupportFragmentManager(), "contacts");
        return dialogContactUs;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contacts, container);
        // Taken from the fragment, so a dialog that Android restores uses the new activity.
        mActivity = getActivity();

        // Only tablets get the bitmap that Utils.getBlurView builds from the activity with 5.0,
        // used as the dialog view's background.
        if (Constant.IS_TABLET) {
            Bitmap bitmapFilter = Utils.getBlurView(mActivity, 5.0F);
            view.setBackground(new BitmapDrawable(mActivity.getResources(), bitmapFilter));
        }
        final View button = view.findViewById(R.id.contact_close);
        // Phones recolour the close icon to black; tablets keep its own colour over the bitmap
        // background.
        if (!Constant.IS_TABLET)
            Utils.changeImageColor((ImageButton) button, Color.BLACK);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(1);
            }
        });
        View otherBug = view.findViewById(R.id.contact_other_bug);
        View askInformation = view.findViewById(R.id.contact_ask_info);
        View giveAvis = view.findViewById(R.id.contact_give_avis);
        View purposeIdear = view.findViewById(R.id.contact_purpose_idear);
        otherBug.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The subject reads "<app name> - <version> - Bug". The four leading newlines put
                // empty lines above the device details in the body.
                Utils.sendEmail(mActivity, "support@publisher.example",
                        getString(R.string.app_name) + " - " + Utils.getVersion(mActivity) + " - Bug",
                        "\n\n\n\n" + getInfos());
            }
        });

        // Same message as the bug button; only the topic word in the subject changes, here and in
        // the two handlers below.
        askInformation.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Utils.sendEmail(mActivity, "support@publisher.example",
                        getString(R.string.app_name) + " - " + Utils.getVersion(mActivity) + " - Renseignement",
                        "\n\n\n\n" + getInfos());
            }
        });

        giveAvis.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Utils.sendEmail(mActivity, "support@publisher.example",
                        getString(R.string.app_name) + " - " + Utils.getVersion(mActivity) + " - Avis",
                        "\n\n\n\n" + getInfos());
            }
        });

        purposeIdear.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Utils.sendEmail(mActivity, "support@publisher.example",
                        getString(R.string.app_name) + " - " + Utils.getVersion(mActivity) + " - Idée",
                        "\n\n\n\n" + getInfos());
            }
        });

        return view;
    }

    @Override public void onResume () {
        super.onResume ();
        // Sent on every resume, so returning to the dialog reports the screen again.
        TagManager.send(getActivity(), StatEvent.getScreenEvent("contact"));
    }

    /**
     * Builds four newline-terminated lines: device name, Android release, the network type name
     * from Connectivity, and the display name of the default locale's language.
     */
    private String getInfos() {
        StringBuffer sb = new StringBuffer();
        sb.append("Device: ").append(getDeviceName()).append("\n");
        sb.append("Version Android: ").append(android.os.Build.VERSION.RELEASE).append("\n");
        sb.append("Network: ").append(Connectivity.getNetworkInfo(mActivity).getTypeName()).append("\n");
        sb.append("Language: ").append(Locale.getDefault().getDisplayLanguage()).append("\n");
        return sb.toString();
    }

    /**
     * Avoids repeating the maker when the model already starts with it. Maker "ABC" with model
     * "ABC 10" gives "ABC 10", and with model "10" gives "ABC 10". The check is case-sensitive, so
     * "abc" with "ABC 10" gives "abc ABC 10".
     */
    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer))
            return model;
        else
            return manufacturer + " " + model;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_contacts;
    }
}
