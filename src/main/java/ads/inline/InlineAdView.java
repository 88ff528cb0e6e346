package ads.inline;

import android.view.View;

import com.yahoo.ads.b_2;
import com.yahoo.ads.ErrorInfo;

/**
 * An inline ad request to be loaded and shown in a view.
 */
public abstract interface InlineAdView extends b_2 {
    /**
     * Loads an ad
     */
    void loadAd();

    /**
     * Checks whether the ad is loaded.
     * @return true if it is likely that InlineAdView can successfully call show()
     */
    boolean isLoaded();

    /**
     * Get the view that will contain the inline ad.
     * @return the View that will contain the ad
     */
    View getView();

    /**
     * Sets whether the ad should be automatically refreshed or not.
     * @param isAutoRefreshing whether the ad should be automatically refreshed or not
     */
    void setAutoRefresh(final boolean isAutoRefreshing);

    /**
     * Checks whether the ad has expired.
     */
    boolean isExpired();

    /**
     * Sets the listener that receives the status callbacks of InlineAdView
     */
    void setListener(InlineAdListener adListener);

    /**
     * Returns the size of the loaded ad, described by width and height in the same units the
     * caller passed to AdSize2.
     */
    public AdSize2 getAdSize();

    /**
     * Allow the client to explicitly release the view
     * when it is removed.
     */
    void release();

    /**
     * Inline listener callback interface for various
     * state of the creative.
     */
    interface InlineAdListener {
        /**
         * Called once an ad has loaded, after which isLoaded() is expected to report true.
         */
        void onAdLoaded();

        /**
         * Receives the failure details when loading or showing the ad fails.
         */
        void onAdError(ErrorInfo error);

        void onAdClicked();

        /**
         * Fired when an interaction takes the user out of the app, typically right after a click.
         */
        void onAdLeftApplication();

        /**
         * Expanded and collapsed are paired callbacks, so each expansion should later be matched
         * by a collapse.
         */
        void onAdExpanded();

        void onAdCollapsed();
    }
}
