/*
 * Non-fullscreen dialog showing an image that Glide loads from a fixed URL, plus a button that
 * calls Utils.openMag and then dismisses. display() clears mIsFullscreen before showing, so
 * getDialogStyle picks the regular style. Lifecycle steps are logged under LOG_TAG, and onResume
 * reports the screen to TagManager.
 */
package com.brimelia.topsante.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brimelia.topsante.R;
import com.brimelia.topsante.managers.TagManager;
import com.brimelia.topsante.models.StatEvent;
import com.brimelia.topsante.tools.Utils;

public class DialogMag extends BaseDialog {
    public final static String LOG_TAG = DialogMag.class.getSimpleName();
    public static DialogMag display(AppCompatActivity activity) {
        final DialogMag dialogMag = new DialogMag ();
        // Set on the field directly, before show, so it is already in place when the dialog style
        // is chosen.
        dialogMag.mIsFullscreen = false;
        dialogMag.show(activity.getSupportFragmentManager(), "search");
        return dialogMag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.i(LOG_TAG, "lifecycle dialog onCreateDialog");
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(LOG_TAG, "lifecycle dialog onViewCreated");
        final Activity activity = getActivity();
        // When the dialog has no activity or the activity is finishing, the setup is skipped and
        // the view keeps no click listener and no image.
        if (activity != null && !activity.isFinishing()) {
            TextView button = view.findViewById(R.id.item_mag_get);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.openMag(activity);
                    // Dismisses right after handing off to openMag, so the dialog does not stay
                    // behind it.
                    dismiss();
                }
            });
            ImageView imageView = view.findViewById(R.id.item_picture);
            String url = "https://www.magshop.example/shop-api/url-image/13/titre";
            // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so a new showing
            // fetches it from the URL again unless it is still in the memory cache.
            RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE);
            Glide.with(activity).load(url).apply(options).into(imageView);
        }
    }

    @Override public void onResume () {
        super.onResume ();
        Log.i(LOG_TAG, "lifecycle dialog onResume");
        TagManager.send(getActivity(), StatEvent.getScreenEvent("magazine"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mag;
    }
}
