/*
 * Holds a movie or episode record that Gson fills from JSON, including a list of per-language
 * links. The record also travels between components as a Parcelable. In the parcel, the optional
 * link list is written as a presence marker, then a count, then each LinkModel's own parcel data.
 * createFromParcel reverses these steps in the same order. Equality depends on id and isM3u, and
 * getLinkModel picks one link by language code.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.BaseEntity
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class NMVideoModel(
    @SerializedName("id")
    override var id: Long,
    @SerializedName("name")
    override var name: String?=null,
    @SerializedName("img")
    override var img: String?=null,
    @SerializedName("created_date")
    var createdAt: String?=null,
    @SerializedName("links")
    var links: ArrayList<LinkModel>?=null,
    var des:String?=null,
    var genres:String?=null,
    val views:Long=0L,
    @SerializedName("is_episode")
    var isEpisode:Boolean = true,
    @SerializedName("is_m3u")
    var isM3u:Boolean = false
) : BaseEntity(), Parcelable {
    /**
     * isFavorite and nativeAd are transient and are not written to the parcel. They reset to false
     * and null on unparcelling and are not copied by cloneModel.
     */
    @Transient
    var isFavorite = false

    @Transient
    var nativeAd: BaseNativeAdModel?=null

    fun cloneModel():NMVideoModel{
        return NMVideoModel(
            id,name,img,createdAt,
            links?.clone() as? ArrayList<LinkModel>,
            des,genres, views, isEpisode, isM3u)
    }

    override fun equals(other: Any?) :Boolean{
        if (other == null) return false
        if (other !is NMVideoModel) return false
        // Two models with the same id are still unequal when one is M3U and the other is not.
        return other.id == id && other.isM3u == isM3u
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun getArtWork(urlHost: String): String? {
        img?.let {
            if(it.isNotEmpty()){
                if(!img!!.startsWith("http")) img = urlHost+"uploads/movies/"+it.replace("\\s+".toRegex(), "%20")
            }
        }
        return img
    }

    fun getLinkModel(lanCode:String): LinkModel? {
        // Returns the first link whose lan equals lanCode. It returns null when links is null or
        // when no link matches.
        return links?.firstOrNull { it.lan == lanCode }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(createdAt)
        val links = this.links
        // Example: with two links, this writes 1, then 2, then the two LinkModel payloads. A null
        // list writes only 0 and nothing after it.
        if (links == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(links.size)
            for (link in links) {
                link.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(des)
        parcel.writeString(genres)
        parcel.writeLong(views)
        // Booleans are stored as ints (1 or 0), and the reader treats any non-zero value as true.
        parcel.writeInt(if(isEpisode) 1 else 0)
        parcel.writeInt(if(isM3u) 1 else 0)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NMVideoModel> =
        object : Parcelable.Creator<NMVideoModel> {
            override fun createFromParcel(parcel: Parcel): NMVideoModel {
                val id:Long = parcel.readLong()
                val name:String? = parcel.readString()
                val img:String? = parcel.readString()
                val createdAt:String? = parcel.readString()
                // non-zero marker means a link list follows
                val hasLinks = parcel.readInt()
                var list:ArrayList<LinkModel>? = null
                if(hasLinks != 0){
                    val linkCount = parcel.readInt()
                    // linkCount is used as the initial capacity, so the list is sized for the
                    // exact number of LinkModel entries read after it.
                    list = ArrayList(linkCount)
                    for (i in 0 until linkCount) {
                        list.add(LinkModel.CREATOR.createFromParcel(parcel))
                    }
                }
                val des:String? = parcel.readString()
                val genres:String? = parcel.readString()
                val views:Long = parcel.readLong()
                val isEpisode:Boolean = parcel.readInt() != 0
                val isM3u:Boolean = parcel.readInt() != 0
                return NMVideoModel(id,name,img,createdAt,list,des,genres,views,isEpisode,isM3u)
            }
            override fun newArray(size: Int): Array<NMVideoModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
