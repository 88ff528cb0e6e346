/*
 * Holds a loading layout's two views, an animation view and a message text view, assigned once in
 * the constructor. It declares no bindable values and no inflate helpers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AppCompatTextView messageView;

  public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, AppCompatTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.messageView = messageView;
  }
}
