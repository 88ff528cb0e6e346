/*
 * Binds a season row: it writes the season's name and date into two text views and forwards row
 * taps to the season click listener. One BindingClickListener with id 1 is attached to the row
 * layout on the initial pass, and on a tap _internalCallbackOnClick reads the current season and
 * listener. Setters mark a dirty bit and request a rebind. executeBindings applies the changes
 * after taking and clearing the bits under the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.data.model.NMSeasonModel;
import com.balysv.materialripple.MaterialRippleLayout;
import com.syvolin.movie.app1.R;

import callback.BindingClickListener;
import listener.ItemClickListener;

public class SeasonItemBinding extends AbstractSeasonItemBinding implements BindingClickListener.ClickCallback {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIds;
   @Nullable
   public final View.OnClickListener clickListener;
   // bit 1: season, bit 2: click listener, bit 4: initial bind
   public long mDirtyFlags;
   @NonNull
   public final MaterialRippleLayout rippleLayout;

   static {
      // There are no includes; imgIndicator is the only id-only view, in slot 4.
      includedLayouts = null;
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.imgIndicator, 4);
   }

   public SeasonItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 5, includedLayouts, viewIds));
   }

   public SeasonItemBinding(DataBindingComponent component, View view, Object[] views) {
      // Slot 0 is the ripple root, slot 1 the row layout, slot 2 the name and slot 3 the date;
      // slot 4 is passed in as tvTitle.
      super(component, view, 0, (AppCompatTextView)views[4], (RelativeLayout)views[1], (AppCompatTextView)views[3], (AppCompatTextView)views[2]);
      this.mDirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
      MaterialRippleLayout ripple = (MaterialRippleLayout)views[0];
      this.rippleLayout = ripple;
      ripple.setTag((Object)null);
      this.tvDate.setTag((Object)null);
      this.tvName.setTag((Object)null);
      this.setRootTag(view);
      this.clickListener = new BindingClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      // The source id is not checked, because this class creates only one click listener. A null
      // listener ignores the tap, and a null season is passed through.
      NMSeasonModel season = this.mSeason;
      ItemClickListener listener = this.mSeasonClickListener;
      boolean hasListener;
      if (listener != null) {
         hasListener = true;
      } else {
         hasListener = false;
      }

      if (hasListener) {
         listener.onItemClick(season);
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      NMSeasonModel season = this.mSeason;
      String date = null;
      // Mask 5 is bit 1 (season set) plus bit 4 (initial bind), so the first pass writes both
      // texts, and they are null when no season is set.
      long seasonDirty = dirtyFlags & 5L;
      String name;
      if (seasonDirty != 0L && season != null) {
         name = season.getName();
         date = season.getStrDate();
      } else {
         name = null;
      }

      // The listener object is final, so it is attached only on the initial pass. Bit 2 from
      // setSeasonClickListener needs no view update, because the callback reads the listener at
      // tap time.
      if ((dirtyFlags & 4L) != 0L) {
         this.rootLayout.setOnClickListener(this.clickListener);
      }

      if (seasonDirty != 0L) {
         TextViewBindingAdapter.setText(this.tvDate, date);
         TextViewBindingAdapter.setText(this.tvName, name);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setSeason(@Nullable NMSeasonModel season) {
      this.mSeason = season;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public void setSeasonClickListener(@Nullable ItemClickListener listener) {
      this.mSeasonClickListener = listener;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      // Property id 3 matches the variable id that setVariable uses for the listener.
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   /**
    * Only ids 1 and 3 are handled; any other id returns false.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      if (1 == variableId) {
         this.setSeason((NMSeasonModel)value);
         handled = true;
      } else if (3 == variableId) {
         this.setSeasonClickListener((ItemClickListener)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
