/*
 * Declares the abstract binding for the fragment_home layout. It holds final references to the
 * layout's app bar, floating button, tab layout and view pager, and to two included bindings: the
 * loading states and the home action bar. It declares no bindable variables, so it gives only
 * typed access to those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.syvolin.movie.app1.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
   @NonNull
   public final AppBarLayout appBar;
   @NonNull
   public final FloatingActionButton floatingButton;
   @NonNull
   public final LoadingBinding emptyStates;
   @NonNull
   public final ActionBarHomeBinding header;
   @NonNull
   public final TabLayout tabLayout;
   @NonNull
   public final ViewPager2 viewPager;

   /**
    * In this parameter order the empty states binding comes before the tab layout and the header
    * comes after it, which differs from the order of the fields.
    */
   public FragmentHomeBinding(Object component, View root, int localFieldCount, AppBarLayout appBar, FloatingActionButton floatingButton, LoadingBinding emptyStates, TabLayout tabLayout, ActionBarHomeBinding header, ViewPager2 viewPager) {
      super(component, root, localFieldCount);
      this.appBar = appBar;
      this.floatingButton = floatingButton;
      this.emptyStates = emptyStates;
      this.tabLayout = tabLayout;
      this.header = header;
      this.viewPager = viewPager;
   }

   @Deprecated
   @NonNull
   public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return (FragmentHomeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
   }

   @NonNull
   public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }
}
