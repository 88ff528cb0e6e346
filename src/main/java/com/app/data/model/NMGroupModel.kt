/*
 * Wraps a single optional group name, parcelled as one string and turned to text through toString.
 */
package com.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.app.domain.entity.AppEntity

class NMGroupModel : AppEntity, Parcelable {
    var name: String? = null

    constructor(name: String? = null) {
        this.name = name
    }

    constructor() : this(null)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    /**
     * Returns "" for a null name, so joining or showing the value never yields the text "null".
     */
    override fun toString(): String {
        return if (name == null) "" else name!!
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NMGroupModel> =
            object : Parcelable.Creator<NMGroupModel> {
                // Reads the one string that writeToParcel writes.
                override fun createFromParcel(`in`: Parcel): NMGroupModel {
                    return NMGroupModel(`in`.readString())
                }

                override fun newArray(size: Int): Array<NMGroupModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
