/*
 * Abstract base that leaves uri to subclasses and holds a mutable referer, quality, user agent and
 * two stop flags, all unset by default.
 */
package com.app.data.repository.lowcost.model

import com.app.domain.entity.AppEntity

abstract class BaseXVidModel : AppEntity {

    var referer: String? = null
    var quality: Int = 0

    abstract val uri: String?

    var userAgent: String? = null
    var stopChromecast = false
    var stopDownload = false
}
