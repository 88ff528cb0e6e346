package ads.inline;

import com.yahoo.ads.YASAds;
import com.yahoo.ads.Logger;
import com.yahoo.ads.RequestMetadata;
import com.yahoo.ads.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import placement.PlacementConfig;

public class InlineAdPlacement extends PlacementConfig {
    public static final Logger logger = Logger.f(InlineAdPlacement.class);
    /**
     * Null or non-positive means no refresh interval is set; see isRefreshIntervalSet().
     */
    public Integer refreshInterval = null;

    public InlineAdPlacement(String placementId, RequestMetadata request, List<AdSize2> adSizes) {
        super(InlineAd.class, buildRequest(request, placementId, adSizes));
    }

    public static RequestMetadata buildRequest(final RequestMetadata request, final String placementId, final List<AdSize2> adSizes) {
        // A null request is replaced with the SDK-wide default so a request object is always
        // returned.
        RequestMetadata newRequest = request;

        if (newRequest == null) {
            newRequest = YASAds.y();
        }

        // Empty sizes or a missing id return the request without the inline type, id or sizes
        // added.
        if (adSizes == null || adSizes.isEmpty()) {
            logger.p("AdSizes cannot be null or empty");

            return newRequest;
        }

        if (placementId == null) {
            logger.p("Placement id cannot be null");

            return newRequest;
        }

        List<AdSize2> newAdSizes = new ArrayList<AdSize2>();

        // iterate over adSizes and validate each adSizes
        for (AdSize2 adSize : adSizes) {
            // Sizes with a zero or negative side are dropped; if all are dropped, adSizes becomes
            // null via toSizeMapList.
            if (adSize.height <= 0 || adSize.width <= 0) {
                logger.p("Ad size dimensions must be greater than zero.  Not using AdSize: " + adSize);
            } else {
                newAdSizes.add(adSize);
            }
        }

        // build the request
        RequestMetadata.Builder builder = new RequestMetadata.Builder(newRequest);

        Map<String, Object> parameters = builder.d();

        // The builder may hold no parameters yet, so start a fresh map before adding keys.
        if (parameters == null) {
            parameters = new HashMap<String, Object>();
        }

        // These keys overwrite any same-named values already in the request parameters.
        parameters.put("type", "inline");
        parameters.put("id", placementId);
        parameters.put("adSizes", toSizeMapList(newAdSizes));

        return builder.f(parameters).build();
    }

    /**
     * Convert AdSize to an HashMap.
     *
     * <pre>{@code
     *     Map<String, Integer> size = new HashMap<String, Integer>();
     *     size.put("h", Integer.valueOf(250));
     *     size.put("w", Integer.valueOf(300));
     * }</pre>
     *
     * @param adSize AdSize to convert
     * @return HashMap representation of AdSize
     * @see #toSizeMapList(java.util.List)
     */
    public static Map<String, Integer> toSizeMap(AdSize2 adSize) {
        Map<String, Integer> size = null;

        // Returns null for a null size; toSizeMapList still adds that null to its list.
        if (adSize == null) {
            logger.p("AdSize cannot be null");
        } else {
            size = new HashMap<String, Integer>();
            size.put("h", Integer.valueOf(adSize.height));
            size.put("w", Integer.valueOf(adSize.width));
        }

        return size;
    }

    /**
     * Converts a list of AdSizes to list of AdSize hash maps.
     *
     * <pre>{@code
     *     List<Map<String, Integer>> sizes = new ArrayList<Map<String, Integer>>();
     *     Map<String, Integer> size1 = new HashMap<String, Integer>();
     *     size1.put("h", Integer.valueOf(250));
     *     size1.put("w", Integer.valueOf(300));
     *     sizes.add(size1);
     * }</pre>
     *
     * @param adSizes AdSizes to convert.
     * @return List of HashMap representations of AdSizes.
     * @see #toSizeMap(AdSize2)
     */
    public static List<Map<String, Integer>> toSizeMapList(List<AdSize2> adSizes) {
        List<Map<String, Integer>> result = null;

        // Null or empty input yields null rather than an empty list.
        if (adSizes == null || adSizes.isEmpty()) {
            logger.p("AdSizes array cannot be null or empty");
        } else {
            result = new ArrayList<Map<String, Integer>>();
            Map<String, Integer> size;

            // iterate over adSizes
            for (AdSize2 adSize : adSizes) {
                size = toSizeMap(adSize);

                result.add(size);
            }
        }

        return result;
    }

    /**
     * The number of milliseconds to wait for an ad request.
     */
    @Override
    public int getRequestTimeout() {
        return Configuration.d("com.yahoo.ads.inlineplacement", "inlineAdRequestTimeout", 10000);
    }

    /**
     * The time in millis at which the ad will expire, or 0 if the timeout is not positive.
     */
    @Override
    public long getExpirationTime() {
        long defaultExpirationTimeoutInMillis = Configuration.d("com.yahoo.ads.inlineplacement", "inlineAdExpirationTimeout", 3600000);
        long expireTimeMillis = 0L;
        // A zero or negative configured timeout means the ad never expires, signalled by 0;
        // otherwise, for example, 3600000 ms ahead of the current time.
        if (defaultExpirationTimeoutInMillis > 0) {
            expireTimeMillis = System.currentTimeMillis() + defaultExpirationTimeoutInMillis;
        }
        return expireTimeMillis;
    }

    public int getMinRefreshInterval() {
        return Configuration.d("com.yahoo.ads.inlineplacement", "minInlineRefreshInterval", 20000);
    }

    /**
     * Gets the refresh interval for the inline ad
     * @return the refresh interval in millis, at least the minimum interval if set, otherwise the raw value
     */
    public Integer getRefreshInterval() {
        if (isRefreshIntervalSet()) {
            // Clamped to the configured minimum: 5000 with the default 20000 minimum returns
            // 20000.
            return Math.max(refreshInterval, getMinRefreshInterval());
        }
        // Returns null or the non-positive raw value unchanged when no interval is set.
        return refreshInterval;
    }

    public boolean isRefreshIntervalSet() {
        return (refreshInterval != null && refreshInterval > 0);
    }
}
