/*
 * A ProgressBar built with the platform's default progress bar style attribute and switched to
 * indeterminate as soon as it is constructed, so it spins without any progress values.
 */
package com.syvolin.movie.app1.libs.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The app's round, indeterminate loading spinner.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }
}
