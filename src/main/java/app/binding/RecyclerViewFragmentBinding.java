/*
 * Declares the views of a list screen: a swipe-to-refresh container, the list, a top layout, a
 * circular progress bar, and two nested bindings for the empty state and the load-more footer. It
 * also offers static inflate methods. The one-argument inflate uses DataBindingUtil's default
 * component and delegates to the two-argument form, which inflates fragment_recycler_view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syvolin.movie.app1.libs.view.AppRecyclerView;
import com.syvolin.movie.app1.libs.view.CircularProgressBar;

public abstract class RecyclerViewFragmentBinding extends ViewDataBinding {

  // views
  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * The empty-state include, shown when the list has no rows.
   */
  @NonNull
  public final LoadingBinding emptyStatesBinding;

  @NonNull
  public final AppRecyclerView recyclerView;

  /**
   * The load-more footer (footer_view), shown while the next page loads.
   */
  @NonNull
  public final ProgressLoadMoreBinding footerBinding;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Parameters are in a different order from the field declarations, so the subclass must pass
   * views in exactly this parameter order.
   */
  public RecyclerViewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressLoadMoreBinding footerBinding, LoadingBinding emptyStatesBinding,
      RelativeLayout layoutTop, CircularProgressBar progressBar, AppRecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerBinding = footerBinding;
    this.emptyStatesBinding = emptyStatesBinding;
    this.layoutTop = layoutTop;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
  @NonNull
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false means the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<RecyclerViewFragmentBinding>inflateInternal(inflater, com.syvolin.movie.app1.R.layout.fragment_recycler_view, null, false, component);
  }
}
