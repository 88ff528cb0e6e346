/*
 * Holds a search toolbar's views: back and filter image buttons, an action layout, a ripple
 * layout, the search view and a title text. The binding carries no values of its own, so callers
 * work on these views directly. All six are assigned once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

import com.balysv.materialripple.MaterialRippleLayout;

public abstract class SearchToolbarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final MaterialRippleLayout filterLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView titleView;

  public SearchToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, AppCompatImageView filterButton, LinearLayout actionLayout,
      MaterialRippleLayout filterLayout, SearchView searchView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.filterButton = filterButton;
    this.actionLayout = actionLayout;
    this.filterLayout = filterLayout;
    this.searchView = searchView;
    this.titleView = titleView;
  }
}
