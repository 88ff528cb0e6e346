/*
 * Binds the home content layout, which has no variables of its own. Its work is to hold the views
 * and pass binding work on to the included empty state layout. mDirtyFlags tracks only the initial
 * bind and changes reported by the included LoadingBinding. executeBindings clears the flags and
 * runs the include's pending work, and invalidateAll and setLifecycleOwner forward to the include
 * as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.syvolin.movie.app1.R;
import com.syvolin.movie.app1.libs.view.CircularProgressBar;
import com.google.android.material.chip.ChipGroup;

public class HomeContentBinding extends VideosTabBinding {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIds;
   // bit 1: included empty state layout, bit 2: initial bind
   public long mDirtyFlags;
   @NonNull
   public final RelativeLayout rootLayout;

   static {
      // There are thirteen slots; the root layout in slot 0 hosts the item_empty_states include,
      // whose binding lands in slot 1.
      IncludedLayouts layouts = new IncludedLayouts(13);
      includedLayouts = layouts;
      layouts.setIncludes(0, new String[]{"item_empty_states"}, new int[]{1}, new int[]{R.layout.item_empty_states});
      // The id-only views fill slots 2 to 12, and the constructor passes them to the superclass by
      // these indexes.
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.layout_total_cats, 2);
      viewIds.put(R.id.chip_group_genre, 3);
      viewIds.put(R.id.refresh_layout, 4);
      viewIds.put(R.id.scroll_view, 5);
      viewIds.put(R.id.layout_editor_choice, 6);
      viewIds.put(R.id.view_pager_editor, 7);
      viewIds.put(R.id.layout_page, 8);
      viewIds.put(R.id.layout_content, 9);
      viewIds.put(R.id.progressbar, 10);
      viewIds.put(R.id.layout_child_container, 11);
      viewIds.put(R.id.img_touch_child, 12);
   }

   public HomeContentBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 13, includedLayouts, viewIds));
   }

   /**
    * localFieldCount 1 reserves local field 0 for observing the included empty state binding. The
    * casts follow the superclass parameter order, not slot order.
    */
   public HomeContentBinding(DataBindingComponent component, View view, Object[] views) {
      super(component, view, 1, (ChipGroup)views[3], (AppCompatImageView)views[12], (FrameLayout)views[11], (LinearLayout)views[9], (ConstraintLayout)views[6], (LoadingBinding)views[1], (LinearLayout)views[8], (HorizontalScrollView)views[2], (CircularProgressBar)views[10], (SwipeRefreshLayout)views[4], (NestedScrollView)views[5], (ViewPager2)views[7]);
      // Every bit stays set until invalidateAll, below, replaces the flags with the initial bind
      // bit 2.
      this.mDirtyFlags = -1L;
      this.setContainedBinding(this.emptyStateBinding);
      RelativeLayout root = (RelativeLayout)views[0];
      this.rootLayout = root;
      root.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   /**
    * Reached through onFieldChange for local field 0. Only fieldId 0, a change to the whole
    * binding, sets bit 1 and returns true.
    */
   public final boolean onChildChanged(LoadingBinding binding, int fieldId) {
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
      // This binding has no views of its own to update, so it only resets the flags, while the
      // include is still executed on each pass.
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }

      ViewDataBinding.executeBindingsOn(this.emptyStateBinding);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (this.emptyStateBinding.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }

      // Invalidates the include as well, so its views also refresh on the next pass.
      this.emptyStateBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return localFieldId != 0 ? false : this.onChildChanged((LoadingBinding)object, fieldId);
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      this.emptyStateBinding.setLifecycleOwner(owner);
   }

   /**
    * Returns true for every id and stores nothing; the class has no variable fields to set.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      return true;
   }
}
