/*
 * Room row for a single entry of an imported m3u playlist, tied to its bundle by bundleId. It
 * converts into the app's video model for playback and into a group model for category lists.
 */
package com.app.data.repository.database.model

import android.text.TextUtils

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.app.data.model.LinkModel
import com.app.data.model.NMGroupModel
import com.app.data.model.NMVideoModel

import java.util.ArrayList

@Entity(tableName = "m3u_movies")
data class LocalM3uModel(
    @ColumnInfo(name = "name")
    var name: String? = null,
    @ColumnInfo(name = "img")
    var img: String? = null,
    @ColumnInfo(name = "uri")
    var uri: String? = null,
    @ColumnInfo(name = "group_title")
    var group: String? = null,
    @ColumnInfo(name = "duration")
    var duration: Int = 0,
    @ColumnInfo(name = "bundle_id")
    var bundleId: Long = 0,
    @ColumnInfo(name = "created_date")
    var createdDate: String? = null
) {
    /**
     * The id sits outside the constructor, so data-class equals, hashCode, copy and toString
     * ignore it; leaving it at 0 lets Room assign a value on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    fun convertToMovie(): NMVideoModel {
        return NMVideoModel(id, name, img).apply {
            isM3u = true
            createdAt = createdDate
            links = ArrayList()
            genres = group
            des=""
            // The stored uri is passed twice into a new LinkModel, so every converted movie has
            // exactly one link.
            links?.add(LinkModel("la",null,uri,uri))
        }
    }
    fun convertToGroup(): NMGroupModel? {
        // TextUtils.isEmpty is true for both null and "", so the group!! on the next line cannot
        // throw.
        return if (TextUtils.isEmpty(group)) {
            null
        } else NMGroupModel(group!!)
    }
}
