package app.binding

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.app.data.model.NMVideoModel
import com.app.data.model.PackageModel
import com.syvolin.movie.app1.R
import listener.ItemClickListener
import listener.ItemMenuListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Inflates the app's data-binding layouts under Robolectric with native graphics on a fixed
 * 360x640 dp xhdpi screen. The first test checks that each layout maps to its exact generated
 * binding class, that included layouts are reachable from their parents, and that a few resources
 * are in the form the code reads. The second binds package and video rows to models and checks
 * text, badge colours and the heart colour. It clicks the rows and the menu button to see the
 * listener calls, then renders the rows into a PNG under target. The shared inflater turns
 * fragment tags into frames, so layouts holding fragments inflate with no fragment host.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BindingLayoutsTest {

    /**
     * Wrapping the context in AppTheme lets theme attributes used in the layouts resolve.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    // content_main holds a static <fragment> (FragmentHome, another part): stand in a frame for it here
    private val inflater = LayoutInflater.from(context).cloneInContext(context).apply {
        // A factory2 can be set only once per inflater, so it is set on a clone rather than on the
        // shared inflater.
        factory2 = object : LayoutInflater.Factory2 {
            // Returning null for other names lets the inflater create those views the usual way.
            override fun onCreateView(parent: View?, name: String, ctx: android.content.Context, attrs: AttributeSet) =
                if (name == "fragment") FrameLayout(ctx, attrs) else null
            // The two-argument callback forwards to the one above with no parent.
            override fun onCreateView(name: String, ctx: android.content.Context, attrs: AttributeSet) =
                onCreateView(null, name, ctx, attrs)
        }
    }

    /**
     * The throwaway frame supplies layout params for the root without attaching it;
     * executePendingBindings applies bindings at once, so asserts see bound values.
     */
    private fun <T : ViewDataBinding> inflate(layout: Int): T =
        DataBindingUtil.inflate<T>(inflater, layout, FrameLayout(context), false).also { it.executePendingBindings() }

    @Test
    fun everyLayoutInflatesThroughDataBindingUtilToItsBinding() {
        // Pairs each layout id with the exact class DataBindingUtil is expected to return for it.
        val expected = mapOf(
            R.layout.activity_main to ActivityMainBindingImpl::class, R.layout.activity_splash to SplashActivityBindingImpl::class,
            R.layout.content_main to ContentMainBindingImpl::class, R.layout.dialog_progress_bar to ProgressDialogBindingImpl::class,
            R.layout.dialog_term_of_condition to TermInfoBindingImpl::class, R.layout.fragment_add_package to AddPackageBindingImpl::class,
            R.layout.fragment_child_tab_videos to HomeContentBinding::class, R.layout.fragment_detail_video to DetailVideoBinding::class,
            R.layout.fragment_home to SeriesFragmentBinding::class, R.layout.fragment_recycler_view to RecyclerViewFragmentBindingImpl::class,
            R.layout.item_action_bar_detail_video to ActionBarBindingImpl::class, R.layout.item_action_bar_home to ItemActionBarHomeBinding::class,
            R.layout.item_action_bar_with_back to ItemActionBarWithBackBinding::class, R.layout.item_action_bar_with_filter to SearchToolbarBindingImpl::class,
            R.layout.item_category to CategoryItemBindingImpl::class, R.layout.item_editor_choice to EditorChoiceItemBindingImpl::class,
            R.layout.item_empty_states to EmptyStateBindingImpl::class, R.layout.item_episode to EpisodeItemBindingImpl::class,
            R.layout.item_home_horizontal_list to SeeMoreSectionBindingImpl::class, R.layout.item_package to PackageItemBindingImpl::class,
            R.layout.item_season to SeasonItemBinding::class, R.layout.item_series to SeriesItemBindingImpl::class,
            R.layout.item_video to VideoItemBindingImpl::class, R.layout.nav_header_main to MenuHeaderBindingImpl::class
        )
        for ((layout, type) in expected) {
            // The resource entry name is the failure message, so a mismatch names its layout;
            // classes are compared exactly, so a subclass does not pass.
            assertEquals(context.resources.getResourceEntryName(layout), type, inflate<ViewDataBinding>(layout)::class)
        }
        // includes sit where the parents look for them
        assertNotNull(inflate<ActivityMainBinding>(R.layout.activity_main).contentMain.containerLayout)
        assertNotNull(inflate<AddPackageBinding>(R.layout.fragment_add_package).actionBar.tvTitle)
        // The header include of fragment_home is expected to bind as ItemActionBarHomeBinding
        // exactly.
        assertEquals(ItemActionBarHomeBinding::class, inflate<FragmentHomeBinding>(R.layout.fragment_home).header::class)
        assertNotNull(inflate<FragmentDetailVideoBinding>(R.layout.fragment_detail_video).include.favoriteButton)
        val list = inflate<RecyclerViewFragmentBinding>(R.layout.fragment_recycler_view)
        assertNotNull(list.footerBinding.mTvLoadMoreMsg)
        assertNotNull(list.emptyStatesBinding.animationView)
        assertNotNull(inflate<VideosTabBinding>(R.layout.fragment_child_tab_videos).emptyStateBinding.messageView)
        // resources the code reads in a given form: int colours, HTML kept for fromHtml, a parsable Lottie
        assertEquals(0xFFC62828.toInt(), context.resources.getIntArray(R.array.array_genres_colors)[0])
        // The href holds the positional %2$s, so the anchor survives formatting as raw markup
        // ready for HTML parsing.
        assertTrue(context.getString(R.string.format_term_and_conditional).contains("<a href=\"%2\$s\">"))
        // fromRawResSync gives a result whose value is null when the raw JSON does not parse.
        assertNotNull(LottieCompositionFactory.fromRawResSync(context, R.raw.empty_state).value)
    }

    @Test
    fun boundRowsShowTheirModelAndReportClicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The theme is set before any row is inflated from this activity.
        activity.setTheme(R.style.AppTheme)
        val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        val videos = LinearLayout(activity)
        val clicked = ArrayList<Any>()
        val click = object : ItemClickListener<Any> { override fun onItemClick(item: Any) { clicked.add(item) } }
        val menu = object : ItemMenuListener<Any> { override fun onMenuClick(view: View, item: Any) { clicked.add("menu:" + item) } }

        val m3u = PackageModel(1, "My playlist").apply { isM3u = 1 }
        val bundle = PackageModel(2, "Server package")
        // attachToRoot true adds each package row straight to rows.
        val pkgRows = listOf(m3u, bundle).map { pkg ->
            DataBindingUtil.inflate<PackageItemBinding>(LayoutInflater.from(activity), R.layout.item_package, rows, true).apply {
                packageModel = pkg
                listener = click
                selectListener = menu
                executePendingBindings()
            }
        }
        val fav = NMVideoModel(7, "Big Buck Bunny", genres = "Animation, Comedy").apply { isFavorite = true }
        val plain = NMVideoModel(8, "Sintel", genres = "Fantasy")
        val videoRows = listOf(fav, plain).map { video ->
            DataBindingUtil.inflate<VideoItemBinding>(LayoutInflater.from(activity), R.layout.item_video, videos, false).apply {
                videos.addView(root, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                setVideo(video)
                setListener(click)
                executePendingBindings()
            }
        }
        rows.addView(videos)
        activity.setContentView(rows)

        assertEquals("My playlist", pkgRows[0].nameView.text.toString())
        // isM3u = 1 gives the icon the m3u colour; the package without it gets the bundle colour.
        assertEquals(color(R.color.color_m3u), (pkgRows[0].iconView.background as GradientDrawable).color!!.defaultColor)
        assertEquals(color(R.color.color_bundle), (pkgRows[1].iconView.background as GradientDrawable).color!!.defaultColor)
        assertEquals("Animation, Comedy", videoRows[0].genresText.text.toString())
        assertEquals("Sintel", videoRows[1].nameText.text.toString())
        assertEquals(color(R.color.color_heart_active), heart(videoRows[0]))
        fav.isFavorite = false
        // Clearing isFavorite has no effect on screen until the row is rebound and
        // executePendingBindings runs; then the heart turns 0xFFEEEEEE.
        videoRows[0].setVideo(fav)
        videoRows[0].executePendingBindings()
        assertEquals(0xFFEEEEEE.toInt(), heart(videoRows[0]))

        pkgRows[1].rootLayout.performClick()
        pkgRows[0].moreButton.performClick()
        videoRows[1].thumbnailView.performClick()
        // The order shows each call: the row click passes the bundle model, the more button goes
        // to the menu listener with its m3u model, and the thumbnail reports its video.
        assertEquals(listOf(bundle, "menu:" + m3u, plain), clicked)
        // The binding holds the same model instance it was given.
        assertSame(m3u, pkgRows[0].packageModel)

        // The favourite is set back, so the saved image shows the active heart.
        fav.isFavorite = true
        videoRows[0].setVideo(fav)
        videoRows[0].executePendingBindings()
        // 720 px is 360 dp at xhdpi; the height is unbounded, so the rows take their natural
        // height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        rows.layout(0, 0, rows.measuredWidth, rows.measuredHeight)
        val shot = Bitmap.createBitmap(rows.width, rows.height, Bitmap.Config.ARGB_8888)
        rows.draw(Canvas(shot))
        // The PNG goes under target, relative to the working directory; mkdirs creates the folder
        // when it is missing.
        File("target").mkdirs()
        File("target/binding-rows.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun color(id: Int) = ContextCompat.getColor(context, id)

    // the heart is a round badge: its top edge shows the state colour
    private fun heart(row: VideoItemBinding): Int =
        (row.favoriteIcon.drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 8) }
}
