package app.analytics

import android.content.Context
import android.util.Log
import app.support.TextUtil
import app.support.ThreadUtils
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryConsent
import com.flurry.android.FlurryEvent
import com.yahoo.ads.Logger
import com.yahoo.ads.YASAds
import com.yahoo.ads.g0_2
import com.yahoo.ads.CcpaConsent
import com.yahoo.ads.Configuration
import com.yahoo.ads.GdprConsent
import q9.b_2
import q9.c_2

/**
 * FlurryAudiencesPlugin
 *
 * This class is the Yahoo Audiences Platform Flurry Analytics
 * Plugin.  This plugin supports bridging based on the following
 * ad events:
 *
 *   * com.yahoo.ads.impression
 *   * com.yahoo.ads.click
 *
 * These section outlines how the plugin behaves in response to each
 * event.
 *
 * __com.yahoo.ads.impression__
 *
 * When this event is received the plugin logs the Flurry
 * FlurryEvent.AD_IMPRESSION event to the Flurry SDK.
 *
 * __com.yahoo.ads.click__
 *
 * When this event is received the plugin logs the Flurry
 * FlurryEvent.AD_CLICK event to the Flurry SDK.
 *
 * The Flurry Audiences Plugin also sets the Flurry log level based on
 * the Yahoo Ad SDK log level.
 *
 */
