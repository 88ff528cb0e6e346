/*
 * Binds a package row: it shows the package name, picks the icon and its background from the
 * model's isM3u() value, and routes taps on the row and on the more button to an item listener and
 * a menu listener. Two BindingClickListener instances are attached on the initial pass, and each
 * calls back into _internalCallbackOnClick with its id. That callback reads the current package
 * and listener at tap time. Setters record a dirty bit and request a rebind, and executeBindings
 * takes the bits under the lock and updates only the views whose inputs changed.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.app.data.model.PackageModel;
import com.balysv.materialripple.MaterialRippleLayout;
import com.syvolin.movie.app1.R;

import callback.BindingClickListener;
import listener.ItemClickListener;
import listener.ItemMenuListener;
import ui.binding.ImageBindingAdapters;

public class PackageItemBindingImpl extends PackageItemBinding implements BindingClickListener.ClickCallback {
   @Nullable
   public static final IncludedLayouts includedLayouts;
   @Nullable
   public static final SparseIntArray viewIds;
   @Nullable
   public final View.OnClickListener actionClickListener;
   // bit 1: package, bit 2: listener, bit 4: select listener, bit 8: initial bind
   public long mDirtyFlags;
   @Nullable
   public final View.OnClickListener itemClickListener;

   static {
      // There are no includes; layout_ripple is the only id-only view, in slot 4.
      includedLayouts = null;
      SparseIntArray ids = new SparseIntArray();
      viewIds = ids;
      ids.put(R.id.layout_ripple, 4);
   }

   public PackageItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 5, includedLayouts, viewIds));
   }

   public PackageItemBindingImpl(DataBindingComponent component, View view, Object[] views) {
      // localFieldCount 0 means no observable is watched, so onFieldChange always returns false.
      super(component, view, 0, (AppCompatTextView)views[3], (AppCompatImageView)views[1], (MaterialRippleLayout)views[4], (RelativeLayout)views[0], (AppCompatTextView)views[2]);
      this.mDirtyFlags = -1L;
      this.moreButton.setTag((Object)null);
      this.iconView.setTag((Object)null);
      this.rootLayout.setTag((Object)null);
      this.nameView.setTag((Object)null);
      this.setRootTag(view);
      // Id 1 is the whole-row click and id 2 the more-button click; these ids select the branch in
      // _internalCallbackOnClick.
      this.itemClickListener = new BindingClickListener(this, 1);
      this.actionClickListener = new BindingClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public final void _internalCallbackOnClick(int sourceId, View view) {
      boolean hasListener = false;
      PackageModel model;
      ItemClickListener clickListener;
      ItemMenuListener menuListener;
      // Id 2 is the more button: it gives the tapped view and the current package to the menu
      // listener. Id 1 gives only the package to the item listener. A null listener makes the tap
      // do nothing, and a null package is passed on as is.
      if (sourceId != 1) {
         if (sourceId == 2) {
            model = this.mPackage;
            menuListener = this.mSelectListener;
            if (menuListener != null) {
               hasListener = true;
            }

            if (hasListener) {
               menuListener.onMenuClick(view, model);
            }
         }
      } else {
         model = this.mPackage;
         clickListener = this.mListener;
         if (clickListener != null) {
            hasListener = true;
         }

         if (hasListener) {
            clickListener.onItemClick(model);
         }
      }

   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PackageModel model = this.mPackage;
      // Mask 9 is bit 1 (package set) plus bit 8 (initial bind), so the first pass picks drawables
      // even before any package is set.
      long packageDirty = dirtyFlags & 9L;
      String name = null;
      Drawable background = null;
      Drawable icon = null;
      if (packageDirty != 0L) {
         int m3u = 0;
         if (model != null) {
            // isM3u() yields an int. Only the value 1 selects bg_m3u and ic_m3u_36dp; any other
            // value, and a null model, selects bg_bundle and ic_package_36dp.
            m3u = model.isM3u();
            name = model.getName();
         }

         boolean isM3u = m3u == 1;

         long branchFlag;
         if (isM3u) {
            dirtyFlags |= 32L;
            branchFlag = 128L;
         } else {
            dirtyFlags |= 16L;
            branchFlag = 64L;
         }

         dirtyFlags |= branchFlag;

         // Each drawable is resolved with the icon view's own context, so theme attributes resolve
         // against that view.
         Context context = this.iconView.getContext();
         int drawableRes;
         if (isM3u) {
            drawableRes = R.drawable.bg_m3u;
         } else {
            drawableRes = R.drawable.bg_bundle;
         }

         background = AppCompatResources.getDrawable(context, drawableRes);

         if (isM3u) {
            context = this.iconView.getContext();
            drawableRes = R.drawable.ic_m3u_36dp;
         } else {
            context = this.iconView.getContext();
            drawableRes = R.drawable.ic_package_36dp;
         }

         icon = AppCompatResources.getDrawable(context, drawableRes);
      }

      // Bit 8 alone is tested here. The two click listeners are final, so they are attached once,
      // on the initial pass. Later changes to the listener variables need no view update, because
      // the callback reads those variables at tap time.
      if ((dirtyFlags & 8L) != 0L) {
         this.moreButton.setOnClickListener(this.actionClickListener);
         this.rootLayout.setOnClickListener(this.itemClickListener);
      }

      // With a null model the background, icon and name are all cleared to null, and the
      // non-M3U drawables are picked.
      if ((dirtyFlags & 9L) != 0L) {
         ViewBindingAdapter.setBackground(this.iconView, background);
         ImageBindingAdapters.setSrcCompat(this.iconView, icon);
         TextViewBindingAdapter.setText(this.nameView, name);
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
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Only bit 2 is set, and executeBindings tests no view against it; the new listener takes
    * effect on the next row tap.
    */
   @Override
   public void setListener(@Nullable ItemClickListener listener) {
      this.mListener = listener;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public void setPackage(@Nullable PackageModel model) {
      this.mPackage = model;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   /**
    * Sets bit 4 and property id 4. Like the item listener, this one is read when the more button
    * is tapped.
    */
   @Override
   public void setSelectListener(@Nullable ItemMenuListener listener) {
      this.mSelectListener = listener;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(4);
      super.requestRebind();
   }

   /**
    * Variable ids 1, 3 and 4 map to the package, the listener and the select listener; any other
    * id, including 2, returns false.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean handled;
      if (1 == variableId) {
         this.setPackage((PackageModel)value);
         handled = true;
      } else if (3 == variableId) {
         this.setListener((ItemClickListener)value);
         handled = true;
      } else if (4 == variableId) {
         this.setSelectListener((ItemMenuListener)value);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
