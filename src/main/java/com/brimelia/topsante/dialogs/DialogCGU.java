/*
 * Shows a cancelable fullscreen dialog whose WebView loads a fixed remote HTML page. display()
 * builds the dialog with the fullscreen argument and shows it under DIALOG_TAG. Once the view
 * exists, onViewCreated sets up and loads the WebView, and the close button, bound through
 * ButterKnife, closes the dialog.
 */
package com.brimelia.topsante.dialogs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.BaseActivity;

public class DialogCGU extends BaseDialog {
    public final static String DIALOG_TAG = DialogCGU.class.getSimpleName();
    @BindView(R.id.dialog_webview)  WebView mCGUWebview;

    public static DialogCGU display(BaseActivity activity) {
        DialogCGU dialogCGU = new DialogCGU ();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        dialogCGU.setArguments(args);
        dialogCGU.setCancelable(true);
        dialogCGU.show(activity.getSupportFragmentManager(), DIALOG_TAG);
        return dialogCGU;
    }

    @OnClick(R.id.dialog_close)
    void close() {
        closeDialog(1);
    }

    @Override public void onResume () {
        super.onResume ();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // mCGUWebview has to be bound before this runs, or displayWebview fails on a null field.
        displayWebview();
    }

    public void displayWebview() {
       mCGUWebview.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.white));
       // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
       // handing it to a browser app.
       mCGUWebview.setWebViewClient(new WebViewClient());
       mCGUWebview.loadUrl("https://static.kiosk.example/kiosques/CGU-Application.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cgu;
    }
}
