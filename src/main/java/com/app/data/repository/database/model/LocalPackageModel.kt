/*
 * Room row for a saved package source in the packages table, holding its name, uri, api key, sha1,
 * version code and an integer flag marking it as an m3u source. It converts into the PackageModel
 * that the rest of the app uses.
 */
package com.app.data.repository.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.app.data.model.PackageModel

/**
 * model of package item
 */
@Entity(tableName = "packages")
data class LocalPackageModel(
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "uri")
    var uri: String = "",
    @ColumnInfo(name = "api_key")
    var apiKey: String = "",
    @ColumnInfo(name = "sha1")
    var sha1: String? = "",
    @ColumnInfo(name = "is_m3u8")
    var isM3u: Int = 0,
    @ColumnInfo(name = "version_code")
    var versionCode: Int = 0
) {
    /**
     * The id is kept out of the data-class constructor, so copies and equality ignore it, and Room
     * assigns it when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    /**
     * Copies every field by name, including the Room id, so the PackageModel can refer back to
     * this row.
     */
    fun convertToBundle(): PackageModel {
        return PackageModel(
            id = id,
            name = name,
            uri = uri,
            apiKey = apiKey,
            isM3u = isM3u,
            versionCode = versionCode,
            sha1 = sha1
        )
    }

    /**
     * Clears every column field except id, so a later update still targets the same row; sha1
     * becomes null here, not the "" used as its constructor default.
     */
    fun resetData() {
        name = ""
        uri = ""
        apiKey = ""
        isM3u = 0
        sha1 = null
        versionCode = 0
    }

    override fun toString(): String {
        return "LocalBundleModel(name=$name, uri=$uri, apiKey=$apiKey, sha1=$sha1, isM3u=$isM3u, versionCode=$versionCode, id=$id)"
    }
}
