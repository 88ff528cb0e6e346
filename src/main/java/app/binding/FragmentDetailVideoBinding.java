/*
 * Declares the abstract binding for the fragment_detail_video layout. It keeps final references to
 * that layout's views and its included action bar binding, plus two bindable variables: the video
 * and a click handler. The inflate methods build a binding from the layout, and DetailVideoBinding
 * supplies the setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.NMVideoModel;
import com.syvolin.movie.app1.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentDetailVideoBinding extends ViewDataBinding {
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final ChipGroup chipGroupGenre;
   @NonNull
   public final AppCompatImageView imgHeaderBg;
   @NonNull
   public final AppCompatImageView imgPoster;
   @NonNull
   public final ActionBarBinding include;
   @NonNull
   public final LinearLayout layoutContent;
   @NonNull
   public final NestedScrollView scrollView;
   @NonNull
   public final AppCompatTextView tvDescription;
   @NonNull
   public final AppCompatTextView tvTitle;
   @Bindable
   public View.OnClickListener mClickHandler;
   @Bindable
   public NMVideoModel mVideo;

   /**
    * Parameter order is fixed, and subclasses must pass the views cast from their mapped array in
    * exactly this order.
    */
   public FragmentDetailVideoBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, ChipGroup chipGroupGenre, AppCompatImageView imgHeaderBg, AppCompatImageView imgPoster, LinearLayout layoutContent, NestedScrollView scrollView, ActionBarBinding include, AppCompatTextView tvDescription, AppCompatTextView tvTitle) {
      super(component, root, localFieldCount);
      this.appBar = appBar;
      this.chipGroupGenre = chipGroupGenre;
      this.imgHeaderBg = imgHeaderBg;
      this.imgPoster = imgPoster;
      this.layoutContent = layoutContent;
      this.scrollView = scrollView;
      this.include = include;
      this.tvDescription = tvDescription;
      this.tvTitle = tvTitle;
   }

   /**
    * Inflates with a null parent and attachToParent false, so the caller places the returned root
    * view itself.
    */
   @Deprecated
   @NonNull
   public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentDetailVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_detail_video, null, false, component);
   }

   /**
    * Uses the default binding component from DataBindingUtil.
    */
   @NonNull
   public static FragmentDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   /**
    * Returns the last value passed to setClickHandler, or null before any call.
    */
   @Nullable
   public View.OnClickListener getClickHandler() {
      return mClickHandler;
   }

   @Nullable
   public NMVideoModel getVideo() {
      return mVideo;
   }

   public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

   public abstract void setVideo(@Nullable NMVideoModel video);
}
