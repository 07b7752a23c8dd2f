// Stands in for com.google.android.material.snackbar.SnackbarContentLayout (Material 1.4.0): the bar's
// content, a message and an action button (hidden: no action is ever set here), as public fields.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {

    public final TextView messageView;
    public final Button actionView;

    public SnackbarContentLayout(Context context) {
        super(context);
        // Built in code, where the library inflates these views from a layout resource.
        messageView = new TextView(context);
        actionView = new Button(context);
        actionView.setVisibility(View.GONE);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(actionView);
    }
}
