/*
 * Binds DialogRGPD's views for ButterKnife. The constructor finds the WebView and close button in
 * the source view, puts the WebView into the dialog's field and sends close clicks to close().
 * unbind() drops the field, the listener and both references, and can run only once.
 */
package com.brimelia.topsante.dialogs;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimelia.topsante.R;

public class DialogRGPD_ViewBinding implements Unbinder {
    private DialogRGPD target;

    private View view7f0a00c3;

    public DialogRGPD_ViewBinding(final DialogRGPD target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, naming the field in the message.
        target.mRGPDWebview = Utils.findRequiredViewAsType(source, R.id.dialog_rgpd_webview, "field 'mRGPDWebview'", WebView.class);
        view = Utils.findRequiredView(source, R.id.dialog_rgpd_close, "method 'close'");
        view7f0a00c3 = view;
        // The debouncing listener drops a click that arrives before the earlier one is handled, so
        // close() runs once per double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        DialogRGPD target = this.target;
        // Unbinding twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRGPDWebview = null;

        view7f0a00c3.setOnClickListener(null);
        view7f0a00c3 = null;
    }
}
