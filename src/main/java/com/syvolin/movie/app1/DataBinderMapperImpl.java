/*
 * Maps layouts to data-binding classes for the binding framework. A layout id is first translated
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 24. getDataBinder switches on that
 * number, checks the root view's tag against the one string expected for that layout, and builds
 * the matching binding class. The reverse direction, tag string to layout id, goes through
 * InnerLayoutIdLookup, and InnerBrLookup turns a local binding-variable id into its name. A layout
 * or tag not listed here gives null or 0 instead of an error, so callers can read those values as
 * "not handled by this mapper".
 */
package com.syvolin.movie.app1;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ActionBarBindingImpl;
import app.binding.ActivityMainBindingImpl;
import app.binding.AddPackageBindingImpl;
import app.binding.CategoryItemBindingImpl;
import app.binding.ContentMainBindingImpl;
import app.binding.DetailVideoBinding;
import app.binding.EditorChoiceItemBindingImpl;
import app.binding.EmptyStateBindingImpl;
import app.binding.EpisodeItemBindingImpl;
import app.binding.HomeContentBinding;
import app.binding.ItemActionBarHomeBinding;
import app.binding.ItemActionBarWithBackBinding;
import app.binding.MenuHeaderBindingImpl;
import app.binding.PackageItemBindingImpl;
import app.binding.ProgressDialogBindingImpl;
import app.binding.RecyclerViewFragmentBindingImpl;
import app.binding.SearchToolbarBindingImpl;
import app.binding.SeasonItemBinding;
import app.binding.SeeMoreSectionBindingImpl;
import app.binding.SeriesFragmentBinding;
import app.binding.SeriesItemBindingImpl;
import app.binding.SplashActivityBindingImpl;
import app.binding.TermInfoBindingImpl;
import app.binding.VideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder relies on 0 meaning "not one of these layouts". The values are dense from 1 to
   * 24, each is used once, and being private they matter only inside this class.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSPLASH = 2;

  private static final int LAYOUT_CONTENTMAIN = 3;

  private static final int LAYOUT_DIALOGPROGRESSBAR = 4;

  private static final int LAYOUT_DIALOGTERMOFCONDITION = 5;

  private static final int LAYOUT_FRAGMENTADDPACKAGE = 6;

  private static final int LAYOUT_FRAGMENTCHILDTABVIDEOS = 7;

  private static final int LAYOUT_FRAGMENTDETAILVIDEO = 8;

  private static final int LAYOUT_FRAGMENTHOME = 9;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 10;

  private static final int LAYOUT_ITEMACTIONBARDETAILVIDEO = 11;

  private static final int LAYOUT_ITEMACTIONBARHOME = 12;

  private static final int LAYOUT_ITEMACTIONBARWITHBACK = 13;

  private static final int LAYOUT_ITEMACTIONBARWITHFILTER = 14;

  private static final int LAYOUT_ITEMCATEGORY = 15;

  private static final int LAYOUT_ITEMEDITORCHOICE = 16;

  private static final int LAYOUT_ITEMEMPTYSTATES = 17;

  private static final int LAYOUT_ITEMEPISODE = 18;

  private static final int LAYOUT_ITEMHOMEHORIZONTALLIST = 19;

  private static final int LAYOUT_ITEMPACKAGE = 20;

  private static final int LAYOUT_ITEMSEASON = 21;

  private static final int LAYOUT_ITEMSERIES = 22;

  private static final int LAYOUT_ITEMVIDEO = 23;

  private static final int LAYOUT_NAVHEADERMAIN = 24;

  /**
   * The capacity of 24 matches the 24 entries put below. Adding a layout takes a new constant
   * above, an entry in this table, a case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   * Without the table entry, getDataBinder returns null for that layout even if its case exists.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Keys are the layoutId values callers pass to getDataBinder, and values are the LAYOUT_
    // constants above. A key put twice would keep only the later value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_bar, LAYOUT_DIALOGPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_term_of_condition, LAYOUT_DIALOGTERMOFCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_package, LAYOUT_FRAGMENTADDPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_tab_videos, LAYOUT_FRAGMENTCHILDTABVIDEOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_video, LAYOUT_FRAGMENTDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycler_view, LAYOUT_FRAGMENTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_bar_detail_video, LAYOUT_ITEMACTIONBARDETAILVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_bar_home, LAYOUT_ITEMACTIONBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_bar_with_back, LAYOUT_ITEMACTIONBARWITHBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_action_bar_with_filter, LAYOUT_ITEMACTIONBARWITHFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_editor_choice, LAYOUT_ITEMEDITORCHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty_states, LAYOUT_ITEMEMPTYSTATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_episode, LAYOUT_ITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_horizontal_list, LAYOUT_ITEMHOMEHORIZONTALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package, LAYOUT_ITEMPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_season, LAYOUT_ITEMSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_series, LAYOUT_ITEMSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
  }

  /**
   * Returns null for a layout id not in the table. For a known layout the root view must carry a
   * tag: a null tag throws RuntimeException, and any tag other than the expected one throws
   * IllegalArgumentException naming the layout. Example: the layoutId for item_video maps to 23,
   * the tag must equal "layout/item_video_0", and a VideoItemBindingImpl is then built on the
   * view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0, which the check below treats as an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read and null-checked before the switch, so a missing tag fails the same way
      // for every known layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag for its layout. The string must match the key in
      // InnerLayoutIdLookup character for character, since equals is exact and case-sensitive.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESSBAR: {
          if ("layout/dialog_progress_bar_0".equals(tag)) {
            return new ProgressDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTERMOFCONDITION: {
          if ("layout/dialog_term_of_condition_0".equals(tag)) {
            return new TermInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_term_of_condition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDPACKAGE: {
          if ("layout/fragment_add_package_0".equals(tag)) {
            return new AddPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_package is invalid. Received: " + tag);
        }
        // fragment_child_tab_videos is bound with HomeContentBinding, and fragment_home below with
        // SeriesFragmentBinding. Each case alone fixes which class callers get back for a layout,
        // so the pairing cannot be inferred from the names, and editing a case changes the binding
        // type that layout returns.
        case  LAYOUT_FRAGMENTCHILDTABVIDEOS: {
          if ("layout/fragment_child_tab_videos_0".equals(tag)) {
            return new HomeContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_tab_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILVIDEO: {
          if ("layout/fragment_detail_video_0".equals(tag)) {
            return new DetailVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new SeriesFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLERVIEW: {
          if ("layout/fragment_recycler_view_0".equals(tag)) {
            return new RecyclerViewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycler_view is invalid. Received: " + tag);
        }
        // The classes built here and for item_action_bar_with_filter (SearchToolbarBindingImpl) do
        // not share their layout's name. Renaming either side means editing the case as well as
        // the imports.
        case  LAYOUT_ITEMACTIONBARDETAILVIDEO: {
          if ("layout/item_action_bar_detail_video_0".equals(tag)) {
            return new ActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_bar_detail_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONBARHOME: {
          if ("layout/item_action_bar_home_0".equals(tag)) {
            return new ItemActionBarHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_bar_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONBARWITHBACK: {
          if ("layout/item_action_bar_with_back_0".equals(tag)) {
            return new ItemActionBarWithBackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_bar_with_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIONBARWITHFILTER: {
          if ("layout/item_action_bar_with_filter_0".equals(tag)) {
            return new SearchToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_action_bar_with_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCATEGORY: {
          if ("layout/item_category_0".equals(tag)) {
            return new CategoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
        }
        // item_editor_choice uses EditorChoiceItemBindingImpl, while item_video below uses
        // VideoItemBindingImpl. The two are not interchangeable here.
        case  LAYOUT_ITEMEDITORCHOICE: {
          if ("layout/item_editor_choice_0".equals(tag)) {
            return new EditorChoiceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_editor_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSTATES: {
          if ("layout/item_empty_states_0".equals(tag)) {
            return new EmptyStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_states is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEPISODE: {
          if ("layout/item_episode_0".equals(tag)) {
            return new EpisodeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_episode is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEHORIZONTALLIST: {
          if ("layout/item_home_horizontal_list_0".equals(tag)) {
            return new SeeMoreSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_horizontal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGE: {
          if ("layout/item_package_0".equals(tag)) {
            return new PackageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEASON: {
          if ("layout/item_season_0".equals(tag)) {
            return new SeasonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_season is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIES: {
          if ("layout/item_series_0".equals(tag)) {
            return new SeriesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_series is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new VideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new MenuHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached only when the layout id is not in the table. Every one of the 24 cases
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup. Otherwise only the first view's
    // tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout id. A null or unknown tag gives 0. Example:
   * "layout/item_season_0" returns the layoutId for item_season, which INTERNAL_LAYOUT_ID_LOOKUP
   * then maps to 21.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing. Returning a missed key's null Integer directly as int
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a local id, or null for an id outside 0 to 5, because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new one-element list holding the base adapters mapper from the data-binding library is
    // built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from local binding-variable ids to their names. Its keys are dense from 0 to 5, with 0
   * mapped to "_all", and the capacity of 6 matches the six entries.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "onViewClick");
      sKeys.put(3, "presenter");
      sKeys.put(4, "presenterMenu");
      sKeys.put(5, "urlHost");
    }
  }

  /**
   * Tag-to-layout table used by getLayoutId. Its 24 keys are the same strings getDataBinder
   * compares tags against, so a tag change must be made in both places or getLayoutId and
   * getDataBinder will disagree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/dialog_progress_bar_0", R.layout.dialog_progress_bar);
      sKeys.put("layout/dialog_term_of_condition_0", R.layout.dialog_term_of_condition);
      sKeys.put("layout/fragment_add_package_0", R.layout.fragment_add_package);
      sKeys.put("layout/fragment_child_tab_videos_0", R.layout.fragment_child_tab_videos);
      sKeys.put("layout/fragment_detail_video_0", R.layout.fragment_detail_video);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_recycler_view_0", R.layout.fragment_recycler_view);
      sKeys.put("layout/item_action_bar_detail_video_0", R.layout.item_action_bar_detail_video);
      sKeys.put("layout/item_action_bar_home_0", R.layout.item_action_bar_home);
      sKeys.put("layout/item_action_bar_with_back_0", R.layout.item_action_bar_with_back);
      sKeys.put("layout/item_action_bar_with_filter_0", R.layout.item_action_bar_with_filter);
      sKeys.put("layout/item_category_0", R.layout.item_category);
      sKeys.put("layout/item_editor_choice_0", R.layout.item_editor_choice);
      sKeys.put("layout/item_empty_states_0", R.layout.item_empty_states);
      sKeys.put("layout/item_episode_0", R.layout.item_episode);
      sKeys.put("layout/item_home_horizontal_list_0", R.layout.item_home_horizontal_list);
      sKeys.put("layout/item_package_0", R.layout.item_package);
      sKeys.put("layout/item_season_0", R.layout.item_season);
      sKeys.put("layout/item_series_0", R.layout.item_series);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
    }
  }
}
