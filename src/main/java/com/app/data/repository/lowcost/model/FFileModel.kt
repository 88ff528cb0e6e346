/*
 * Gson-mapped entry of three nullable strings, file, label and type, which implements Parcelable
 * by hand.
 */
package com.app.data.repository.lowcost.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FFileModel(
    @field:SerializedName("file") var file: String? = null,
    @field:SerializedName("label") var label: String? = null,
    @field:SerializedName("type") var type: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(file)
        parcel.writeString(label)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FFileModel> {
        /**
         * Fields are read in the same order writeToParcel writes them, so changing either order
         * alone swaps the values on restore.
         */
        override fun createFromParcel(parcel: Parcel): FFileModel {
            return FFileModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FFileModel?> {
            return arrayOfNulls(size)
        }
    }

}
