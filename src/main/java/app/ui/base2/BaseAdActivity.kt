package app.ui.base2

import ads.PopUpAd
import android.widget.RelativeLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.ads.AdProvider
import app.fragment.BaseSearchFragment
import com.app.data.model.NMCategoryModel
import com.app.data.model.NMEpisodeModel
import com.app.data.model.NMSeasonModel
import com.app.data.model.NMSeriesModel
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.app.domain.entity.AppResult
import com.app.domain.entity.BaseEntity
import com.syvolin.movie.app1.R
import utils.NetworkUtils

/**
 * An activity that carries ads: the provider chosen by the `ad_types` setting (banner into getBannerContainer,
 * interstitials every freq_*_ad-th opening of an entity type), the app-open pop-up and its return-from-pause hook.
 */
abstract class BaseAdActivity<VB : ViewDataBinding> : BaseViewBindingActivity<VB>() {

    var advertisement: AdProvider? = null
    var popUpDialog: PopUpAd? = null
    var popUpAdShown = false
    /**
     * Set on pause, so onReturnFromPause runs only on a resume that follows a pause, never on the
     * first one.
     */
    private var paused = false

    /** Where the banner goes; null when this window shows none. */
    open fun getBannerContainer(): RelativeLayout? = null

    override fun setupViews() {
        super.setupViews()
        // "admob" when the setting is absent.
        val type = sharedPrefStorage.getOrDefault("ad_types", String::class, "admob")
        // The order is banner, interstitial, native, as adUnitIds returns them.
        val (bannerId, interstitialId, nativeId) = adUnitIds(type)
        // Any other type gets native layout 0 and the third set of unit ids.
        val nativeLayout = when (type) {
            "admob" -> R.layout.item_native_ad_admob
            "facebook" -> R.layout.item_native_ad_facebook
            else -> 0
        }
        advertisement = AdProvider.createAd(this, type, bannerId, interstitialId, extraIdTwo = nativeId,
            layoutResId = nativeLayout, secondaryLayoutResId = R.layout.item_native_ad_slot)
        // Runs after advertisement is set; before that, loadBannerAd does nothing.
        loadBannerAd()
    }

    /** Banner, interstitial and native ad units of the [type] network. */
    private fun adUnitIds(type: String): List<String> = when (type) {
        "admob" -> listOf(R.string.admob_banner_id, R.string.amo_splash_interstitial_id, R.string.admob_native_id)
        "facebook" -> listOf(R.string.fb_banner_id, R.string.fb_splash_interstitial, R.string.fb_native_id)
        else -> listOf(R.string.applovin_banner_id, R.string.applovin_splash_interstitial_id, R.string.applovin_native_id)
    }.map { getString(it) }

    fun loadBannerAd() {
        // No container means no banner.
        val container = getBannerContainer() ?: return
        advertisement?.showBanner(container, true, null)
    }

    /** Runs [action] after an interstitial on every freq_<type>_ad-th opening of that entity type, else at once. */
    fun runAfterAd(model: BaseEntity, action: () -> Unit) {
        val type = when (model) {
            is NMVideoModel -> "video"
            is NMCategoryModel -> "genre"
            is NMSeriesModel -> "series"
            is NMSeasonModel -> "season"
            is NMEpisodeModel -> "episode"
            is PackageModel -> "bundle"
            else -> null
        }
        // Other entity types open at once, with no counter.
        if (type == null) {
            action()
            return
        }
        // Example: a video reads "freq_video_ad" and counts under "video_ad_click". Each type has
        // its own counter.
        showAdWithFrequency(model, sharedPrefStorage.get("freq_${type}_ad", Long::class), "${type}_ad_click") { show ->
            val ad = advertisement
            // The action runs from the ad callback whether or not the ad showed, so a failed ad never blocks it.
            if (show && ad != null) ad.requestAd { action() } else action()
        }
    }

    /**
     * Counts one more event under [counterKey] and answers true on every [freq]-th one; offline, with ads off or
     * a frequency of 0 it answers false without counting.
     */
    fun showAdWithFrequency(model: Any?, freq: Long, counterKey: String, callback: (Boolean) -> Unit) {
        // Checked before counting, so opens while offline or with ads off do not advance the
        // counter.
        if (freq <= 0 || !sharedPrefStorage.adsEnabled() || !NetworkUtils.isConnected(this)) {
            callback(false)
            return
        }
        // Example: with freq 3, counts 3, 6 and 9 show an ad. The counter is never reset.
        val count = sharedPrefStorage.getValue(counterKey, Int::class) + 1
        sharedPrefStorage.putValue(counterKey, count)
        callback(count % freq == 0L)
    }

    /** The first item of a successful result to [onSuccess], else the result's message to [onError]. */
    fun <T> handleResult(result: AppResult<T>, onSuccess: (T) -> Unit, onError: (String?) -> Unit) {
        val first = result.firstModel()
        // Both are needed: an ok status with no first model still goes to onError.
        if (result.status == AppResult.STATUS_RESULT_ONLINE_OK && first != null) onSuccess(first) else onError(result.msg)
    }

    /** Keeps the toolbar title and subtitle on the screen at the top of the stack. */
    fun createBackListener(): FragmentManager.OnBackStackChangedListener = FragmentManager.OnBackStackChangedListener {
        // Other fragment types leave the toolbar as it is.
        val fragment = navigator?.currentFragment as? BaseSearchFragment<*> ?: return@OnBackStackChangedListener
        // A null title keeps the current one; the subtitle is always set.
        fragment.configTitle?.let { setToolbarTitle(it) }
        setToolbarSubtitle(fragment.getConfigTag())
    }

    abstract fun shareEntity(model: BaseEntity)

    fun share(model: BaseEntity) = shareEntity(model)

    /** A saved package closes the add-package screen. */
    open fun onPackageAdded() {
        handleBack()
    }

    open fun onReturnFromPause() {}

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        if (paused) {
            paused = false
            onReturnFromPause()
        }
    }

    override fun onDestroy() {
        // The provider's ads are destroyed before super.onDestroy.
        advertisement?.destroy()
        super.onDestroy()
    }
}
