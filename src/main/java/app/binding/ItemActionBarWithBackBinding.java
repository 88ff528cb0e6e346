/*
 * Binds item_action_bar_with_back directly on ViewDataBinding, holding its own view fields rather
 * than a base class. The static table maps btn_back, tv_title and btn_action to slots 1 to 3 of
 * the array mapBindings fills, with the Toolbar root in slot 0, and the array constructor casts
 * each slot to its field. Having no variables, it keeps only the dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * View-only binding of item_action_bar_with_back: back button, title and one action button.
 */
public class ItemActionBarWithBackBinding extends ViewDataBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_back, 1);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.tv_title, 2);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_action, 3);
  }
  // views
  @NonNull
  public final androidx.appcompat.widget.Toolbar mboundView0;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView btnAction;
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;

  public ItemActionBarWithBackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 4 is the array size: the root plus three id-mapped views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public ItemActionBarWithBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero local fields: nothing in this layout is observed, so onFieldChange always returns
      // false.
      super(bindingComponent, root, 0);
    this.btnBack = (AppCompatImageView) bindings[1];
    this.tvTitle = (AppCompatTextView) bindings[2];
    this.btnAction = (AppCompatImageView) bindings[3];
    this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x1, so hasPendingBindings is true until the first executeBindings.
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
