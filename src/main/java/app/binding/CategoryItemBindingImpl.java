/*
 * Shows one category as a card. Its name goes into the title view, its genre colour becomes the
 * background of the inner layout, and a click on the constraint layout passes the current category
 * to the listener. Setters set a dirty bit (0x1 category, 0x2 listener, 0x4 everything) and
 * request a rebind; executeBindings snapshots and clears the bits, then updates only the views
 * they cover.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.app.data.model.NMCategoryModel;

import ui.binding.ImageBindingAdapters;
import callback.BindingClickListener;
import listener.ItemClickListener;

public class CategoryItemBindingImpl extends CategoryItemBinding implements BindingClickListener.ClickCallback {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  public final android.widget.RelativeLayout mboundView2;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public CategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots, all found through view tags, since there are no included layouts and no id-only
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // category
    com.app.data.model.NMCategoryModel category = mCategory;
    // listener
    ItemClickListener listener = mListener;
    // listener != null
    boolean listenerJavaLangObjectNull = false;



    // Listener and category are read at click time, so the latest values are used. sourceId is not
    // checked because this binding creates only one callback. With no listener the click does
    // nothing, and a null category is passed on as is.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {



      listener.onItemClick(category);
    }
  }

  @Override
  public void setCategory(@Nullable NMCategoryModel Category) {
    this.mCategory = Category;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ItemClickListener Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x2 is in neither mask that executeBindings tests, so a new listener updates no view;
      // the click handler reads it instead.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear happen in one locked step, so a setter running meanwhile keeps its
        // bit for the next pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    com.app.data.model.NMCategoryModel category = mCategory;
    java.lang.String categoryName = null;
    int genreColor = 0;

    if ((dirtyFlags & 0x5L) != 0) {



            // A null category leaves the name null and the colour 0 for the views below.
            if (category != null) {
                categoryName = category.getName();
                genreColor = category.getGenreColor();
            }
    }
    // Only a full invalidation reattaches the click listener. For example, after setCategory alone
    // the flags are 0x1, 0x1 & 0x4 is 0, and the listener from the first pass stays in place.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView1.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // Mask 0x5 covers a category change or a full invalidation; the int colour is turned into
        // a drawable for the background.
        ViewBindingAdapter.setBackground(this.mboundView2, ImageBindingAdapters.toColorDrawable(genreColor));
        TextViewBindingAdapter.setText(this.titleView, categoryName);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 1 and 3 match the ids the two setters pass to notifyPropertyChanged; any other id
    // returns false.
    if (1 == variableId) {
      setCategory((com.app.data.model.NMCategoryModel) variable);
    }
    else if (3 == variableId) {
      setListener((ItemClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public CategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);
    // Replaces the all-ones starting value with 0x4, so the first pass binds the text, the
    // background and the click callback.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // 0x1: category, 0x2: listener, 0x4: invalidate all
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
