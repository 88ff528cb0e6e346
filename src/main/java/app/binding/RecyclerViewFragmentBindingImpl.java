/*
 * Wires the list layout, including the item_empty_states include at slot 2 and a footer view at
 * slot 1 that is bound through ProgressLoadMoreBinding.bind. The empty-state binding is registered
 * as a contained child. As a result, invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each forward to it after handling this binding's own flag. Flag 0x2 marks the
 * initial pass, and 0x1 is set by onChangeFooter when observed field 0 reports field id 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class RecyclerViewFragmentBindingImpl extends RecyclerViewFragmentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots in total; include index 0 refers to the root view, and the empty-state include
    // fills slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"item_empty_states"},
        new int[] {2},
        new int[] {com.syvolin.movie.app1.R.layout.item_empty_states});
    sViewsWithIds = new SparseIntArray();
    // Slot numbers skip 2, which the include above takes.
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.footer_view, 1);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.layout_top, 3);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.refresh_layout, 4);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.recycler_view, 5);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.progressbar_list, 6);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;

  public RecyclerViewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The 7 must match the IncludedLayouts size and cover slots 0 to 6.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public RecyclerViewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A localFieldCount of 1 gives one observed field, handled as id 0 in onFieldChange; the
      // footer is bound only when slot 1 holds a view, otherwise null is passed.
      super(bindingComponent, root, 1
      , (bindings[1]!=null) ? app.binding.ProgressLoadMoreBinding.bind((android.view.View) bindings[1]) : null
      , (app.binding.LoadingBinding) bindings[2]
      , (android.widget.RelativeLayout) bindings[3]
      , (com.syvolin.movie.app1.libs.view.CircularProgressBar) bindings[6]
      , (com.syvolin.movie.app1.libs.view.AppRecyclerView) bindings[5]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
      );
    // Registers the include as a child so this binding drives its rebinds and lifecycle.
    setContainedBinding(this.emptyStatesBinding);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-pass bit, kept apart from the field-change bit 0x1.
        mDirtyFlags = 0x2L;
    }
    // Resets the child too, so a full pass also refreshes the empty-state views.
    emptyStatesBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the child counts as pending here, even when this binding's own flags are
    // clear.
    if (emptyStatesBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field id 0 is handled; any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeFooter((app.binding.LoadingBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeFooter(app.binding.LoadingBinding FooterBinding, int fieldId) {
    // 0: any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
              // Records the change; returning true makes ViewDataBinding schedule a rebind.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Runs the child's pending bindings right after this binding clears its own flags.
    executeBindingsOn(emptyStatesBinding);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Passes the owner down so the include observes under the same lifecycle.
      emptyStatesBinding.setLifecycleOwner(lifecycleOwner);
  }
}
