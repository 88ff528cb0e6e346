// Stand-in for the Tapjoy SDK's TJCorePlacement (not served by any registry): a placement's context and data.
// h() and i() are the SDK's synthetic accessors that its inner classes (TJCorePlacement$4) call.
// No anonymous classes here: TJCorePlacement$4 is a class of its own in src/main/java.
package com.tapjoy;

import android.content.Context;

public class TJCorePlacement {
    private final Context context;
    private final TJPlacementData placementData;

    public TJCorePlacement(Context context, String placementName) {
        this.context = context;
        this.placementData = new TJPlacementData(placementName);
    }

    static Context h(TJCorePlacement placement) {
        return placement.context;
    }

    static TJPlacementData i(TJCorePlacement placement) {
        return placement.placementData;
    }
}
