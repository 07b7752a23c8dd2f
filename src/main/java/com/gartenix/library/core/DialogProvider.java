package com.gartenix.library.core;

import android.app.Dialog;

/**
 * Provides the rate dialog
 */
public interface DialogProvider {

    /**
     * Callback for the dialog provider
     */
    interface DialogCallback {
    }

    /**
     * Creates the dialog
     *
     * @return dialog
     */
    Dialog createDialog();
}
