/*
 * Builds one Glide request from a url and puts it into an ImageView, adding a transformation,
 * placeholder and error drawable only when each is given. The two overloads differ only in how the
 * placeholder is passed: as a Drawable, which is added only when non-null, or as a resource id,
 * which is always set.
 */
package com.syvolin.movie.app1.libs.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation

/**
 * Loads a remote image into an ImageView through Glide, with an optional bitmap transformation,
 * placeholder and error drawable. A null or empty url shows the placeholder.
 */
object GlideImageLoader {

    @JvmStatic
    @JvmOverloads
    fun displayImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        transformation: Transformation<Bitmap>? = null,
        placeholder: Drawable? = null,
        @DrawableRes errorRes: Int = 0
    ) {
        var request = Glide.with(context).load(url)
        if (transformation != null) request = request.transform(transformation)
        if (placeholder != null) request = request.placeholder(placeholder)
        // The default 0 means no error drawable, so the request shows nothing extra when loading
        // fails.
        if (errorRes != 0) request = request.error(errorRes)
        request.into(imageView)
    }

    @JvmStatic
    fun displayImage(
        context: Context,
        imageView: ImageView,
        url: String?,
        transformation: Transformation<Bitmap>? = null,
        @DrawableRes placeholder: Int,
        @DrawableRes errorRes: Int = 0
    ) {
        // The placeholder id goes on the request before the other options, with no check, so a 0
        // passed here is still handed to Glide.
        var request = Glide.with(context).load(url).placeholder(placeholder)
        if (transformation != null) request = request.transform(transformation)
        if (errorRes != 0) request = request.error(errorRes)
        request.into(imageView)
    }
}
