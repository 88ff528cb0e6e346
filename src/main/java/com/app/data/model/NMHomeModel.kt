/*
 * Holds the home payload decoded from JSON as five lists of videos, genres and series, and lets
 * the owner drop them all at once through onDestroy.
 */
package com.app.data.model

import com.google.gson.annotations.SerializedName

class NMHomeModel {
    @SerializedName("featured_movies")
    var featuredMovies: ArrayList<NMVideoModel>? = null

    @SerializedName("newest_movies")
    var newestMovies: ArrayList<NMVideoModel>? = null

    @SerializedName("genres")
    var genres: ArrayList<NMCategoryModel>? = null

    @SerializedName("series")
    var series: ArrayList<NMSeriesModel>? = null

    @SerializedName("editor_choices")
    var editorChoices: ArrayList<NMVideoModel>? = null

    constructor(
        featuredMovies: ArrayList<NMVideoModel>? = null, newestMovies: ArrayList<NMVideoModel>? = null,
        genres: ArrayList<NMCategoryModel>? = null, series: ArrayList<NMSeriesModel>? = null,
        editorChoices: ArrayList<NMVideoModel>? = null
    ) {
        this.featuredMovies = featuredMovies
        this.newestMovies = newestMovies
        this.genres = genres
        this.series = series
        this.editorChoices = editorChoices
    }

    /**
     * Leaves every list null, the same state onDestroy leaves behind.
     */
    constructor() : this(null, null, null, null, null)

    /**
     * Clears each non-null list before nulling the field; clear() empties the list object itself,
     * so any other holder of the same list reference also sees it empty.
     */
    fun onDestroy() {
        if (featuredMovies != null) {
            featuredMovies!!.clear()
            featuredMovies = null
        }
        if (newestMovies != null) {
            newestMovies!!.clear()
            newestMovies = null
        }
        if (editorChoices != null) {
            editorChoices!!.clear()
            editorChoices = null
        }
        if (series != null) {
            series!!.clear()
            series = null
        }
        if (genres != null) {
            genres!!.clear()
            genres = null
        }
    }
}
