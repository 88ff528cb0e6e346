package ui.binding

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import com.syvolin.movie.app1.libs.imageloader.GlideImageLoader
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * Data binding adapter to apply image transformations dynamically.
 */
object ImageBindingAdapters {

    /**
     * Sets the drawable directly, so a null binding value clears the image.
     */
    @JvmStatic
    @BindingAdapter("app1:srcCompat")
    fun setSrcCompat(imageView: AppCompatImageView, drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
    }

    /**
     * Lets layouts bind a color Int wherever a Drawable is expected.
     */
    @JvmStatic
    @BindingConversion
    fun toColorDrawable(color: Int): ColorDrawable {
        return ColorDrawable(color)
    }

    /**
     * Binding adapter that loads an image from a URL using GlideImageLoader
     *
     * @param imageView The AppCompatImageView
     * @param imageUrl The URL of the image to load
     * @param placeholder The placeholder image to show while loading
     * @param transform The type of transformation to apply to the image
     * @param roundRadius The corner radius for the image (optional)
     */
    @JvmStatic
    @BindingAdapter(
        value = [
            "imageUrl",
            "placeholder",
            "transform",
            "roundRadius"
        ],
        requireAll = false
    ) fun loadImage(
        imageView: AppCompatImageView,
        imageUrl: String?,
        placeholder: Drawable?,
        transform: String?,
        roundRadius: Float?
    ) {
        // A fractional radius is truncated, e.g. 12.7f becomes 12.
        val imageOptions = createTransformation(transform, roundRadius?.toInt())


        val context = imageView.getContext()

        GlideImageLoader.displayImage(
            context,
            imageView,
            imageUrl,
            imageOptions,
            placeholder
        )
    }

    /**
     * Creates a transformation based on the transform type and parameters
     *
     * @param transform The type of transformation to apply
     * @param roundRadius The corner radius for round corner transformation
     * @return A bitmap transformation or null if no transformation should be applied
     */
    @JvmStatic
    fun createTransformation(transform: String?, roundRadius: Int?): Transformation<Bitmap>? {
        // Unknown or null transform values give null, so the image is loaded untransformed.
        return when (transform) {
            "circle" -> CropCircleTransformation()

            "blur" -> BlurTransformation()

            "round_corner" -> {
                // "round_corner" without a radius falls back to no transformation instead of a
                // default radius.
                if (roundRadius == null) {
                    null
                } else {
                    // The two transformations are combined in order: CenterCrop first, then
                    // RoundedCornersTransformation with the given radius.
                    MultiTransformation<Bitmap>(
                        CenterCrop(),
                        RoundedCornersTransformation(roundRadius, 0)
                    )
                }
            }

            else -> null
        }
    }
}
