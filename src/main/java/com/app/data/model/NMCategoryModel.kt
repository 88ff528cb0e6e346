/*
 * Models a genre read from JSON, whose image path getArtWork turns into a full URL. Only id, name
 * and img are parcelled, so isSelected and genreColor come back as false and 0 after a parcel
 * round trip.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.BaseEntity
import com.google.gson.annotations.SerializedName

class NMCategoryModel : BaseEntity, Parcelable {
    @SerializedName("id")
    override var id: Long = 0

    @SerializedName("name")
    override var name: String? = null

    @SerializedName("img")
    override var img: String? = null

    @Transient
    var isSelected: Boolean = false
    var genreColor = 0

    constructor(id: Long, name: String? = null, img: String? = null) {
        this.id = id
        this.name = name
        this.img = img
    }

    override fun getArtWork(urlHost: String): String? {
        if (img == null || img!!.isEmpty()) {
        } else if (!img!!.startsWith("http")) img =
            urlHost + "uploads/genres/" + img!!.replace("\\s+".toRegex(), "%20")
        return img
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(img)
    }

    override fun toString(): String {
        return if (name == null) "" else name!!
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NMCategoryModel> =
            object : Parcelable.Creator<NMCategoryModel> {
                override fun createFromParcel(`in`: Parcel): NMCategoryModel {
                    return NMCategoryModel(`in`.readLong(), `in`.readString(), `in`.readString())
                }

                override fun newArray(size: Int): Array<NMCategoryModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
