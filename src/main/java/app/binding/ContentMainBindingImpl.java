/*
 * Maps the content layout into five slots and binds nothing more. With no variables or observed
 * fields, the single dirty bit only records whether the first pass is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvolin.movie.app1.R;

public class ContentMainBindingImpl extends ContentMainBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots 1 to 4; slot 0 is the root view, held in mboundView0.
    sViewsWithIds.put(R.id.layout_root, 1);
    sViewsWithIds.put(R.id.layout_container, 2);
    sViewsWithIds.put(R.id.img_touch, 3);
    sViewsWithIds.put(R.id.layoutAds, 4);
  }
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public ContentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: touchImage is slot 3, adsLayout 4, containerLayout
    // 2, and rootContainer slot 1, which is the layout_root view rather than the binding's root.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit; hasPendingBindings reports true until executeBindings clears it.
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
      return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }



  @Override
  public void executeBindings() {
    synchronized(this) {
        // Clearing the bits is the whole pass, since no expressions update any view.
        mDirtyFlags = 0;
    }
  }
  // 0x1: invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
