/*
 * Binds the main activity layout, which has no variables of its own, and keeps the included
 * content binding in step with it. The constructor maps the views into three slots, registers the
 * included binding as a child and marks everything dirty. Invalidation, pending checks, the
 * lifecycle owner and execution are each forwarded to that child after this binding's own flags
 * are handled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.syvolin.movie.app1.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Three slots in all; the root at index 0 includes the content layout, which fills slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"content_main"},
        new int[] {1},
        new int[] {R.layout.content_main});
    sViewsWithIds = new SparseIntArray();
    // The navigation view is found by its id and stored in slot 2; the drawer root fills slot 0.
    sViewsWithIds.put(R.id.navigationView, 2);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field 0 for observing the included binding, the case that
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
        , (app.binding.ContentMainBinding) bindings[1]
        , (com.google.android.material.navigation.NavigationView) bindings[2]
        );
    this.drawerLayout.setTag(null);
    // Makes contentMain a child of this binding, so its changes reach onFieldChange as local field
    // 0.
    setContainedBinding(this.contentMain);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit 0x2; the child is then invalidated on its own.
        mDirtyFlags = 0x2L;
    }
    contentMain.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending here even when this binding's bits
    // are clear.
    if (contentMain.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    contentMain.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onContentMainChanged((app.binding.ContentMainBinding) object, fieldId);
    }
    return false;
  }
  public final boolean onContentMainChanged(app.binding.ContentMainBinding ContentMain, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            // Field id 0 of the child sets bit 0x1 and returns true; any other field id is ignored
            // and returns false.
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // Clears all bits and then runs the included binding's pending work, since this layout has no
    // expressions of its own.
    executeBindingsOn(contentMain);
  }
  // 0x1: contentMain changed, 0x2: invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
