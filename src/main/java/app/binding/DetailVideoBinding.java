/*
 * Binds a video detail screen: it fills the poster, title and description from an NMVideoModel,
 * sets a click handler on the content layout, and drives an included action bar binding. Setters
 * record each changed input as a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose inputs changed.
 * Changes in the include set their own bit through onFieldChange, and every pass also runs the
 * include's pending work.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.app.data.model.NMVideoModel;
import com.syvolin.movie.app1.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.ChipGroup;

import ui.binding.ImageBindingAdapters;
import utils.StringHelper;

public class DetailVideoBinding extends FragmentDetailVideoBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIds;
   @NonNull
   public final CoordinatorLayout coordinatorLayout;
   @NonNull
   public final CollapsingToolbarLayout collapsingToolbar;
   @NonNull
   public final AppCompatTextView descriptionLabel;
   // bit 1: included action bar, bit 2: video, bit 4: click handler, bit 8: initial bind
   public long mDirtyFlags;

   static {
      // There are twelve view slots in all; slot 1, the collapsing toolbar, hosts the
      // item_action_bar_detail_video include, whose binding lands in slot 7.
      IncludedLayouts layouts = new IncludedLayouts(12);
      includedLayouts = layouts;
      layouts.setIncludes(1, new String[]{"item_action_bar_detail_video"}, new int[]{7}, new int[]{R.layout.item_action_bar_detail_video});
      // Views that have an id but no binding expressions go to slots 8 through 11 of the array
      // given to the constructor.
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.app_bar, 8);
      viewIds.put(R.id.img_header_bg, 9);
      viewIds.put(R.id.scroll_view, 10);
      viewIds.put(R.id.chip_group_genre, 11);
   }

   public DetailVideoBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 12, includedLayouts, viewIds));
   }

   /**
    * Slots 0 to 6 hold views with expressions, slot 7 the included action bar and slots 8 to 11
    * the id-only views. The casts must follow the superclass parameter order, and localFieldCount
    * 1 reserves local field 0 for watching the include.
    */
   public DetailVideoBinding(DataBindingComponent component, View view, Object[] views) {
      super(component, view, 1, (AppBarLayout)views[8], (ChipGroup)views[11], (AppCompatImageView)views[9], (AppCompatImageView)views[3], (LinearLayout)views[4], (NestedScrollView)views[10], (ActionBarBinding)views[7], (AppCompatTextView)views[6], (AppCompatTextView)views[2]);
      // Every bit stays set until invalidateAll, below, narrows the flags to the initial bind bit.
      this.mDirtyFlags = -1L;
      this.imgPoster.setTag((Object)null);
      this.layoutContent.setTag((Object)null);
      CoordinatorLayout coordinator = (CoordinatorLayout)views[0];
      this.coordinatorLayout = coordinator;
      coordinator.setTag((Object)null);
      CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout)views[1];
      this.collapsingToolbar = toolbar;
      toolbar.setTag((Object)null);
      AppCompatTextView label = (AppCompatTextView)views[5];
      this.descriptionLabel = label;
      label.setTag((Object)null);
      // Registers this binding as the container of the included action bar, so the include's
      // rebind requests are handled through this binding.
      this.setContainedBinding(this.include);
      this.tvDescription.setTag((Object)null);
      this.tvTitle.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Reached through onFieldChange for local field 0. Only fieldId 0, a change to the whole
    * included object, sets bit 1 and returns true, which makes hasPendingBindings report work.
    */
   public final boolean onActionBarChanged(ActionBarBinding binding, int fieldId) {
      // field id 0 means the whole included binding changed
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The flags are copied and reset under the lock, so a setter called during the pass sets
         // fresh bits and schedules another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      NMVideoModel video = this.mVideo;
      View.OnClickListener clickHandler = this.mClickHandler;
      int descriptionVisibility = 0;
      String name = null;
      String imageUrl = null;
      // Mask 10 is bit 2 (video set) plus bit 8 (initial bind), so the first pass fills the views
      // even before a video is set.
      long videoDirty = dirtyFlags & 10L;
      CharSequence description;
      int titleVisibility;
      if (videoDirty != 0L) {
         String rawDescription;
         // A null video leaves the name, image URL and description null, so both the title and the
         // description end up hidden.
         if (video != null) {
            imageUrl = video.getImg();
            name = video.getName();
            rawDescription = video.getDes();
         } else {
            rawDescription = null;
         }

         boolean nameEmpty = TextUtils.isEmpty(name);
         description = StringHelper.formatText(rawDescription);
         boolean descriptionEmpty = TextUtils.isEmpty(rawDescription);
         if (videoDirty != 0L) {
            if (nameEmpty) {
               dirtyFlags |= 32L;
            } else {
               dirtyFlags |= 16L;
            }
         }

         if ((dirtyFlags & 10L) != 0L) {
            if (descriptionEmpty) {
               dirtyFlags |= 128L;
            } else {
               dirtyFlags |= 64L;
            }
         }

         // 8 is View.GONE and 0 is View.VISIBLE, so a null or empty name hides the title.
         titleVisibility = nameEmpty ? 8 : 0;

         // The description label and the description text share one visibility, and it is tested
         // on the raw description, before formatting.
         if (descriptionEmpty) {
            descriptionVisibility = 8;
         }
      } else {
         // These defaults never reach a view, because the view updates below also require mask 10.
         description = null;
         titleVisibility = 0;
      }

      // Mask 12 is bit 4 (click handler set) plus the initial bind bit, so the listener is
      // attached on the first pass even when it is null.
      long clickDirty = dirtyFlags & 12L;

      if ((dirtyFlags & 10L) != 0L) {
         // Passes the image URL to the shared image adapter, together with the bg_detail_default
         // drawable, the transform_round_corner string and the dialog_margin dimension.
         ImageBindingAdapters.loadImage(this.imgPoster, imageUrl, AppCompatResources.getDrawable(this.imgPoster.getContext(), R.drawable.bg_detail_default), this.imgPoster.getResources().getString(R.string.transform_round_corner), this.imgPoster.getResources().getDimension(R.dimen.dialog_margin));
         this.descriptionLabel.setVisibility(descriptionVisibility);
         TextViewBindingAdapter.setText(this.tvDescription, description);
         this.tvDescription.setVisibility(descriptionVisibility);
         TextViewBindingAdapter.setText(this.tvTitle, name);
         this.tvTitle.setVisibility(titleVisibility);
      }

      if (clickDirty != 0L) {
         this.layoutContent.setOnClickListener(clickHandler);
      }

      // Runs the included action bar's pending bindings on every pass, whatever bits this binding
      // had.
      ViewDataBinding.executeBindingsOn(this.include);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.include.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Resets the flags to the initial bind bit alone, which both mask 10 and mask 12 contain,
         // so the next pass refreshes every view.
         this.mDirtyFlags = 8L;
      }

      this.include.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0 ? false : this.onActionBarChanged((ActionBarBinding)object, fieldId);
   }

   @Override
   public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
      this.mClickHandler = clickHandler;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(2);
      super.requestRebind();
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.include.setLifecycleOwner(owner);
   }

   @Override
   public void setVideo(@Nullable NMVideoModel video) {
      this.mVideo = video;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   /**
    * Variable id 1 is the video and id 2 is the click handler; any other id returns false. A value
    * of the wrong type throws ClassCastException at the cast.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      if (1 == variableId) {
         this.setVideo((NMVideoModel)value);
         handled = true;
      } else if (2 == variableId) {
         this.setClickHandler((View.OnClickListener)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
