package c.c.b.b.t;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import com.google.android.material.navigation.NavigationView;

public class f implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView c;

    public f(NavigationView nv){
        this.c = nv;
    }
    @Override
    public void onGlobalLayout() {
        c.getLocationOnScreen(c.n);
        // The top inset foreground is drawn only when the view's top edge sits at screen y 0.
        boolean shouldDrawTopInsetForeground = c.n[1] == 0;
        // The flag is written and e() is called only when the value changes, not on every layout
        // pass.
        if (c.k.r != shouldDrawTopInsetForeground) {
            c.k.r = shouldDrawTopInsetForeground;
            c.k.e();
        }
        c.setDrawTopInsetForeground(shouldDrawTopInsetForeground);
        Activity activity = null;
        // Unwraps ContextWrapper layers to reach the hosting Activity; if there is none, the
        // bottom setting stays as it was.
        for (Context context = c.getContext();
             context instanceof ContextWrapper;
             context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
        }
        if (activity != null) {
            // The view must fill the content height, and the navigation bar colour must not be
            // fully transparent.
            boolean shouldDrawBottomInsetForeground =
                    activity.findViewById(android.R.id.content).getHeight() == c.getHeight()
                    && Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            c.setDrawBottomInsetForeground(shouldDrawBottomInsetForeground);
        }
    }
}
