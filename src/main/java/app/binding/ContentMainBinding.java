/*
 * Exposes the main content layout's views: a touch image, an ads layout and two frame layouts, one
 * for content and one named as the root container. It has no bindable values, and the fields are
 * assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ContentMainBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView touchImage;

  @NonNull
  public final RelativeLayout adsLayout;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final FrameLayout rootContainer;

  public ContentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView touchImage, RelativeLayout adsLayout, FrameLayout containerLayout,
      FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.touchImage = touchImage;
    this.adsLayout = adsLayout;
    this.containerLayout = containerLayout;
    this.rootContainer = rootContainer;
  }
}
