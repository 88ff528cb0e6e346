/*
 * Declares the video row binding: six views for the favourite icon, thumbnail, name, genres and
 * the two layouts around them. It also holds three bindable values: a title, the video and a click
 * listener. The views are assigned once in the constructor, the values are public fields filled by
 * the abstract setters, and the implementation decides which setters also schedule a view update.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import listener.ItemClickListener;

import com.app.data.model.NMVideoModel;

/**
 * Binding for a video row with a favourite toggle; clicks are taken from the thumbnail.
 */
public abstract class VideoItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView favoriteIcon;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final AppCompatTextView genresText;

  @NonNull
  public final AppCompatTextView nameText;

  @Bindable
  public String title;

  /**
   * Assigning these fields directly skips the dirty bits that setVideo and setListener set, so no
   * rebind follows.
   */
  @Bindable
  public NMVideoModel video;

  @Bindable
  public ItemClickListener listener;

  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView favoriteIcon, AppCompatImageView thumbnailView,
      RelativeLayout imageLayout, LinearLayout infoLayout, AppCompatTextView genresText,
      AppCompatTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteIcon = favoriteIcon;
    this.thumbnailView = thumbnailView;
    this.imageLayout = imageLayout;
    this.infoLayout = infoLayout;
    this.genresText = genresText;
    this.nameText = nameText;
  }

  public abstract void setVideo(@Nullable NMVideoModel video);

  public abstract void setListener(@Nullable ItemClickListener listener);

  public abstract void setTitle(@Nullable String title);
}
