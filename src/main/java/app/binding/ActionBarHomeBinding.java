/*
 * Holds the five views of the home action bar, which a subclass passes to the constructor after
 * finding them in the layout; the fields are final, so one binding always points at the same
 * views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;

/**
 * Home action bar: menu button, logo and title (hidden while searching), search view and add
 * button; no bindable variables.
 */
public abstract class ActionBarHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnMenu;

  @NonNull
  public final AppCompatImageView searchLogo;

  @NonNull
  public final AppCompatTextView searchTitle;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView btnFloatAdd;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the view arguments are stored exactly
   * as given.
   */
  public ActionBarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnMenu, AppCompatImageView searchLogo, AppCompatTextView searchTitle,
      SearchView searchView, AppCompatTextView btnFloatAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMenu = btnMenu;
    this.searchLogo = searchLogo;
    this.searchTitle = searchTitle;
    this.searchView = searchView;
    this.btnFloatAdd = btnFloatAdd;
  }
}
