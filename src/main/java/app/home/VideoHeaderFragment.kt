/*
 * Shows the detail header of one video: data-bound fields, a masked header image, one chip per
 * genre, a favorite like button, and clicks for play, back and share. setupViews must run first,
 * because it sets the activity reference that the chips, image loading and view model use. It
 * binds and wires listeners only when a video is present. The video is set only from saved state
 * under "model", and both the like button and the play click rely on it being non-null.
 */
package app.home

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.FragmentDetailVideoBinding
import app.factory.FavoriteViewModel
import app.fragment.BaseSearchFragment
import com.app.data.model.NMVideoModel
import com.syvolin.movie.app1.R
import com.syvolin.movie.app1.libs.imageloader.GlideImageLoader
import com.syvolin.movie.app1.ui.main.MainActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.like.LikeButton
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class VideoHeaderFragment : BaseSearchFragment<FragmentDetailVideoBinding>(), View.OnClickListener {

    lateinit var viewModel: FavoriteViewModel
    private lateinit var context: MainActivity
    private var video: NMVideoModel? = null

    fun addGenreChip(genre: String) {
        val chip = Chip(context)
        chip.isCloseIconVisible = false
        chip.isCheckedIconVisible = false
        chip.isChipIconVisible = false
        chip.setEnsureMinTouchTargetSize(false)
        chip.isCheckable = false
        chip.text = genre
        chip.chipStrokeWidth = context.resources.getDimensionPixelOffset(R.dimen.divider).toFloat()
        chip.typeface = ResourcesCompat.getFont(context, R.font.ft_app_medium)
        // getDimensionPixelOffset already yields pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it twice.
        chip.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(R.dimen.text_size_body)
                .toFloat())
        val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.dialog_margin).toFloat()
        chip.chipStartPadding = horizontalPadding
        chip.chipEndPadding = horizontalPadding
        chip.setTextColor(ContextCompat.getColor(context, R.color.chip_color_text_inactive))
        chip.setChipBackgroundColor(ContextCompat.getColorStateList(context, R.color.chip_color_bg_inactive))
        chip.setChipStrokeColor(ContextCompat.getColorStateList(context, R.color.chip_color_text_inactive))
        val params = ChipGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Each call appends one more chip; existing chips are not cleared.
        viewBinding.chipGroupGenre.addView(chip, params)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this, context.viewModeFactory).get(FavoriteViewModel::class.java)
        viewModel.favoriteResult.observe(this) {
            // Favorite changes are forwarded to the main activity so it can update its fragments.
            context.updateFragments(it)
        }
    }

    private fun bindVideo() {
        viewBinding.video = video
        viewBinding.clickHandler = this
        // Applies the binding now rather than on the next frame, so the views show the video
        // before the listeners and chips are added.
        viewBinding.executePendingBindings()
    }

    fun setupListeners() {
        viewBinding.include.actionLayout.setOnClickListener(this)
        viewBinding.include.shareButton.setOnClickListener(this)
        viewBinding.include.backButton.setOnClickListener(this)
        // like / unlike toggles the favorite flag of the shown video
        viewBinding.include.favoriteButton.setOnLikeListener(object : com.like.OnLikeListener {

            override fun liked(likeButton: LikeButton) {
                // video!! holds here because setupViews calls setupListeners only when video is
                // non-null.
                viewModel.setFavorite(video!!, true)
            }

            override fun unLiked(likeButton: LikeButton) {
                viewModel.setFavorite(video!!, false)
            }
        })
        loadHeaderImage()
        val tags: String = video?.genres ?: ""
        // Trimmed: "Action, Drama" gives the chips "Action" and "Drama"; a null or empty genres
        // string adds no chip.
        val chips = tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        chips.forEach { addGenreChip(it) }
    }

    private fun loadHeaderImage() {
        // header image is drawn with the mask drawable applied
        val mask = jp.wasabeef.glide.transformations.MaskTransformation(R.drawable.bg_mask_default)
        val imageOptions = MultiTransformation(CenterCrop(), mask)
        val url = video?.img ?: ""
        // Only a url starting with "http" is loaded; an empty or other value leaves the header
        // background as it is.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            viewBinding.imgHeaderBg.setBackgroundResource(R.drawable.bg_transparent)
            // The background is cleared before loading, and a failed load also falls back to the
            // transparent drawable.
            GlideImageLoader.displayImage(context,
                    viewBinding.imgHeaderBg,
                    url,
                    imageOptions,
                    errorRes = R.drawable.bg_transparent)
        }
    }

    override fun onClick(source: View?) {
        val id = source?.id
        when {
            id == null -> {
            }
            // Both the play area and the action layout open the link chooser, which relies on a
            // restored video.
            id == R.id.layout_click_play || id == R.id.layout_action -> context.showLinkChooser(video!!)
            id == R.id.btn_back -> handleBackPress(context)
            id == R.id.btn_share -> {
                video?.let { context.shareEntity(it) }
            }
        }
    }

    override fun setupViews() {
        // Must come first: initViewModel, addGenreChip and loadHeaderImage all use this activity
        // reference.
        context = requireActivity() as MainActivity
        initViewModel()
        if (video != null) {
            bindVideo()
            setupListeners()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDetailVideoBinding {
        // The container is not used, so the root is inflated without a parent.
        return FragmentDetailVideoBinding.inflate(inflater)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        video?.let { savedInstanceState.putParcelable("model", it) }
    }

    override fun restoreState(savedInstanceState: Bundle) {
        super.restoreState(savedInstanceState)
        // Uses the same key as onSaveInstanceState and stays null when nothing was saved; in that
        // case setupViews binds nothing.
        video = savedInstanceState.getParcelable("model")
    }
}
