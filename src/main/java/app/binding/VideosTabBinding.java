/*
 * Gives typed access to the views of the videos tab, built by inflating fragment_child_tab_videos.
 * It holds a chip group in a horizontal scroll, a header with an editor-choice block, a section
 * container, a pager, loading and refresh controls, and the nested binding of an included layout.
 * The subclass constructor fills each field once, and no bindable variables are declared.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.syvolin.movie.app1.R;
import com.syvolin.movie.app1.libs.view.CircularProgressBar;

public abstract class VideosTabBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.chip.ChipGroup chipGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutEditorChoice;
    /**
     * This is a whole binding, not a view, so the included layout's views are reached through its
     * own fields.
     */
    @NonNull
    public final LoadingBinding emptyStateBinding;
    @NonNull
    public final android.widget.LinearLayout sectionsLayout;
    @NonNull
    public final android.widget.HorizontalScrollView horizontalScroll;
    @NonNull
    public final CircularProgressBar progressBar;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public VideosTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.ChipGroup chipGroup
        , androidx.appcompat.widget.AppCompatImageView imageView
        , android.widget.FrameLayout frameLayout
        , android.widget.LinearLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout layoutEditorChoice
        , LoadingBinding emptyStateBinding
        , android.widget.LinearLayout sectionsLayout
        , android.widget.HorizontalScrollView horizontalScroll
        , CircularProgressBar progressBar
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.headerLayout = headerLayout;
        this.layoutEditorChoice = layoutEditorChoice;
        this.emptyStateBinding = emptyStateBinding;
        this.sectionsLayout = sectionsLayout;
        this.horizontalScroll = horizontalScroll;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.viewPager = viewPager;
    }
    @NonNull
    public static VideosTabBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component, which is null unless the app has set one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VideosTabBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach set to false returns the root unattached, and its layout_
        // attributes are not applied until the caller adds it to a container.
        return androidx.databinding.ViewDataBinding.<VideosTabBinding>inflateInternal(inflater, R.layout.fragment_child_tab_videos, null, false, bindingComponent);
    }
}
