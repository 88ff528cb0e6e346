/*
 * Finds the home action bar's views in the layout and hands them to ActionBarHomeBinding.
 * sViewsWithIds maps each view id to a slot in the array that mapBindings fills, with slot 0
 * holding the Toolbar root, and the array constructor casts each slot to its field. With no
 * variables, executeBindings only clears the dirty flag and setVariable ignores what it is given.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * View-only binding of item_action_bar_home: all five controls come from ids.
 */
public class ItemActionBarHomeBinding extends ActionBarHomeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 5 here line up with the casts in the array constructor; changing a slot means
    // changing both places.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_menu, 1);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.img_search_logo, 2);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.tv_search_title, 3);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.search_view, 4);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_add, 5);
  }
  // views
  @NonNull
  public final androidx.appcompat.widget.Toolbar mboundView0;
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;

  public ItemActionBarHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 6 is the array size: the root plus the five id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ItemActionBarHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.SearchView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      );
    this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until the first
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any id without storing anything, as the layout has no variables.
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
