/*
 * Holds a season record that Gson fills from the JSON keys named in the SerializedName
 * annotations, and carries it between Android components through Parcelable. writeToParcel and
 * CREATOR must handle the same seven values in the same order. getArtWork turns a relative image
 * name into a full URL by rewriting img in place.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.BaseEntity
import com.google.gson.annotations.SerializedName

class NMSeasonModel(
    @SerializedName("id")
    override var id: Long,
    @SerializedName("name")
    override var name: String?=null,
    @SerializedName("img")
    override var img: String?=null,
    @SerializedName("created_date")
    val createdAt: String?=null,
    @SerializedName("num_episode")
    val numEpisode: Long=0L,
    var des:String = "",
    var series:String = ""
):BaseEntity(), Parcelable {
    /**
     * Gson skips transient fields, and writeToParcel does not write this one, so it is lost after
     * a parcel round trip.
     */
    @Transient
    var strDate:String? = null
    override fun getArtWork(urlHost: String): String? {
        img?.let {
            if(it.isNotEmpty()){
                // Each run of whitespace becomes a single %20, so "My  Show.jpg" with urlHost
                // "base/" gives "base/uploads/seasons/My%20Show.jpg". A name that already starts
                // with http is left as it is.
                if(!img!!.startsWith("http")) img = urlHost+"uploads/seasons/"+it.replace("\\s+".toRegex(), "%20")
            }
        }
        return img
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(createdAt)
        parcel.writeLong(numEpisode)
        parcel.writeString(des)
        parcel.writeString(series)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NMSeasonModel> =
        object : Parcelable.Creator<NMSeasonModel> {
            override fun createFromParcel(parcel: Parcel): NMSeasonModel {
                // The !! reads depend on des and series being non-null, which means writeToParcel
                // always wrote a string for them.
                return NMSeasonModel(parcel.readLong(),parcel.readString(),parcel.readString(),parcel.readString(),parcel.readLong(),parcel.readString()!!,parcel.readString()!!)
            }
            override fun newArray(size: Int): Array<NMSeasonModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
