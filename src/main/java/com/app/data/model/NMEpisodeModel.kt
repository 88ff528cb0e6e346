/*
 * Models one episode read from JSON and parcels it together with its nested LinkModel list.
 * convertToVideoModel builds and caches an NMVideoModel. When the links list is missing or empty,
 * it falls back to a single LinkModel made from link and linkDownload. strDate and videoModel are
 * transient and not parcelled, so a parcelled copy rebuilds its video model on its next call.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.BaseEntity
import com.google.gson.annotations.SerializedName

class NMEpisodeModel : BaseEntity, Parcelable {
    @SerializedName("id")
    override var id: Long = 0

    @SerializedName("name")
    override var name: String? = null

    @SerializedName("img")
    override var img: String? = null

    @SerializedName("des")
    var des: String = ""

    /**
     * A val set once in the constructor; it is also the date handed on to NMVideoModel.
     */
    @SerializedName("created_date")
    val createdAt: String?

    @SerializedName("link")
    var link: String? = null

    @SerializedName("link_download")
    var linkDownload: String? = null

    @SerializedName("links")
    var links: ArrayList<LinkModel>? = null

    @Transient
    var strDate: String? = null

    @Transient
    var videoModel: NMVideoModel? = null

    constructor(
        id: Long, name: String? = null, img: String? = null, des: String = "", createdAt: String? = null,
        link: String? = null, linkDownload: String? = null, links: ArrayList<LinkModel>? = null
    ) {
        this.id = id
        this.name = name
        this.img = img
        this.des = des
        this.createdAt = createdAt
        this.link = link
        this.linkDownload = linkDownload
        this.links = links
    }

    /**
     * Only the first call builds the model; later calls return the cached one even when given a
     * different seasonModel.
     */
    fun convertToVideoModel(seasonModel: NMSeasonModel?): NMVideoModel {
        if (videoModel == null) {
            // For series "Show" and season name "S1" this gives "Show - S1"; a null seasonModel or
            // an empty series gives "".
            val categories: String =
                if (seasonModel != null && seasonModel.series.length > 0) seasonModel.series + " - " + seasonModel.name else ""
            videoModel = NMVideoModel(
                id,
                name,
                img,
                createdAt, null, des,
                categories, 0, true, false
            )
            // Assigns the same list object, so a change made through either model's links is seen
            // by both.
            if (links != null && !links!!.isEmpty()) videoModel!!.links = links
            else {
                videoModel!!.links =
                    ArrayList<LinkModel>()
                // The fallback entry uses language "la", no title, and the episode's own link and
                // linkDownload as its play and download links.
                videoModel!!.links!!.add(
                    LinkModel(
                        "la",
                        null,
                        link,
                        linkDownload,
                        null,
                        null, null,
                        null,
                        null
                    )
                )
            }
        }
        return videoModel!!
    }

    override fun getArtWork(urlHost: String): String? {
        // Same rule as for genres but under uploads/episodes/: a relative img becomes a URL and is
        // stored back, so repeated calls do not prefix it again as long as urlHost starts with
        // http.
        if (img == null || img!!.isEmpty()) {
        } else if (!img!!.startsWith("http")) img =
            urlHost + "uploads/episodes/" + img!!.replace("\\s+".toRegex(), "%20")
        return img
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(img)
        dest.writeString(des)
        dest.writeString(createdAt)
        dest.writeString(link)
        dest.writeString(linkDownload)
        // 0 marks a null list, 1 is followed by the size and the items
        if (links == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            val sizeLin = links!!.size
            dest.writeInt(sizeLin)
            // Each LinkModel writes its fields inline with no class marker, so the reading side
            // must call LinkModel.CREATOR directly for each item.
            for (i in 0..<sizeLin) links!![i].writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NMEpisodeModel> =
            object : Parcelable.Creator<NMEpisodeModel> {
                override fun createFromParcel(`in`: Parcel): NMEpisodeModel {
                    val id = `in`.readLong()
                    val name = `in`.readString()
                    val img = `in`.readString()
                    val des = `in`.readString()
                    val createdAt = `in`.readString()
                    val link = `in`.readString()
                    val linkDownload = `in`.readString()
                    val links: ArrayList<LinkModel>?
                    if (`in`.readInt() == 0) {
                        links = null
                    } else {
                        val sizeLin = `in`.readInt()
                        links = ArrayList<LinkModel>(sizeLin)
                        for (i in 0..<sizeLin) links.add(
                            LinkModel.CREATOR.createFromParcel(`in`)
                        )
                    }
                    // des is always written from a non-null String, so it reads back non-null from
                    // a parcel made by writeToParcel.
                    return NMEpisodeModel(id, name, img, des!!, createdAt, link, linkDownload, links)
                }

                override fun newArray(size: Int): Array<NMEpisodeModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
