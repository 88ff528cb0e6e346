/*
 * Holds a series record that Gson fills from the annotated JSON keys, and passes it between
 * components as a Parcelable. The parcel layout is fixed: id, six strings in declaration order,
 * then views and numSeason as longs. CREATOR has to read back exactly that sequence. getArtWork
 * rewrites img into a full URL under the series upload folder, and any later caller sees the
 * rewritten value.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.BaseEntity
import com.google.gson.annotations.SerializedName

class NMSeriesModel(
    @SerializedName("id")
    override var id: Long,
    @SerializedName("name")
    override var name: String?=null,
    @SerializedName("img")
    override var img: String?=null,
    @SerializedName("ori_name")
    val originalName: String?=null,
    @SerializedName("release_date")
    val releaseDate: String?=null,
    @SerializedName("created_date")
    val createdAt: String?=null,
    val des:String?=null,
    val views:Long=0L,
    @SerializedName("num_season")
    val numSeason: Long=0L
):BaseEntity(), Parcelable {

    /**
     * This field is not serialized by Gson and is not parcelled, so an unparcelled copy always
     * starts with null here.
     */
    @Transient
    var nativeAd: BaseNativeAdModel?=null

    @Transient
    var strDate:String?=null

    override fun getArtWork(urlHost: String): String? {
        img?.let {
            if(it.isNotEmpty()){
                // Whitespace runs in the file name are collapsed to %20. If img already begins
                // with http, no prefix is added.
                if(!img!!.startsWith("http")) img = urlHost+"uploads/series/"+it.replace("\\s+".toRegex(), "%20")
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
        parcel.writeString(originalName)
        parcel.writeString(releaseDate)
        parcel.writeString(createdAt)
        parcel.writeString(des)
        parcel.writeLong(views)
        parcel.writeLong(numSeason)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NMSeriesModel> =
        object : Parcelable.Creator<NMSeriesModel> {
            override fun createFromParcel(parcel: Parcel): NMSeriesModel {
                // The arguments are positional and must match the write order: name, img,
                // originalName, releaseDate, createdAt, des, views, numSeason.
                return NMSeriesModel(parcel.readLong(),
                    parcel.readString(),parcel.readString(),parcel.readString(),
                    parcel.readString(),parcel.readString(),parcel.readString(),
                    parcel.readLong(),parcel.readLong())
            }
            override fun newArray(size: Int): Array<NMSeriesModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
