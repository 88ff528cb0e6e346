/*
 * Extends the item adapter so that entries the subclass marks as ads are shown as native ad slots,
 * filled from one of three ad networks chosen by the type of the configured provider. An ad entry
 * gets view type -3, a holder inflated from the provider's secondary layout, and a bind that goes
 * to the subclass's bindItem. loadAd then fills the holder's container. Loaders, ads and views are
 * cached on each entry's model, and every load path ends by attaching whatever view the model
 * already holds.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.data.model.BaseNativeAdModel
import com.app.domain.entity.BaseEntity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import app.ads.AdManager
import app.ads.AdMobAdvertisement
import app.ads.AdProvider
import app.ads.MaxAdManager
import app.ads.MaxNativeAdModel
import app.ads.NativeAdHolder
import app.ads.NativeAdModel
import app.ui.base.ItemAdapter
import utils.Logger2

/**
 * adConfig may be null, but the ad layouts are read from it with !!, so ad entries need a non-null
 * provider.
 */
abstract class NativeAdAdapter<T : BaseEntity>(
	context: Context,
	items: ArrayList<T>?,
	headerView: View?,
	private val adConfig: AdProvider?
) : ItemAdapter<T>(context, items, headerView) {

	abstract fun isAdItem(item: T?): Boolean

	// View types: -1 header, -2 footer, -3 native ad slot
	override fun getItemViewType(position: Int): Int {
		if (hasHeader() && position == 0) {
			return -1
		}

		if (hasFooter() && position == itemCount - 1) {
			return -2
		}

		// With a header the list index is position minus one; without one, the position maps
		// directly.
		val item = if (position > 0 && hasHeader()) {
			getListModels()?.get(position - 1)
		} else if (!hasHeader()) {
			getListModels()?.get(position)
		} else null

		return if (isAdItem(item)) -3 else super.getItemViewType(position)
	}

	override fun onBindHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is NativeAdViewHolder) {
			// The header shifts positions by one, so position 3 with a header reads list index 2.
			// The base binding still runs afterwards.
			val item = getListModels()!![if (hasHeader()) position - 1 else position]
			bindItem(item, holder)
		}
		super.onBindHolder(holder, position)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if (viewType == -3) {
			// The slot uses the provider's secondary layout; layoutResId is kept for the ad itself
			// on the Google and Facebook paths.
			val view = getLayoutInflater().inflate(adConfig!!.secondaryLayoutResId, parent, false)
			return NativeAdViewHolder(view)
		}
		return super.onCreateViewHolder(parent, viewType)
	}

	abstract fun bindItem(item: T, holder: NativeAdViewHolder)

	fun loadAd(nativeAdModel: BaseNativeAdModel?, holder: NativeAdViewHolder) {
		// The container is emptied first, so a recycled holder drops the previous entry's ad.
		holder.getAdContainer().removeAllViews()

		// A null provider or a null extraIdTwo becomes an empty id, which skips loading. A
		// provider of any other type also loads nothing.
		val adUnitId = adConfig?.extraIdTwo ?: ""
		if (adUnitId.isNotEmpty() && nativeAdModel != null) {
			if (adConfig is AdMobAdvertisement) {
				loadGoogleAd(nativeAdModel, adUnitId, holder)
			} else if (adConfig is AdManager) {
				loadFacebookAd(nativeAdModel, adUnitId, holder)
			} else if (adConfig is MaxAdManager) {
				loadMaxAd(nativeAdModel, adUnitId, holder)
			}
		}
	}

	private fun loadFacebookAd(
		nativeAdModel: BaseNativeAdModel,
		adUnitId: String,
		holder: NativeAdViewHolder
	) {
		// A request is made only when the model has no ad yet; a model that is not a NativeAdModel
		// passes this check, but the casts then store nothing.
		if ((nativeAdModel as? NativeAdModel)?.nativeAd == null) {

			// The factory renders into the holder's container, which must therefore be a
			// NativeAdLayout. The callback saves the resulting view on the model for later binds.
			val ad = AdManager.NativeAdFactory.loadNativeAd(getContext(), adConfig!!.layoutResId, adUnitId,
					holder.getAdContainer() as NativeAdLayout, holder.getLoadingView()) {
				(nativeAdModel as? NativeAdModel)?.adView = it
			}
			(nativeAdModel as? NativeAdModel)?.nativeAd = ad
		}
		val adView = (nativeAdModel as? NativeAdModel)?.adView

		attachAdView(holder, adView)
	}

	private fun loadMaxAd(nativeAdModel: BaseNativeAdModel, adUnitId: String, holder: NativeAdViewHolder) {
		if ((nativeAdModel as? MaxNativeAdModel)?.nativeAdLoader == null) {
			// The loader needs an Activity context; the cast throws otherwise.
			val nativeAdLoader = MaxNativeAdLoader(adUnitId, getContext() as Activity)
			nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {

				override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
					Logger2.log("IPTV", "=======>onNativeAdLoadFailed=$error")
					holder.getLoadingView().visibility = View.GONE
				}

				override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
					nativeAdView?.let {

						// Any earlier ad held by the model is destroyed before the new ad and view
						// replace it. The container then shows only the new view.
						try {

							(nativeAdModel as? MaxNativeAdModel)?.destroyAd()

							(nativeAdModel as? MaxNativeAdModel)?.nativeAd = ad

							holder.getLoadingView().visibility = View.GONE

							(nativeAdModel as? MaxNativeAdModel)?.nativeAdView = nativeAdView

							holder.getAdContainer().removeAllViews()
							holder.getAdContainer().addView(nativeAdView)
						} catch (e: Exception) {
							e.printStackTrace()
						}


					}
				}

				override fun onNativeAdClicked(ad: MaxAd) {
				}

			})

			nativeAdLoader.loadAd()
		}
		// Attaches a view from an earlier load if the model has one; a fresh ad reaches the
		// container through the listener instead.
		val adView = (nativeAdModel as? MaxNativeAdModel)?.nativeAdView
		attachAdView(holder, adView)
	}

	private fun attachAdView(holder: NativeAdViewHolder, adView: View?) {
		if (adView != null) {
			try {
				// Detach from a previous parent before reusing the cached ad view
				if (adView.parent != null) (adView.parent as ViewGroup).removeAllViews()
				holder.getLoadingView().visibility = View.GONE
				// Clearing the old parent removes every child it holds, not just this view,
				// because addView throws for a view that still has a parent. Failures are printed
				// and skipped.
				holder.getAdContainer().addView(adView)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}

	private fun loadGoogleAd(
		nativeAdModel: BaseNativeAdModel,
		adUnitId: String,
		holder: NativeAdViewHolder
	) {
		// The loader is built once and stored on the model, so later binds skip the request and
		// reuse the saved view.
		if ((nativeAdModel as? NativeAdHolder)?.adLoader == null) {
			val builder = AdLoader.Builder(getContext(), adUnitId)
				.forNativeAd { nativeAd: NativeAd ->
					populateNativeAd(
						this,
						holder,
						nativeAdModel,
						nativeAd
					)
				}
			val videoOptions = VideoOptions.Builder()
				.setStartMuted(true)
				.build()
			val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
			builder.withNativeAdOptions(adOptions)

			val adLoader = builder
				.withAdListener(object : AdListener() {
					override fun onAdFailedToLoad(adError: LoadAdError) {
						super.onAdFailedToLoad(adError)
						Logger2.log("IPTV", "=====>native ads banner error=$adError")
						holder.getLoadingView().visibility = View.GONE
					}
				})
				.build()
			(nativeAdModel as? NativeAdHolder)?.adLoader = adLoader

			val request = AdMobAdvertisement.createAdRequest()
			// When createAdRequest returns null nothing is sent; the loader stays stored on the
			// model either way.
			request?.let { adLoader.loadAd(it) }
		}

		// populateNativeAd sets this once an ad arrives; before that it is null and attachAdView
		// does nothing.
		var adView = if (nativeAdModel is NativeAdHolder) {
			nativeAdModel.nativeAdView
		} else null

		attachAdView(holder, adView)
	}

	companion object {

		private fun populateNativeAd(
			adapter: NativeAdAdapter<*>,
			holder: NativeAdViewHolder,
			nativeAdModel: BaseNativeAdModel,
			nativeAd: NativeAd
		) {
			try {
				// The ad layout's root must be a NativeAdView. Inflating against the container
				// without attaching gives it the container's layout params.
				val contentView = adapter.getLayoutInflater().inflate(adapter.adConfig!!.layoutResId, holder.getAdContainer(), false)
				val nativeAdView = contentView as NativeAdView
				if (nativeAdModel is NativeAdHolder) {
					nativeAdModel.nativeAdView = nativeAdView
				}
				AdMobAdvertisement.populateNativeAdView(nativeAd, nativeAdView)
				// This writes into the holder captured when the load began and replaces whatever
				// it shows. Any exception, including a wrong root type, is printed and skipped.
				holder.getAdContainer().removeAllViews()
				holder.getAdContainer().addView(contentView)
				holder.getLoadingView().visibility = View.GONE
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
	}
}
