/*
 * Picks the dialog theme from the inherited mIsFullscreen flag, fullscreen or regular.
 */
package com.brimelia.topsante.dialogs;

import com.brimelia.tools.baseproject.MyBaseDialog;
import com.brimelia.topsante.R;

public abstract class BaseDialog extends MyBaseDialog {
    @Override protected int getDialogStyle() {
        if (mIsFullscreen) return R.style.AppDialogFullscreenStyle;
        else               return R.style.AppDialogStyle;
    }
}
