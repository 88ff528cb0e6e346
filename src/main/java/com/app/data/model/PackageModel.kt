/*
 * Holds a package record that Gson fills from JSON, with a URI, an API key, a version code and a
 * SHA-1 string. It can be parcelled and turned into share text. getShareStr builds that text from
 * name and uri. writeToParcel and CREATOR must use the same order: id, name, img, uri, apiKey,
 * isM3u, versionCode, sha1. Here isM3u is an Int, while NMVideoModel uses a Boolean.
 */
package com.app.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.app.domain.entity.BaseEntity
import com.google.gson.annotations.SerializedName

class PackageModel(
    @SerializedName("id")
    override var id: Long,
    @SerializedName("name")
    override var name: String?=null,
    @SerializedName("img")
    override var img: String?=null,
    @SerializedName("uri")
    var uri: String?=null,
    @SerializedName("api_key")
    var apiKey: String?=null,
    @SerializedName("is_m3u")
    var isM3u:Int = 0,
    @SerializedName("version_code")
    var versionCode:Int = 0,
    @SerializedName("sha1")
    var sha1:String?=null
) : BaseEntity(), Parcelable{
    /**
     * Empty or null parts are skipped. Name plus uri gives "name\nuri", uri alone gives just the
     * uri, and if both are empty the result is an empty string.
     */
    override fun getShareStr(mContext: Context): String {
        val builder = java.lang.StringBuilder()
        if (!TextUtils.isEmpty(name)) {
            builder.append(this.name).append("\n")
        }
        if (!TextUtils.isEmpty(uri)) {
            builder.append(this.uri)
        }
        return builder.toString()
    }
    override fun toString(): String {
        return "PackageModel(id=$id, name=$name, img=$img, uri=$uri, apiKey=$apiKey, isM3u=$isM3u, versionCode=$versionCode, sha1=$sha1)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(img)
        parcel.writeString(uri)
        parcel.writeString(apiKey)
        parcel.writeInt(isM3u)
        parcel.writeInt(versionCode)
        parcel.writeString(sha1)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PackageModel> =
            object : Parcelable.Creator<PackageModel> {
                override fun createFromParcel(parcel: Parcel): PackageModel {
                    // The readString and readInt calls are positional. Adding or reordering a
                    // field means changing this list and writeToParcel together, or later values
                    // will be read from the wrong slots.
                    return PackageModel(parcel.readLong(),parcel.readString(),parcel.readString(),
                        parcel.readString(),parcel.readString(),parcel.readInt(),
                        parcel.readInt(),parcel.readString())
                }
                override fun newArray(size: Int): Array<PackageModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
