/*
 * Declares the views and bindable variables of an editor-choice item: a video, the host used to
 * build its artwork url, and a click listener. The getters return the stored fields, while the
 * setters are left to EditorChoiceItemBindingImpl, which records what changed and rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.data.model.NMVideoModel;

import listener.ItemClickListener;

public abstract class EditorChoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Written by the Impl setters; read both when rebinding and when the item is clicked.
   */
  @Bindable
  public NMVideoModel mVideo;

  @Bindable
  public String mUrlHost;

  @Bindable
  public ItemClickListener mListener;

  public EditorChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, RelativeLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.contentLayout = contentLayout;
  }

  @Nullable
  public NMVideoModel getVideo() {
    return mVideo;
  }

  @Nullable
  public String getUrlHost() {
    return mUrlHost;
  }

  @Nullable
  public ItemClickListener getListener() {
    return mListener;
  }

  public abstract void setVideo(@Nullable NMVideoModel video);

  public abstract void setUrlHost(@Nullable String urlHost);

  public abstract void setListener(@Nullable ItemClickListener listener);
}