class FlurryAudiencesPlugin(private val context: Context) : g0_2(
    context, "com.yahoo.audiences", "Yahoo Audiences Plugin"
) {
    private val logger: Logger =
        Logger.f(FlurryAudiencesPlugin::class.java)
    private var ttlTask: ThreadUtils.ScheduledTask? = null

    /**
     * Impression event receiver
     */
    private val impressionReceiver: b_2 = object : b_2 {
        override fun b(key: String, value: Any?) {
            val event = FlurryEvent.AD_IMPRESSION
            FlurryAgent.logEvent(event, null)
            if (Logger.j(Log.DEBUG)) {
                logger.a("Flurry Analytics event logged: $event")
            }
        }
    }

    /**
     * Click event receiver
     */
    private val clickReceiver: b_2 = object : b_2 {
        override fun b(key: String, value: Any?) {
            val event = FlurryEvent.AD_CLICK
            FlurryAgent.logEvent(event, null)
            if (Logger.j(Log.DEBUG)) {
                logger.a("Flurry Analytics event logged: $event")
            }
        }
    }

    /**
     * Log level change receiver
     */
    private val logLevelReceiver: b_2 = object : b_2 {
        override fun b(key: String, value: Any?) {
            if (value is Logger.a_2) {
                if (Logger.j(Log.DEBUG)) {
                    logger.a("Flurry Analytics log level change: " + Logger.n(value.a))
                }
                applyLogLevel(value.a)
            }
        }
    }

    /**
     * Data privacy change receiver
     */
    private val privacyReceiver: b_2 = object : b_2 {
        override fun b(key: String, value: Any?) {
            if (Logger.j(Log.DEBUG)) {
                logger.a("Flurry Analytics data privacy changed")
            }
            applyPrivacySettings()
        }
    }

    /**
     * Configuration change receiver
     */
    private val configReceiver: b_2 = object : b_2 {
        override fun b(key: String, value: Any?) {
            if (value is Configuration.a_2) {
                if ("com.yahoo.ads.flurry.analytics" == value.a &&
                    "flurryApiKey" == value.b
                ) {
                    if (Logger.j(Log.DEBUG)) {
                        logger.a("Flurry Analytics api key change: " + value.c)
                    }
                    // Initialization is skipped inside initFlurry when a session is already
                    // active, but the publisher data fetch still runs.
                    initFlurry(value.c as String)
                } else if ("com.yahoo.ads.core" == value.a &&
                    "gdprApplies" == value.b
                ) {
                    if (Logger.j(Log.DEBUG)) {
                        logger.a("GDPR Applies change: " + value.c)
                    }
                    applyGdprConsent()
                } else if ("com.yahoo.ads.core" == value.a &&
                    "ccpaApplies" == value.b
                ) {
                    if (Logger.j(Log.DEBUG)) {
                        logger.a("CCPA Applies change: " + value.c)
                    }
                    applyCcpaOptOut()
                } else if ("com.yahoo.ads.core" == value.a &&
                    "flurryPublisherPassthroughTtl" == value.b
                ) {
                    if (Logger.j(Log.DEBUG)) {
                        logger.a("Flurry Passthrough TTL change: " + value.c)
                    }
                    // A pending scheduled refetch is cancelled before starting a new fetch, so the
                    // new TTL takes effect instead of the old timer also firing.
                    if (ttlTask != null) {
                        ttlTask!!.cancel()
                    }
                    fetchPublisherData()
                }
            }
        }
    }

    override fun d() {
        logger.a("Flurry Analytics plugin enabled")

        // init flurry and apply settings
        initFlurry(getFlurryApiKey())
        applyLogLevel(Logger.g())
        applyPrivacySettings()

        // register handlers
        logger.a("Registering event receivers")
        c_2.g(impressionReceiver, "com.yahoo.ads.impression")
        c_2.g(clickReceiver, "com.yahoo.ads.click")
        c_2.g(logLevelReceiver, "com.yahoo.ads.loglevel.change")
        c_2.g(privacyReceiver, "com.yahoo.ads.dataprivacy.change")
        c_2.g(configReceiver, "com.yahoo.ads.configuration.change")
    }

    /**
     * Kicks off a background fetch of the publisher data when a Flurry
     * session is active.  The fetch reschedules itself after the
     * "flurryPublisherPassthroughTtl" period.
     */
    private fun fetchPublisherData() {
        if (!FlurryAgent.isSessionActive()) {
            return
        }
        // Runs only while a session is active; when none is active nothing is fetched and no
        // refetch is scheduled.
        ThreadUtils.runOnWorkerThread(object : Runnable {
            override fun run() {
                SegmentationInfo.fetchSegmentationData()
                // Stores the fetched data, possibly null, under the flurry analytics configuration
                // key.
                Configuration.o(
                    SegmentationInfo.getPublisherData(),
                    "com.yahoo.ads.flurry.analytics",
                    "flurryPublisherDataKey", null
                )
                if (Logger.j(Log.DEBUG)) {
                    logger.a(
                        "Flurry Analytics publisher data fetched: " +
                                SegmentationInfo.getPublisherData()
                    )
                }

                // re-schedule
                ttlTask = scheduleTtl(this)
            }
        })
    }

    /**
     * Schedules a runnable to run after the TTL period.
     * @param runnable : the runnable to run
     * @return the scheduled task
     */
    private fun scheduleTtl(runnable: Runnable): ThreadUtils.ScheduledTask {
        // The TTL is used as a delay in milliseconds; the default of 12 * 60 * 60 * 1000 is
        // 43,200,000, twelve hours.
        return ThreadUtils.runOnWorkerThreadDelayed(runnable, getPassthroughTtl().toLong())
    }

    /**
     * Sets Flurry GDPR consent settings.  The method uses the
     * "gdprApplies" configuration option and the GDPR consent string
     * to determine the value to apply to the Flurry Analytics SDK.
     */
    private fun applyGdprConsent() {
        val consentStrings: Map<String, String>? = buildConsentStrings()
        // Defaults to false when the core configuration has no gdprApplies value.
        val gdprApplies: Boolean = Configuration.b(
            "com.yahoo.ads.core",
            "gdprApplies", false
        )
        FlurryAgent.updateFlurryConsent(FlurryConsent(gdprApplies, consentStrings))
        if (Logger.j(Log.DEBUG)) {
            logger.a("Flurry Analytics isGdprScope is set to $gdprApplies")
            logger.a("Flurry Analytics consentStrings is set to $consentStrings")
        }
    }

    /**
     * Sets Flurry privacy settings.  This method applies the CCPA and
     * GDPR settings.  It is called both for initialization and on data
     * privacy change.
     */
    private fun applyPrivacySettings() {
        // CCPA is applied before GDPR; the two settings are independent Flurry calls.
        applyCcpaOptOut()
        applyGdprConsent()
    }

    private fun applyLogLevel(level: Int) {
        // Logging is always enabled; only the level controls what Flurry outputs.
        FlurryAgent.setLogEnabled(true)
        FlurryAgent.setLogLevel(level)
        if (Logger.j(Log.DEBUG)) {
            logger.a("Flurry Analytics LogLevel: " + Logger.n(level))
        }
    }

    fun buildConsentStrings(): Map<String, String>? {
        val gdprConsent = YASAds.n("gdpr") as? GdprConsent
        // A missing or empty consent string yields null instead of an empty map.
        return if (gdprConsent != null && !TextUtil.isEmpty(gdprConsent.c())) {
            mapOf("iab" to gdprConsent.c())
        } else null

    }

    fun getPassthroughTtl(): Int {
        return Configuration.d("com.yahoo.ads.core",
            "flurryPublisherPassthroughTtl", (12 * 60 * 60 * 1000)
        )
    }

    private fun getFlurryApiKey(): String? {
        return Configuration.getString("com.yahoo.ads.flurry.analytics",
            "flurryApiKey", null
        )
    }

    /**
     * Initialize Flurry
     *
     * @param flurryApiKey - The Flurry API key
     */
    private fun initFlurry(flurryApiKey: String?) {
        // Without a key Flurry is not started, but fetchPublisherData is still called and returns
        // early if no session exists.
        if (TextUtil.isEmpty(flurryApiKey)) {
            logger.c("Flurry Analytics not initialized. Flurry api key not found.")
        } else {
            if (FlurryAgent.isSessionActive()) {
                logger.p("Flurry Analytics session already started")
            } else {
                if (Logger.j(Log.DEBUG)) {
                    logger.a("Flurry Analytics api key is set to $flurryApiKey")
                }
                FlurryAgent.Builder()
                    .build(context, flurryApiKey!!)
                val sdkInfo = YASAds.getSDKInfo()
                FlurryAgent.addOrigin("yas", sdkInfo.editionId)
            }
        }
        fetchPublisherData()
    }

    private fun applyCcpaOptOut() {
        val ccpaApplies: Boolean = Configuration.b(
            "com.yahoo.ads.core",
            "ccpaApplies", false
        )
        val optOut = YASAds.n("ccpa") as? CcpaConsent
        // Data sale is opted out when CCPA applies or whenever a non-empty CCPA consent value
        // exists, even if ccpaApplies is false.
        val dataSaleOptOutCCPA =
            (ccpaApplies || (optOut != null && !TextUtil.isEmpty(optOut.c())))
        FlurryAgent.setDataSaleOptOut(dataSaleOptOutCCPA)
        if (Logger.j(Log.DEBUG)) {
            logger.a("Flurry Analytics dataSaleOptOutCCPA is set to $dataSaleOptOutCCPA")
        }
    }

    override fun e(): Boolean {
        return true
    }
}
