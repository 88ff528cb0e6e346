/*
 * Builds the "privacy" JSON section used by the bidding payload. It first adds one entry per item
 * from YASAds.o(), keyed by the item's a() value, with that item's b() data merged under "pub". It
 * then merges in the gdpr, ccpa and coppa objects built by the three helper methods. Each helper
 * nests its flags as section → sub-object → flag, and sets a flag only when the matching
 * configuration key is true.
 */
package ads.bidding

import app.support.JsonHelper
import com.yahoo.ads.YASAds
import com.yahoo.ads.Configuration
import org.json.JSONException
import org.json.JSONObject

internal object PrivacyData {
    @JvmStatic
    @Throws(JSONException::class)
    fun buildPrivacyData(): JSONObject? {
        val privacyData = JSONObject()
        // Items sharing the same a() key overwrite each other, so the last one wins.
        for (network in YASAds.o()) {
            val networkData = JSONObject()

            val networkPrivacyData = JSONObject()
            // Merging into a fresh object keeps the item's own data separate from the wrapper
            // placed under "pub".
            JsonHelper.mergeJson(networkPrivacyData, network.b())
            networkData.put("pub", networkPrivacyData)
            privacyData.put(network.a(), networkData)
        }
        // The three fixed sections are merged after the per-item entries, in gdpr, ccpa, coppa
        // order.
        JsonHelper.mergeJson(privacyData, buildGdpr())
        JsonHelper.mergeJson(privacyData, buildCcpa())
        JsonHelper.mergeJson(privacyData, buildCoppa())
        return privacyData
    }

    @Throws(JSONException::class)
    fun buildCcpa(): JSONObject? {
        val privacyData = JSONObject()
        val ccpa = JSONObject()
        val pub = JSONObject()
        if (Configuration.b("com.yahoo.ads.core", "ccpaApplies", false)) {
            pub.put("inScope", true)
        }
        JsonHelper.putNonEmptyJson(ccpa, "pub", pub)
        JsonHelper.putNonEmptyJson(privacyData, "ccpa", ccpa)
        return privacyData
    }

    @Throws(JSONException::class)
    fun buildCoppa(): JSONObject? {
        val privacyData = JSONObject()
        val coppa = JSONObject()
        val pub = JSONObject()
        if (Configuration.b("com.yahoo.ads.core", "coppaApplies", false)) {
            pub.put("applies", true)
        }
        JsonHelper.putNonEmptyJson(coppa, "pub", pub)
        JsonHelper.putNonEmptyJson(privacyData, "coppa", coppa)
        return privacyData
    }

    @Throws(JSONException::class)
    fun buildGdpr(): JSONObject? {
        val privacyData = JSONObject()
        val gdpr = JSONObject()
        val sdk = JSONObject()
        val pub = JSONObject()
        // putOpt stores nothing when the value is null, so sdk can stay empty.
        sdk.putOpt("ipInScope", YASAds.r())
        if (Configuration.b("com.yahoo.ads.core", "gdprApplies", false)) {
            pub.put("inScope", true)
        }
        JsonHelper.putNonEmptyJson(gdpr, "sdk", sdk)
        JsonHelper.putNonEmptyJson(gdpr, "pub", pub)
        JsonHelper.putNonEmptyJson(privacyData, "gdpr", gdpr)
        return privacyData
    }
}
