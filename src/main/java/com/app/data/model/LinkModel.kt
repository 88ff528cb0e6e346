/*
 * Holds one playable or downloadable link for a video, read from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. writeToParcel writes
 * nine strings and then three booleans as 1 or 0 ints, and CREATOR reads them back in the same
 * order through the full constructor, so the two lists must change together. The check properties
 * treat a null or empty link as absent, and decide from the link text whether it needs decoding or
 * is handled by VideoLinkResolver.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.AppEntity
import com.google.gson.annotations.SerializedName
import app.extractor.VideoLinkResolver

class LinkModel : AppEntity, Parcelable {
    var lan: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("link_play")
    var linkPlay: String? = ""

    @SerializedName("link_download")
    var linkDownload: String? = ""

    @SerializedName("referer")
    var referer: String? = null

    @SerializedName("drm_license")
    var drmLicense: String? = null

    @SerializedName("drm_type")
    var drmType: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("user_agent")
    var userAgent: String? = null

    @SerializedName("is_copyright")
    var isCopyright: Boolean = false

    @SerializedName("stop_download")
    var isStopDownload: Boolean

    @SerializedName("stop_chromecast")
    var isStopChromecast: Boolean

    fun isLinkDownloadOk(): Boolean {
        // True only for a non-null, non-empty value, so the default "" counts as no link.
        return linkDownload != null && linkDownload!!.length > 0
    }

    fun isLinkPlayOk(): Boolean {
        return linkPlay != null && linkPlay!!.length > 0
    }

    val isNeedDecrypt: Boolean get() = (isLinkPlayOk() && !linkPlay!!.startsWith("http"))
            || (isLinkDownloadOk() && !linkDownload!!.startsWith("http"))
    /**
     * VideoLinkResolver is called only after linkPlay is known to be non-empty, so the !! here
     * cannot throw.
     */
    val isXVidUri: Boolean get() = isLinkPlayOk() && VideoLinkResolver.isSupportedUrl(linkPlay!!)

    constructor(
        lan: String? = null,
        title: String? = null,
        linkPlay: String? = "",
        linkDownload: String? = "",
        referer: String? = null,
        drmLicense: String? = null,
        drmType: String? = null,
        type: String? = null,
        userAgent: String? = null,
        isCopyright: Boolean = false,
        isStopDownload: Boolean = false,
        isStopChromecast: Boolean = false
    ) {
        this.lan = lan
        this.title = title
        this.linkPlay = linkPlay
        this.linkDownload = linkDownload
        this.referer = referer
        this.drmLicense = drmLicense
        this.drmType = drmType
        this.type = type
        this.userAgent = userAgent
        this.isCopyright = isCopyright
        this.isStopDownload = isStopDownload
        this.isStopChromecast = isStopChromecast
    }

    /**
     * Gives every field its default, with both links as "" rather than null.
     */
    constructor() : this(null, null, "", "", null, null, null, null, null, false, false, false)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lan)
        dest.writeString(title)
        dest.writeString(linkPlay)
        dest.writeString(linkDownload)
        dest.writeString(referer)
        dest.writeString(drmLicense)
        dest.writeString(drmType)
        dest.writeString(type)
        dest.writeString(userAgent)
        // Booleans go out as 1 or 0 and come back through readInt() != 0.
        dest.writeInt(if (isCopyright) 1 else 0)
        dest.writeInt(if (isStopDownload) 1 else 0)
        dest.writeInt(if (isStopChromecast) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkModel> = object : Parcelable.Creator<LinkModel> {
            override fun createFromParcel(`in`: Parcel): LinkModel {
                // Reads in exactly the order writeToParcel writes; swapping two readString calls
                // would silently move values into the wrong fields.
                return LinkModel(
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readString(),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<LinkModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
