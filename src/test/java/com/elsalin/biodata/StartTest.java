/*
 * Launches MainActivity once and checks the start screen: the header shows the app name, the empty
 * view shows instead of the list, and the floating button is visible.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void launchShowsTheListScreen() {
        MainActivity activity = launchMain();
        assertEquals(activity.getString(R.string.app_name), activity.headerText.getText().toString());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.fab.getVisibility());
    }
}
