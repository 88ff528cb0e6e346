/*
 * Wraps an already inflated load-more layout. bind finds the progress bar and the message text
 * among the root's children and returns a binding that holds them, or throws an error naming the
 * first id it did not find. As a view binding, it has no variables, dirty flags or rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvolin.movie.app1.R;
import com.syvolin.movie.app1.libs.view.CircularProgressBar;

public final class ProgressLoadMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBar mProgressLoadMore;

  @NonNull
  public final AppCompatTextView mTvLoadMoreMsg;

  public ProgressLoadMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBar mProgressLoadMore, @NonNull AppCompatTextView mTvLoadMoreMsg) {
    this.rootView = rootView;
    this.mProgressLoadMore = mProgressLoadMore;
    this.mTvLoadMoreMsg = mTvLoadMoreMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block with id still holding the id just searched, so
    // the error path names that view.
    missingId: {
      id = R.id.mProgressLoadMore;
      CircularProgressBar mProgressLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLoadMore == null) {
        break missingId;
      }

      id = R.id.mTvLoadMoreMsg;
      AppCompatTextView mTvLoadMoreMsg = ViewBindings.findChildViewById(rootView, id);
      if (mTvLoadMoreMsg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other view type fails this cast.
      return new ProgressLoadMoreBinding((RelativeLayout) rootView, mProgressLoadMore,
          mTvLoadMoreMsg);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
