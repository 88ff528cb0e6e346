/*
 * Holds a progress layout's two views, a circular progress bar and a message text view, assigned
 * once in the constructor. It declares no bindable values and no inflate helpers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.syvolin.movie.app1.libs.view.CircularProgressBar;

public abstract class ProgressTextBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final AppCompatTextView messageView;

  public ProgressTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar progressBar, AppCompatTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.messageView = messageView;
  }
}
