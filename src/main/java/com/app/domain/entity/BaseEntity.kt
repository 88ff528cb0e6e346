package com.app.domain.entity

import android.content.Context

abstract class BaseEntity : AppEntity {


    abstract var id: Long
    abstract var img: String?
    abstract var name: String?
    override fun equals(other: Any?): Boolean {
        // An id of 0 makes an entity equal to nothing, not even itself. Otherwise only the id is
        // compared.
        return other is BaseEntity && id != 0L && id == other.id
    }

    override fun hashCode(): Int {
        // Name and img are mixed into the hash along with the id.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (img?.hashCode() ?: 0)
        return result
    }

    open fun getShareStr(mContext: Context): String? {
        return null
    }

    open fun getArtWork(urlHost: String): String? {
        return img
    }
}
