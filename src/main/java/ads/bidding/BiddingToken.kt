/*
 * Builds a JSON bidding payload, compresses it, and trims it when the compressed string is too
 * large. trimBiddingToken first calls buildBiddingPayload, which adds a version, SDK edition info,
 * optional passthrough data and the privacy section from PrivacyData. It then compresses the
 * payload's string form. When the result is over the byte limit, it drops "passthrough", adds a
 * "trimError" marker and compresses again.
 */
package ads.bidding

import androidx.annotation.VisibleForTesting
import app.support.JsonCompression
import app.support.JsonHelper
import com.yahoo.ads.YASAds
import com.yahoo.ads.Logger
import org.json.JSONException
import org.json.JSONObject

internal object BiddingToken {
    @JvmField
    val logger = Logger.f(BiddingToken::class.java)

    /**
     * Returns the compressed token. Returns null if the payload can't be built or a JSONException
     * happens while trimming. A maxSize of zero or less turns trimming off.
     */
    @JvmStatic
    fun trimBiddingToken(maxSize: Int): String? {
        var compressedJsonBiddingToken: String? = null
        val tokenData = buildBiddingPayload()
        if (tokenData != null) {
            compressedJsonBiddingToken = JsonCompression.compress(tokenData.toString())
            // Size is the byte length of the string in the platform default charset, not its
            // character count. Example: with maxSize 4000, a 5200-byte token takes the trimming
            // path.
            if (compressedJsonBiddingToken != null && compressedJsonBiddingToken.toByteArray().size > maxSize && maxSize > 0) {
                tokenData.remove("passthrough")
                logger.h("Trim Step 1 - trimmed flurry segmentation data from bidding token. Bidding token size is: " + compressedJsonBiddingToken.toByteArray().size)
                try {
                    tokenData.put("trimError", 1)
                    compressedJsonBiddingToken = JsonCompression.compress(tokenData.toString())
                    // If dropping passthrough brings the token under the limit (say 3800 of 4000
                    // bytes), it is returned with trimError 1.
                    if (compressedJsonBiddingToken.toByteArray().size <= maxSize) {
                        return compressedJsonBiddingToken
                    }
                    // Otherwise the marker becomes 4 and that recompressed string is returned as
                    // it is.
                    tokenData.put("trimError", 4)
                    return JsonCompression.compress(tokenData.toString())
                } catch (ex: JSONException) {
                    logger.d("Error trimming the bidding token.", ex)
                }
                // Reached only when a put or compress step threw JSONException.
                return null
            } else {
                logger.h("No Bidding Token trimming required")
            }
        }
        // Holds the untrimmed compressed token, or null when buildBiddingPayload returned null.
        return compressedJsonBiddingToken
    }

    /**
     * Assembles tversion, env.sdkInfo.editionId, optional passthrough and privacy into one object.
     * Any JSONException, including one from PrivacyData, makes it return null instead of a partial
     * payload.
     */
    @VisibleForTesting
    fun buildBiddingPayload(): JSONObject? {
        val biddingData = JSONObject()
        val envData = JSONObject()
        val sdkInfoData = JSONObject()
        val passthroughData = JSONObject()
        try {
            biddingData.put("tversion", "2.0")

            val sdkInfo = YASAds.getSDKInfo()
            sdkInfoData.put("editionId", sdkInfo.editionId)

            JsonHelper.putNonEmptyJson(envData, "sdkInfo", sdkInfoData)
            JsonHelper.putNonEmptyJson(biddingData, "env", envData)


            val segmentation = YASAds.w()
            // "passthrough" is added only when this value is non-null. trimBiddingToken removes it
            // first when shrinking the token.
            if (segmentation != null) {
                JsonHelper.putNonEmptyJson(passthroughData, "flurryAnalytics", JSONObject(segmentation))
                JsonHelper.putNonEmptyJson(biddingData, "passthrough", passthroughData)
            }

            JsonHelper.putNonEmptyJson(biddingData, "privacy", PrivacyData.buildPrivacyData())

            return biddingData
        } catch (ex: JSONException) {
            logger.d("Unable to get bidding token.", ex)
        }
        return null
    }
}
