/*
 * Gson-mapped response that holds a list of file entries and a success flag, and whose uri is the
 * first entry's file. It parcels itself by hand: writeToParcel emits the list and then the flag,
 * and CREATOR reads them back in that same order, handing each entry to FFileModel.
 */
package com.app.data.repository.lowcost.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FVideoModel(
    @field:SerializedName("data") var listUri: ArrayList<FFileModel>? = null,
    @field:SerializedName("success") var success: Boolean? = null
) : BaseXVidModel(), Parcelable {
    /**
     * Null when the list is null or empty, so an empty data array gives no uri.
     */
    override val uri: String?
        get() = listUri?.firstOrNull()?.file

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val listUri = listUri
        if (listUri == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count written here tells createFromParcel how many entries to read back.
            parcel.writeInt(listUri.size)
            for (model in listUri) {
                model.writeToParcel(parcel, flags)
            }
        }
        val success = success
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<FVideoModel> {
        override fun createFromParcel(parcel: Parcel): FVideoModel {
            val list: ArrayList<FFileModel>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    list.add(FFileModel.CREATOR.createFromParcel(parcel))
                }
            }
            // The presence flag is read first: 1 then 0 restores false, and a lone 0 restores
            // null.
            val success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return FVideoModel(list, success)
        }

        override fun newArray(size: Int): Array<FVideoModel?> {
            return arrayOfNulls(size)
        }
    }

}
