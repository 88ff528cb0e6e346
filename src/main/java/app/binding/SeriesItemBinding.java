/*
 * Holds the views of one series row (an image, a container, a date text and a name text) plus
 * three bindable values: a label, the series model and the click listener. The setters are
 * abstract, and the Impl subclass stores each value and decides which ones trigger a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;

import com.app.data.model.NMSeriesModel;

public abstract class SeriesItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView nameText;

  @Bindable
  public String label;

  @Bindable
  public NMSeriesModel series;

  @Bindable
  public ItemClickListener listener;

  /**
   * In the Impl subclass, the container is the row's root, passed from slot 0.
   */
  public SeriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView, LinearLayout container, AppCompatTextView dateText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.dateText = dateText;
    this.nameText = nameText;
  }

  public abstract void setSeries(@Nullable NMSeriesModel series);

  public abstract void setListener(@Nullable ItemClickListener listener);

  public abstract void setLabel(@Nullable String label);
}
