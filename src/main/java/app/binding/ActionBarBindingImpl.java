/*
 * Builds the action bar binding from an inflated root. mapBindings walks the view tree into a
 * five-slot array, indexed by the numbers in sViewsWithIds. The second constructor hands slots 1
 * to 4 to the parent and keeps slot 0 as the Toolbar root. No variables or observed fields are
 * declared, so the dirty flag only records the initial pass, and executeBindings clears it without
 * touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionBarBindingImpl extends ActionBarBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is the root, so numbering starts
    // at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_back, 1);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.layout_action, 2);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btnFavorite, 3);
    sViewsWithIds.put(com.syvolin.movie.app1.R.id.btn_share, 4);
  }
  // views
  @NonNull
  public final androidx.appcompat.widget.Toolbar mboundView0;
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;

  public ActionBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The 5 is the slot count: the root plus the four mapped ids.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ActionBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (com.like.LikeButton) bindings[3]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (android.widget.LinearLayout) bindings[2]
      );
    this.mboundView0 = (androidx.appcompat.widget.Toolbar) bindings[0];
    // Clears the root's tag before setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag here; it keeps hasPendingBindings true until the next
        // executeBindings resets it to 0.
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
      // Reports every id as accepted, though no variable is stored.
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
