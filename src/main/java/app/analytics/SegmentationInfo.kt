/*
 * Wraps Flurry publisher segmentation: fetchSegmentationData starts a fetch and logs any exception
 * instead of throwing it, and getPublisherData reads the segmentation map only while a Flurry
 * session is active.
 */
package app.analytics

import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPublisherSegmentation
import com.yahoo.ads.Logger

object SegmentationInfo {
    private val logger: Logger =
        Logger.f(SegmentationInfo::class.java)

    fun fetchSegmentationData() {
        try {
            logger.a("Invoking Flurry segmentation publisher data fetch")
            FlurryPublisherSegmentation.fetch()
        } catch (ignore: Exception) {
            logger.d("Unable to get publisher segmentation data from Flurry Analytics", ignore)
        }
    }

    fun getPublisherData(): Map<String?, String?>? {
        // With no active session it returns null without querying Flurry, so callers must handle
        // null.
        if (!FlurryAgent.isSessionActive()) {
            logger.c("Flurry Analytics must be initialized to get publisher data")
            return null
        }
        return FlurryPublisherSegmentation.getPublisherData()
    }
}
