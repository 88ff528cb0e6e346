/*
 * Holds final references to the four views of an action bar: a back button, a LikeButton for
 * favorites, a share button and an action row. Callers reach these views through the fields, and
 * the Impl subclass supplies them.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.like.LikeButton;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LikeButton favoriteButton;

  @NonNull
  public final AppCompatImageView shareButton;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Passes the binding component, root and observed-field count to ViewDataBinding, then stores
   * each view exactly once.
   */
  public ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, LikeButton favoriteButton, AppCompatImageView shareButton,
      LinearLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.favoriteButton = favoriteButton;
    this.shareButton = shareButton;
    this.actionLayout = actionLayout;
  }
}
