/*
 * Declares the category row binding: a title view and two bindable values, the category to show
 * and the click listener. The values are read through getters and set through abstract setters,
 * which the implementation uses to mark bindings dirty and request a rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.NMCategoryModel;

import listener.ItemClickListener;

public abstract class CategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @Bindable
  public NMCategoryModel mCategory;

  @Bindable
  public ItemClickListener mListener;

  public CategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @Nullable
  public NMCategoryModel getCategory() {
    return mCategory;
  }

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setCategory(@Nullable NMCategoryModel category);

  public abstract void setListener(@Nullable ItemClickListener listener);
}
