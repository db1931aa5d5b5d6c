/*
 * Fullscreen dialog showing HTML text from Utils.getRGPDText in a WebView. display() shows the
 * dialog and then stores the text in the static mContentRGPD. onViewCreated later passes that text
 * to loadDataWithBaseURL, and the bound close button closes the dialog.
 */
package com.brimelia.topsante.dialogs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brimelia.topsante.R;
import com.brimelia.topsante.activities.BaseActivity;
import com.brimelia.topsante.tools.Utils;

public class DialogRGPD extends BaseDialog {
    public final static String DIALOG_TAG = DialogRGPD.class.getSimpleName();
    /**
     * Static, so it keeps the text from the last display() call across instances, and stays empty
     * until display() first runs.
     */
    private static String mContentRGPD = "";

    @BindView(R.id.dialog_rgpd_webview)  WebView mRGPDWebview;

    public static DialogRGPD display(BaseActivity activity) {
        DialogRGPD dialogRGPD = new DialogRGPD();
        Bundle args = new Bundle();
        args.putBoolean("arg_is_fullscreen", true);
        dialogRGPD.setArguments(args);
        dialogRGPD.setCancelable(true);
        dialogRGPD.show(activity.getSupportFragmentManager(), DIALOG_TAG);
        // show() only schedules the fragment transaction, so this text is set before onViewCreated
        // reads it.
        mContentRGPD = Utils.getRGPDText(activity);
        return dialogRGPD;
    }

    @OnClick(R.id.dialog_rgpd_close)
    void close() {
        closeDialog(1);
    }

    @Override public void onResume () {
        super.onResume ();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        displayWebview();
    }

    public void displayWebview() {
       // The base URL lets relative links and resources in the HTML resolve against a fixed site;
       // the last argument is the history URL.
       mRGPDWebview.loadDataWithBaseURL("https://www.healthmag.example", mContentRGPD, "text/html", "UTF-8", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rgpd;
    }
}
