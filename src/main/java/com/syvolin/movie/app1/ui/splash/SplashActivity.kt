/*
 * Runs the launch screen. Once the terms are accepted (now or on an earlier launch), it reads
 * Firebase Remote Config and may stop at an update or ban prompt. It then copies ad frequencies
 * and player settings into sharedPrefStorage, builds an ad provider and, two seconds later, shows
 * a splash ad and starts the cache load in InitCacheViewModel. When that load finishes, a launch
 * counter decides whether a welcome dialog and an interstitial come before MainActivity. The
 * handler, advertisement and remoteConfig fields are shared by these callbacks, and onDestroy
 * clears pending posts and destroys the ad.
 */
package com.syvolin.movie.app1.ui.splash

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.ads.AdMobAdvertisement
import app.ads.AdProvider
import app.ui.base2.BaseViewBindingActivity
import app.binding.SplashActivityBinding
import com.app.domain.entity.AppResponse
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.safedk.android.utils.Logger
import app.dialog2.DialogManager
import extensions.showErrorMessage
import utils.Logger2
import helpers.VersionHelper
import java.util.Locale
import javax.inject.Inject
import utils.ExternalNavigator
import utils.NetworkUtils
import app.factory.InitCacheViewModel

class SplashActivity : BaseViewBindingActivity<SplashActivityBinding>() {


    @Inject
    lateinit var dialogManager: DialogManager

    /**
     * Set by loadAd from the stored ad type and null until then, so the ?. calls in
     * showWelcomeDialog and onDestroy do nothing if no ad was built.
     */
    private var advertisement: AdProvider? = null

