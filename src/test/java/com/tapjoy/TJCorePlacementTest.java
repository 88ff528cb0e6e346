/*
 * Calls method a on TJCorePlacement$4, built for an offerwall placement with a content view id,
 * passing the app context, a base URL and an HTML body. It then reads the activity Robolectric
 * recorded as started. That activity must be TJAdUnitActivity in a new task, with a
 * TJPlacementData extra holding the placement name, URL, response, view id and a progress spinner.
 */
package com.tapjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The placement callback fills the placement data and starts the ad-unit activity. */
@RunWith(RobolectricTestRunner.class)
public class TJCorePlacementTest {
    @Test
    public void startsAdUnitActivityWithPlacementData() {
        Application app = ApplicationProvider.getApplicationContext();
        TJCorePlacement placement = new TJCorePlacement(app, "offerwall");
        new TJCorePlacement$4(placement, "view-1").a(app, "https://ads.example/page", "<html></html>");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(TJAdUnitActivity.class.getName(), intent.getComponent().getClassName());
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        TJPlacementData data = (TJPlacementData) intent.getSerializableExtra("placement_data");
        assertEquals("offerwall", data.getPlacementName());
        assertEquals("https://ads.example/page", data.getBaseURL());
        assertEquals("<html></html>", data.getHttpResponse());
        assertEquals("view-1", data.getContentViewId());
        assertTrue(data.hasProgressSpinner());
    }
}
