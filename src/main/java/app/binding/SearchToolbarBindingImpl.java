/*
 * Maps the search toolbar layout into seven slots, with the toolbar as root in slot 0 and the six
 * other views found by id. It binds nothing further, and its single dirty bit only records whether
 * the first pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvolin.movie.app1.R;

public class SearchToolbarBindingImpl extends SearchToolbarBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots by id: back 1, title 2, action layout 3, search view 4, filter layout 5, filter button
    // 6.
    sViewsWithIds.put(R.id.btn_back, 1);
    sViewsWithIds.put(R.id.toolbar_title, 2);
    sViewsWithIds.put(R.id.layout_action, 3);
    sViewsWithIds.put(R.id.search_view, 4);
    sViewsWithIds.put(R.id.layoutFilter, 5);
    sViewsWithIds.put(R.id.btnFilter, 6);
  }
  @NonNull
  public final androidx.appcompat.widget.Toolbar mboundView0;

  public SearchToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public SearchToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, filterButton,
    // the second argument, takes slot 6, while actionLayout, the third, takes slot 3.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (com.balysv.materialripple.MaterialRippleLayout) bindings[5]
        , (androidx.appcompat.widget.SearchView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
    // Only the root is cleared here; the other six views come from sViewsWithIds.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
      // Returns true for every id and stores nothing.
      return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  public void executeBindings() {
    synchronized(this) {
        // The pass only clears the bits, since no view updates are defined.
        mDirtyFlags = 0;
    }
  }
  // 0x1: invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
