package placement;

import com.yahoo.ads.RequestMetadata;

/**
 * Describes a placement: the ad class it loads and the request metadata sent with it; subclasses
 * give the request timeout and the expiration time from their configuration.
 */
public abstract class PlacementConfig {
    public final Class<?> adClass;
    public final RequestMetadata requestMetadata;

    /**
     * Both values are stored exactly as given.
     */
    public PlacementConfig(Class<?> adClass, RequestMetadata requestMetadata) {
        this.adClass = adClass;
        this.requestMetadata = requestMetadata;
    }

    /** The number of milliseconds to wait for an ad request. */
    public abstract int getRequestTimeout();

    /** The time in millis at which a loaded ad expires, or 0 for never. */
    public abstract long getExpirationTime();
}
