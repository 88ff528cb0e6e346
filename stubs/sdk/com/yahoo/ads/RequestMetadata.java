// Stand-in for the Yahoo Mobile SDK (YAS) com.yahoo.ads.RequestMetadata and its Builder (not served by any registry;
// the builder's d() and f() keep the short names the code calls): the placement data sent with an ad request.
package com.yahoo.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RequestMetadata {
    private final Map<String, Object> placementData;

    private RequestMetadata(Map<String, Object> placementData) {
        this.placementData = placementData == null ? null : Collections.unmodifiableMap(new HashMap<>(placementData));
    }

    public Map<String, Object> getPlacementData() {
        return placementData;
    }

    public static final class Builder {
        private Map<String, Object> placementData;

        /** A builder starting from a copy of the given metadata (or empty when null). */
        public Builder(RequestMetadata metadata) {
            if (metadata != null && metadata.placementData != null) {
                placementData = new HashMap<>(metadata.placementData);
            }
        }

        /** getPlacementData: a mutable copy, or null when none is set. */
        public Map<String, Object> d() {
            return placementData;
        }

        /** setPlacementData */
        public Builder f(Map<String, Object> data) {
            placementData = data;
            return this;
        }

        public RequestMetadata build() {
            return new RequestMetadata(placementData);
        }
    }
}
