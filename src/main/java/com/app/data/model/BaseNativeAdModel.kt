package com.app.data.model

/** A native ad kept with a list row; each ad network's model releases its ads here. */
abstract class BaseNativeAdModel {
    /**
     * Empty by default, so models without ads need no override.
     */
    open fun onDestroyAds() {}
}
