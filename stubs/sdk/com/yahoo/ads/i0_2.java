// Stand-in for the Yahoo Mobile SDK (YAS) RequestMetadata and its Builder (obfuscated there as
// com.yahoo.ads.i0_2 / i0_2.b_2; not served by any registry): the placement data sent with an ad request.
package com.yahoo.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class i0_2 {
    private final Map<String, Object> placementData;

    private i0_2(Map<String, Object> placementData) {
        this.placementData = placementData == null ? null : Collections.unmodifiableMap(new HashMap<>(placementData));
    }

    public Map<String, Object> getPlacementData() {
        return placementData;
    }

    public static final class b_2 {
        private Map<String, Object> placementData;

        /** A builder starting from a copy of the given metadata (or empty when null). */
        public b_2(i0_2 metadata) {
            if (metadata != null && metadata.placementData != null) {
                placementData = new HashMap<>(metadata.placementData);
            }
        }

        /** getPlacementData: a mutable copy, or null when none is set. */
        public Map<String, Object> d() {
            return placementData;
        }

        /** setPlacementData */
        public b_2 f(Map<String, Object> data) {
            placementData = data;
            return this;
        }

        /** build */
        public i0_2 a() {
            return new i0_2(placementData);
        }
    }
}