    override fun inflateBinding(): SplashActivityBinding =
        SplashActivityBinding.inflate(layoutInflater)

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Main-looper handler that carries the delayed showSplashAd posts; onDestroy removes
     * everything still queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())

    lateinit var viewModel: InitCacheViewModel

    /**
     * Time in milliseconds of the last update prompt, loaded in checkAccess and compared against a
     * 48-hour gap in checkForUpdate.
     */
    private var lastUpdateCheckTime: Long = 0L

    override fun setupViews() {
        super.setupViews()

        viewModel = ViewModelProvider(this, viewModeFactory)
            .get(InitCacheViewModel::class.java)

        // initResult arriving means the cache load started from showSplashAd has finished, so the
        // ad-or-continue decision is made only after the splash ad step.
        viewModel.initResult.observe(this) {
            showAdOrContinue()
        }

        viewModel.response.observe(this) {
            handleAppResponse(it)
        }

        // Stays hidden while the terms dialog is up; startAdFlow shows it once the flow actually
        // begins.
        viewBinding.progressBar.isVisible = false

        val agreeTerm = sharedPrefStorage.getValue("agree_term", Boolean::class)

        // Agreeing continues into the ad flow, while cancelling closes the splash without opening
        // MainActivity.
        if (!agreeTerm) {
            dialogManager.showTermsDialog(
                sharedPrefStorage,
                agreeCallback = { startAdFlow() },
                cancelCallback = { finish() }
            )
        } else {
            // ✅ si ya aceptó, ejecuta directamente
            startAdFlow()
        }
    }

    override fun checkAccess() {
        mainComponent = (
            appComponent
                .getComponentBuilder().activity(this)
                .build()
        )
        // dialogManager is a lateinit field, so it is usable only after this injection.
        mainComponent.inject(this)

        super.checkAccess()

        Logger2.setEnabled(false)

        lastUpdateCheckTime = sharedPrefStorage.getValue("pivot_update_app", Long::class)

        // On the first launch no timestamp is stored, so the current time is saved. As a result a
        // pending upgrade is not prompted until 48 hours after first launch, unless isBanned is
        // set.
        if (lastUpdateCheckTime == 0L) {
            lastUpdateCheckTime = System.currentTimeMillis()
            sharedPrefStorage.putValue("pivot_update_app", lastUpdateCheckTime)
        }

        sharedPrefStorage.apply()

        // The settings and XML defaults are applied here, so later getString and getLong calls
        // return the defaults even when the fetch fails or is skipped.
        initRemoteConfig()
    }

    // muestra el anuncio o pasa al Main Activity
    private fun showAdOrContinue() {
        val allowAd = sharedPrefStorage.isAdAllowed

        // When offline or when ads are not allowed, the launch counter is not advanced and
        // MainActivity opens directly.
        if (!NetworkUtils.isConnected(this) || !allowAd) {
            goToMain()
            return
        }

        val freqAd: Int = sharedPrefStorage.getValue("freq_splash_ad", Long::class).toInt()
        var countDwn: Int = sharedPrefStorage.getValue("splash_click", Int::class)
        countDwn++
        sharedPrefStorage.putValue("splash_click", countDwn)


        // The counter is saved before this check. With freq_splash_ad 3, splash_click goes 1, 2, 3
        // and the third completed launch takes the welcome path. A frequency of 0 or less never
        // does.
        if (freqAd > 0 && countDwn % freqAd == 0) {
            showWelcomeDialog()
        } else {
            goToMain()
        }
    }

    /**
     * Any provider other than admob or facebook falls back to the AppLovin interstitial id.
     */
    private fun getInterstitialId(provider: String): String {
        return when (provider) {
            "admob" -> this.getString(R.string.amo_splash_interstitial_id)
            "facebook" -> this.getString(R.string.fb_splash_interstitial)
            else -> this.getString(R.string.applovin_splash_interstitial_id)
        }
    }

    private fun getNetworkAppId(provider: String): String {
        return when (provider) {
            "admob" -> "YOUR_ADMOB_TEST_DEVICE_ID"
            "facebook" -> "YOUR_FACEBOOK_TEST_DEVICE_ID"
            else -> ""
        }
    }

    /**
     * An error while starting MainActivity is only printed, and the splash stays open.
     */
    private fun goToMain() {
        try {
            viewBinding.progressBar.isVisible = false
            startActivityWithLog(this, Intent(this, MainActivity::class.java))
            finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initRemoteConfig() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1800)
            .setFetchTimeoutInSeconds(20)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }


    private fun onRemoteConfigResult(success: Boolean) {
        val ad = remoteConfig.getString("ad_types")

        // On success, the update check runs first. The copy into preferences and the ad load
        // happen only if that check lets the flow continue.
        if (success) {
            checkForUpdate(onRemoteConfigListener = {
                sharedPrefStorage.putValue("ad_types", ad)
                sharedPrefStorage.putValue(
                    "freq_splash_ad",
                    remoteConfig.getLong("freq_splash_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_video_ad",
                    remoteConfig.getLong("freq_video_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_genre_ad",
                    remoteConfig.getLong("freq_genre_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_season_ad",
                    remoteConfig.getLong("freq_season_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_episode_ad",
                    remoteConfig.getLong("freq_episode_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_bundle_ad",
                    remoteConfig.getLong("freq_bundle_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_series_ad",
                    remoteConfig.getLong("freq_series_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_native_ad",
                    remoteConfig.getLong("freq_native_ad")
                )
                sharedPrefStorage.putValue(
                    "freq_open_ad",
                    remoteConfig.getLong("freq_open_ad")
                )
                sharedPrefStorage.putValue(
                    "player_img",
                    remoteConfig.getString("player_img")
                )
                sharedPrefStorage.putValue(
                    "player_name",
                    remoteConfig.getString("player_name")
                )
                sharedPrefStorage.putValue(
                    "player_pkg",
                    remoteConfig.getString("player_pkg")
                )

                loadAd()

                handler.postDelayed(
                    { showSplashAd() },
                    2000L
                )

            })
        } else {
            // Without fresh config, loadAd uses whatever ad_types was saved on an earlier launch,
            // or admob if none was saved.
            loadAd()
            handler.postDelayed(
                { showSplashAd() },
                2000L
            )
        }
    }

    private fun loadAd() {
        val ad: String = sharedPrefStorage.getValue("ad_types", String::class, "admob")
        advertisement = AdProvider.createAd(
            context = this,
            adsType = ad,
            bannerId = "",
            interstitialId = getInterstitialId(ad),
            extraIdThree = getNetworkAppId(ad)
        )
    }

    private fun startAdFlow() {
        this.viewBinding.progressBar.isVisible = true
        // The offline path skips remote config and the update check entirely.
        if (NetworkUtils.isConnected(this)) {
            fetchRemoteConfig()
        } else {
            loadAd()

            handler.postDelayed(
                { showSplashAd() },
                2000L
            )
        }
    }


    private fun handleAppResponse(response: AppResponse) {
        // States other than 0 and 2 are ignored. State 2 always leads to MainActivity, with an
        // error message first if the device is offline.
        when (response.state) {
            0 -> {
                this.viewBinding.progressBar.isVisible = true
            }
            2 -> {
                if (!NetworkUtils.isConnected(this)) {
                    showErrorMessage(R.string.info_lose_internet)
                }
                goToMain()
            }
        }
    }

    private fun showWelcomeDialog() {

        val ad = sharedPrefStorage.getValue("ad_types", String::class, "admob")

        val showWelcome = remoteConfig.getBoolean("show_welcome")

        // Because && binds before ||, the dialog appears only when the ad type is facebook or
        // applovin and show_welcome is true. An admob type, for example, always goes straight to
        // the interstitial.
        if (ad != "facebook" && ad != "applovin" || !showWelcome) {
            advertisement?.loadInterstitial(true) { goToMain() }
            return
        }


        val countDwn: Int = sharedPrefStorage.getValue("open_clicks", Int::class)
        val language = Locale.getDefault().language
        var welcomeMsg = ""
        var btnMessage = ""
        // A Spanish locale gets the _es texts; every other language gets the _en texts.
        val isEs = language.equals("es", ignoreCase = true)

        welcomeMsg = if (isEs) {
            remoteConfig.getString("welcome_msg_es")
        } else {
            remoteConfig.getString("welcome_msg_en")
        }

        val welcomeIcon = remoteConfig.getString("welcome_icon")

        btnMessage = if (isEs) {
            remoteConfig.getString("welcome_btn_es")
        } else {
            remoteConfig.getString("welcome_btn_en")
        }


        // open_clicks grows by one each time the welcome dialog is shown; it is not read anywhere
        // else in this class.
        sharedPrefStorage.putValue("open_clicks", countDwn + 1)


        // The interstitial is requested only after the user taps the dialog button, and goToMain
        // runs from the interstitial callback.
        dialogManager.showAppWelcomeDialog(welcomeMsg, welcomeIcon, btnMessage) {
            advertisement?.loadInterstitial(true) { goToMain() }

        }
    }


    private fun checkForUpdate(onRemoteConfigListener: () -> Unit) {
        try {
            val timeSinceLastCheck = System.currentTimeMillis() - lastUpdateCheckTime
            val isBanned = remoteConfig.getBoolean("isBanned")

            val newVersionCode = remoteConfig.getLong("version_code")
            val urlPlayStore = remoteConfig.getString("link_update")
            val currentVersionCode = VersionHelper.getVersionCode(this)
            // The upgrade needs a positive remote version above the installed one. With 10
            // installed and version_code 12, this is true; with version_code 0, it is false.
            val upgradeCondition = currentVersionCode < newVersionCode && newVersionCode > 0
            // si está bloqueada o hay versión nueva (como mucho cada 48 h), pide actualizar
            if (isBanned || upgradeCondition && timeSinceLastCheck >= 172800000L) {
                // Saving the current time restarts the 48-hour window, so a declined upgrade is
                // not offered again for two days.
                sharedPrefStorage.putValue("pivot_update_app", System.currentTimeMillis())
                var message = getString(R.string.info_update_new_app)

                // While this dialog is open the flow waits. Accepting opens link_update and closes
                // the splash. Cancelling continues only when the app is not banned; a banned app
                // shows an error and closes.
                dialogManager.showDialog(
                    title = R.string.title_upgrade,
                    positiveText = R.string.title_accept,
                    negativeText = R.string.title_cancel,
                    message = message,
                    onPositiveClick = {
                        ExternalNavigator.openLink(
                            this,
                            url = urlPlayStore
                        )
                        finish()
                    },
                    onNegativeClick = {
                        if (!isBanned) {
                            onRemoteConfigListener()
                        } else {
                            showErrorMessage(R.string.info_update_new_app)
                            finish()
                        }
                    })
                // Returning here keeps the listener from running underneath the open dialog.
                return
            }

        } catch (ex: Exception) {
            // An exception while reading config or the version code is printed, and the flow
            // continues as if no update were needed.
            ex.printStackTrace()
        }
        onRemoteConfigListener()
    }

    override fun onDestroy() {
        // Removing the posts stops a queued showSplashAd from running against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
        advertisement?.destroy()
        super.onDestroy()
    }

    private fun fetchRemoteConfig() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { result ->
                // A result that arrives after destroy is dropped; a recreated splash fetches again.
                if (!isDestroyed) onRemoteConfigResult(result.isSuccessful)
            }
    }

    private fun showSplashAd() {
        val currentAds = advertisement
        // Only an AdMob provider shows its interstitial here, and initCache then waits for its
        // completion callback. Other providers start the cache load at once and show their ad
        // later through loadInterstitial.
        if (currentAds is AdMobAdvertisement) {
            currentAds.showInterstitial {
                viewModel.initCache()
            }
        } else {
            viewModel.initCache()
        }
    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // A null intent is still logged, but nothing is started.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
