// Stand-in for the Tapjoy SDK's TJAdUnitActivity (not served by any registry): the activity that shows a placement;
// it reads the placement data from the "placement_data" extra and finishes when there is none.
package com.tapjoy;

import android.app.Activity;
import android.os.Bundle;

public class TJAdUnitActivity extends Activity {
    private TJPlacementData placementData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placementData = (TJPlacementData) getIntent().getSerializableExtra("placement_data");
        if (placementData == null) {
            finish();
        }
    }
}
