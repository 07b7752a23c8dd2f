package c.c.b.b.t;

import android.view.View;

import b.i.j.p;
import b.i.j.z;

import c.c.b.b.s.s;
import c.c.b.b.s.t;

import com.google.android.material.navigation.NavigationBarView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Applies window insets as relative padding, adding them to the values held in the given state.
 */
public class d_2 implements s {

  @Override
  public z a(View view, z insets, t initialState) {
        // The state fields are changed in place, so each call adds to whatever earlier calls
        // added.
        initialState.d = initialState.d + insets.b();
        AtomicInteger atomicInteger = p.a;
        boolean isRtl = view.getLayoutDirection() == 1;

        int leftDiff = insets.c();
        int rightDiff = insets.d();

        // In right-to-left layouts the start edge is on the right, so the two side values swap
        // before being added to start and end.
        initialState.a = initialState.a + (isRtl ? rightDiff : leftDiff);
        initialState.c = initialState.c + (isRtl ? leftDiff : rightDiff);
        view.setPaddingRelative(initialState.a, initialState.b, initialState.c, initialState.d);

        return insets;
    }

    public d_2(NavigationBarView view) {}
}
