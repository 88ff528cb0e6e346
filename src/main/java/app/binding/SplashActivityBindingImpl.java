/*
 * Maps the splash layout into three slots: the root layout in slot 0, and the image and progress
 * bar by id in slots 1 and 2. It binds nothing else, and one dirty bit tracks whether the first
 * pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvolin.movie.app1.R;

public class SplashActivityBindingImpl extends SplashActivityBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imgView, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
  }

  public SplashActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // rootLayout is slot 0, the root itself, which is why it is the one view whose tag is cleared
    // below.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (com.syvolin.movie.app1.libs.view.CircularProgressBar) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-ones starting value with the single bit 0x1, which executeBindings then
        // clears.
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
      // Returns true for every id without storing anything.
      return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  public void executeBindings() {
    synchronized(this) {
        // The pass only clears the bits.
        mDirtyFlags = 0;
    }
  }
  // 0x1: invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
