/*
 * Binds a screen with a view pager, a tab layout, a floating add button, an app bar, and two
 * includes: item_action_bar_home inside the app bar and item_empty_states inside the root. Both
 * includes are held in the inherited header and emptyStates fields and registered as contained
 * bindings. Resets, pending checks, execution and the lifecycle owner therefore all fan out to
 * them. Bit 0x4 marks the full pass, 0x1 a header change and 0x2 an empty-states change.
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

public class SeriesFragmentBinding extends FragmentHomeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Includes are grouped by the slot of the view that contains them: index 0 is the root and
    // index 1 is the app bar.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"item_empty_states"},
        new int[] {3},
        new int[] {com.syvolin.movie.app1.R.layout.item_empty_states});
    sIncludes.setIncludes(1, 
        new String[] {"item_action_bar_home"},
        new int[] {2},
        new int[] {com.syvolin.movie.app1.R.layout.item_action_bar_home});
    // Slot 1, the app bar, is reached through its binding tag, which the constructor later clears;
    // slots 2 and 3 are the includes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.view_pager, 4);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.tab_layout, 5);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_float_add, 6);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;

  public SeriesFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Seven slots, matching the IncludedLayouts size.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public SeriesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // With localFieldCount 2, onFieldChange treats observed field 0 as the header and field 1 as
      // the empty states.
      super(bindingComponent, root, 2
      , (com.google.android.material.appbar.AppBarLayout) bindings[1]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
      , (app.binding.LoadingBinding) bindings[3]
      , (com.google.android.material.tabs.TabLayout) bindings[5]
      , (app.binding.ActionBarHomeBinding) bindings[2]
      , (androidx.viewpager2.widget.ViewPager2) bindings[4]
      );
    this.appBar.setTag(null);
    // Registers the empty-state include as a child of this binding; the header is registered the
    // same way below.
    setContainedBinding(this.emptyStates);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 sits above the two per-include bits, so a full pass is kept apart from a child
        // change.
        mDirtyFlags = 0x4L;
    }
    // Both children are reset so the first executeBindings refreshes their views as well.
    header.invalidateAll();
    emptyStates.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child, header checked first, makes this binding pending.
    if (header.hasPendingBindings()) {
        return true;
    }
    if (emptyStates.hasPendingBindings()) {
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
    switch (localFieldId) {
      case 0 :
        return onChangeHeader((app.binding.ActionBarHomeBinding) object, fieldId);
      case 1 :
        return onChangeEmptyStates((app.binding.LoadingBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeHeader(app.binding.ActionBarHomeBinding HeaderBinding, int fieldId) {
    // 0: any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
              // Bit 0x1 records a header change; returning true makes ViewDataBinding schedule a
              // rebind.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeEmptyStates(app.binding.LoadingBinding EmptyStatesBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              // Bit 0x2 is the empty-states counterpart of the header bit.
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Flags are cleared without being read because no view here depends on them; the children
        // then run their own pending bindings, header first.
        mDirtyFlags = 0;
    }
    executeBindingsOn(header);
    executeBindingsOn(emptyStates);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwards the owner to both includes so they observe under the same lifecycle.
      header.setLifecycleOwner(lifecycleOwner);
      emptyStates.setLifecycleOwner(lifecycleOwner);
  }
}
