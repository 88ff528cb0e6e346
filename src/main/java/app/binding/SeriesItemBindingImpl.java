/*
 * Binds one series row: the date and name texts come from the NMSeriesModel, and a click on the
 * image calls the item listener with that model. Setters mark dirty bits and request a rebind.
 * executeBindings copies and clears the bits under a lock, then updates only the views whose bits
 * are set. Clicks go through a BindingClickListener into _internalCallbackOnClick, which reads the
 * current series and listener when the click happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.BindingClickListener;
import listener.ItemClickListener;

import com.app.data.model.NMSeriesModel;

public class SeriesItemBindingImpl extends SeriesItemBinding implements BindingClickListener.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // There are no includes and no id-only views; all four views are found by their binding tags
    // in slots 0 to 3.
    sViewsWithIds = null;
  }
  // flags of bindings waiting to be executed
  public long mDirtyFlags = -1L;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public SeriesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots: the container root, the image, the name text and the date text, in that order.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public SeriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      , (android.widget.LinearLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      );
    this.imageView.setTag(null);
    this.container.setTag(null);
    this.dateText.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new BindingClickListener(this, 1);
    // Runs after mCallback1 is built, because the full pass (flag 0x8) attaches it to the image.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bits: 0x1 for the series, 0x2 for the listener, 0x8 for the full pass.
        mDirtyFlags = 0x8L;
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
    // Ids 1, 3 and 5 go to the series, listener and label setters, and any other id returns false;
    // a value of the wrong type throws ClassCastException.
    if (1 == variableId) {
      setSeries((NMSeriesModel) variable);
    }
    else if (3 == variableId) {
      setListener((ItemClickListener) variable);
    }
    else if (5 == variableId) {
      setLabel((String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSeries(@Nullable NMSeriesModel Series) {
    this.series = Series;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of property 1 and requests a rebind; the 0x1 bit makes the next pass
    // refresh both texts.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ItemClickListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      // Bit 0x2 is set, but no mask in executeBindings includes it; clicks read the listener field
      // directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  public void setLabel(@Nullable String Label) {
    // Stores the label only; no dirty bit, notification or rebind follows.
    this.label = Label;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing under one lock means a setter running during this pass sets fresh
        // bits for the next pass instead of losing them.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String seriesDate = null;
    java.lang.String seriesName = null;
    NMSeriesModel series = this.series;

    // Mask 0x9 covers a series change (0x1) or the full pass (0x8); for example, after setSeries
    // alone the flags are 0x1, and 0x1 & 0x9 = 0x1, so both texts update.
    if ((dirtyFlags & 0x9L) != 0) {
        if (series != null) {
            // read series.name
            seriesName = series.getName();
            // read series.strDate
            seriesDate = series.getStrDate();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
        // Only the full pass attaches the click listener, since mCallback1 is final.
        this.imageView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // Under the same mask, a null series writes null to both texts.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, seriesDate);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, seriesName);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Fields are read when the click happens; a null listener makes the click do nothing, while a
    // null series is still passed to onItemClick.
    NMSeriesModel series = this.series;
    ItemClickListener listener = this.listener;
    boolean listenerJavaLangObjectNull = false;
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {
        // listener.onItemClick(series)
        listener.onItemClick(series);
    }
  }
}
