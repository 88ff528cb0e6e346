/*
 * Abstract entity keyed by a numeric id, with an image and a name, whose equality and hash depend
 * on the id alone.
 */
package com.app.domain.entity

import android.content.Context

abstract class BaseEntity : AppEntity {


    abstract var id: Long
    abstract var img: String?
    abstract var name: String?
    override fun equals(other: Any?): Boolean {
        // An id of 0 matches no entity, so two entities with id 0 are never equal.
        return other is BaseEntity && id != 0L && id == other.id
    }

    override fun hashCode(): Int {
        // Only the id, as in equals, so equal entities hash alike.
        return id.hashCode()
    }

    open fun getShareStr(mContext: Context): String? {
        return null
    }

    open fun getArtWork(urlHost: String): String? {
        return img
    }
}
