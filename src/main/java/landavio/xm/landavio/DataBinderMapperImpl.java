/*
 * Connects fifteen layouts to their ViewDataBinding classes in both directions. getDataBinder
 * turns a resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag and builds the matching BindingImpl. getLayoutId goes the other way, from tag string
 * to resource id, through InnerLayoutIdLookup. The index constants, both tables and the switch
 * must list the same layouts and tags, or one direction resolves a layout the other rejects.
 * Lookups for other layouts and BR ids return null or 0; the base adapters mapper is declared as a
 * dependency.
 */
package landavio.xm.landavio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.xm.landavio.databinding.ActivityCourseVideo2BindingImpl;
import com.xm.landavio.databinding.ActivityIndoorDeviceBindingImpl;
import com.xm.landavio.databinding.ActivityIndoorNewDeviceBindingImpl;
import com.xm.landavio.databinding.ActivityIndoorSportBindingImpl;
import com.xm.landavio.databinding.ActivityLeaderboardBindingImpl;
import com.xm.landavio.databinding.ActivityResultBindingImpl;
import com.xm.landavio.databinding.FragIndoorNewDeviceMainBindingImpl;
import com.xm.landavio.databinding.FragmentIndoorDeviceGraphBindingImpl;
import com.xm.landavio.databinding.FragmentIndoorDeviceMainBindingImpl;
import com.xm.landavio.databinding.FragmentIndoorDeviceSpeedBindingImpl;
import com.xm.landavio.databinding.FragmentIndoorSportBindingImpl;
import com.xm.landavio.databinding.FragmentIndoorSportControlBindingImpl;
import com.xm.landavio.databinding.FragmentLeaderBoardBindingImpl;
import com.xm.landavio.databinding.MyRouteFragmentBindingImpl;
import com.xm.landavio.databinding.PopularRouteFragmentBindingImpl;

import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This version's data binding mapper (written by hand in the generator's form): its layouts and their bindings. The
 * app's root mapper finds it by its package.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "not one of these layouts"; an index of 0 here would make that layout unreachable.
   */
  private static final int LAYOUT_ACTIVITY_COURSE_VIDEO2 = 1;

  private static final int LAYOUT_ACTIVITY_INDOOR_DEVICE = 2;

  private static final int LAYOUT_ACTIVITY_INDOOR_NEW_DEVICE = 3;

  private static final int LAYOUT_ACTIVITY_INDOOR_SPORT = 4;

  private static final int LAYOUT_ACTIVITY_LEADERBOARD = 5;

  private static final int LAYOUT_ACTIVITY_RESULT = 6;

  private static final int LAYOUT_FRAG_INDOOR_NEW_DEVICE_MAIN = 7;

  private static final int LAYOUT_FRAGMENT_INDOOR_DEVICE_GRAPH = 8;

  private static final int LAYOUT_FRAGMENT_INDOOR_DEVICE_MAIN = 9;

  private static final int LAYOUT_FRAGMENT_INDOOR_DEVICE_SPEED = 10;

  private static final int LAYOUT_FRAGMENT_INDOOR_SPORT = 11;

  private static final int LAYOUT_FRAGMENT_INDOOR_SPORT_CONTROL = 12;

  private static final int LAYOUT_FRAGMENT_LEADER_BOARD = 13;

  private static final int LAYOUT_MY_ROUTE_FRAGMENT = 14;

  /**
   * Indices run 1 to 15 without gaps; adding a layout needs a new index, an entry in both lookup
   * tables and a new switch case.
   */
  private static final int LAYOUT_POPULAR_ROUTE_FRAGMENT = 15;

  /**
   * Keyed by R.layout id with the local index as value; the initial capacity of 15 matches the
   * layout count but the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Filled once when the class loads, so the table is complete before the first getDataBinder
    // call; the switch below works on these local indices rather than on the resource ids.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_video2, LAYOUT_ACTIVITY_COURSE_VIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_indoor_device, LAYOUT_ACTIVITY_INDOOR_DEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_indoor_new_device, LAYOUT_ACTIVITY_INDOOR_NEW_DEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_indoor_sport, LAYOUT_ACTIVITY_INDOOR_SPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leaderboard, LAYOUT_ACTIVITY_LEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_result, LAYOUT_ACTIVITY_RESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_indoor_new_device_main, LAYOUT_FRAG_INDOOR_NEW_DEVICE_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_indoor_device_graph, LAYOUT_FRAGMENT_INDOOR_DEVICE_GRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_indoor_device_main, LAYOUT_FRAGMENT_INDOOR_DEVICE_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_indoor_device_speed, LAYOUT_FRAGMENT_INDOOR_DEVICE_SPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_indoor_sport, LAYOUT_FRAGMENT_INDOOR_SPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_indoor_sport_control, LAYOUT_FRAGMENT_INDOOR_SPORT_CONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leader_board, LAYOUT_FRAGMENT_LEADER_BOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_route_fragment, LAYOUT_MY_ROUTE_FRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_route_fragment, LAYOUT_POPULAR_ROUTE_FRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_result gives 6 and reaches the activity_result case; an id not
    // registered gives 0, skips the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of these layouts, so unrelated views
      // without tags are not rejected.
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root has no tag cannot be matched to a variant, so this is
        // treated as an error rather than as "no binding".
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string; any other tag throws, even one that begins
        // with the same layout name, and the message shows the tag that was received.
        case  LAYOUT_ACTIVITY_COURSE_VIDEO2: {
          if ("layout/activity_course_video2_0".equals(tag)) {
            return new ActivityCourseVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INDOOR_DEVICE: {
          if ("layout/activity_indoor_device_0".equals(tag)) {
            return new ActivityIndoorDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_indoor_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INDOOR_NEW_DEVICE: {
          if ("layout/activity_indoor_new_device_0".equals(tag)) {
            return new ActivityIndoorNewDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_indoor_new_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INDOOR_SPORT: {
          if ("layout/activity_indoor_sport_0".equals(tag)) {
            return new ActivityIndoorSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_indoor_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LEADERBOARD: {
          if ("layout/activity_leaderboard_0".equals(tag)) {
            return new ActivityLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leaderboard is invalid. Received: " + tag);
        }
        // For example tag "layout/activity_result_0" yields ActivityResultBindingImpl, while
        // "layout/activity_result_1" throws IllegalArgumentException.
        case  LAYOUT_ACTIVITY_RESULT: {
          if ("layout/activity_result_0".equals(tag)) {
            return new ActivityResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAG_INDOOR_NEW_DEVICE_MAIN: {
          if ("layout/frag_indoor_new_device_main_0".equals(tag)) {
            return new FragIndoorNewDeviceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_indoor_new_device_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_INDOOR_DEVICE_GRAPH: {
          if ("layout/fragment_indoor_device_graph_0".equals(tag)) {
            return new FragmentIndoorDeviceGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indoor_device_graph is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_INDOOR_DEVICE_MAIN: {
          if ("layout/fragment_indoor_device_main_0".equals(tag)) {
            return new FragmentIndoorDeviceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indoor_device_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_INDOOR_DEVICE_SPEED: {
          if ("layout/fragment_indoor_device_speed_0".equals(tag)) {
            return new FragmentIndoorDeviceSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indoor_device_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_INDOOR_SPORT: {
          if ("layout/fragment_indoor_sport_0".equals(tag)) {
            return new FragmentIndoorSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indoor_sport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_INDOOR_SPORT_CONTROL: {
          if ("layout/fragment_indoor_sport_control_0".equals(tag)) {
            return new FragmentIndoorSportControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_indoor_sport_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_LEADER_BOARD: {
          if ("layout/fragment_leader_board_0".equals(tag)) {
            return new FragmentLeaderBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
        }
        case  LAYOUT_MY_ROUTE_FRAGMENT: {
          if ("layout/my_route_fragment_0".equals(tag)) {
            return new MyRouteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_route_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULAR_ROUTE_FRAGMENT: {
          if ("layout/popular_route_fragment_0".equals(tag)) {
            return new PopularRouteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popular_route_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table; every registered index 1 to 15 has a case that
    // either returns a binding or throws.
    return null;
  }

  /**
   * Returns null for every input, whether the array is null, empty or full, so none of these
   * layouts is bound from several root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example "layout/activity_result_0" gives R.layout.activity_result; any tag not in the
    // table gives 0 instead of throwing, and unboxing is avoided for the missing case.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present and gives "_all"; SparseArray.get returns null for any other id, and
    // that null is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper is listed so the layouts and ids it knows are looked up alongside
    // these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class: Java initialises it on the first convertBrIdToString call, not when the outer
   * class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding id this mapper names.
      sKeys.put(0, "_all");
    }
  }

  /**
   * A holder class initialised on the first getLayoutId call; it must hold the same fifteen tags
   * as the switch, or getLayoutId returns ids that getDataBinder cannot bind, or misses ones it
   * can.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Keys are the exact tag strings that getDataBinder compares with equals; values are
      // resource ids, not the local indices used in the switch.
      sKeys.put("layout/activity_course_video2_0", R.layout.activity_course_video2);
      sKeys.put("layout/activity_indoor_device_0", R.layout.activity_indoor_device);
      sKeys.put("layout/activity_indoor_new_device_0", R.layout.activity_indoor_new_device);
      sKeys.put("layout/activity_indoor_sport_0", R.layout.activity_indoor_sport);
      sKeys.put("layout/activity_leaderboard_0", R.layout.activity_leaderboard);
      sKeys.put("layout/activity_result_0", R.layout.activity_result);
      sKeys.put("layout/frag_indoor_new_device_main_0", R.layout.frag_indoor_new_device_main);
      sKeys.put("layout/fragment_indoor_device_graph_0", R.layout.fragment_indoor_device_graph);
      sKeys.put("layout/fragment_indoor_device_main_0", R.layout.fragment_indoor_device_main);
      sKeys.put("layout/fragment_indoor_device_speed_0", R.layout.fragment_indoor_device_speed);
      sKeys.put("layout/fragment_indoor_sport_0", R.layout.fragment_indoor_sport);
      sKeys.put("layout/fragment_indoor_sport_control_0", R.layout.fragment_indoor_sport_control);
      sKeys.put("layout/fragment_leader_board_0", R.layout.fragment_leader_board);
      sKeys.put("layout/my_route_fragment_0", R.layout.my_route_fragment);
      sKeys.put("layout/popular_route_fragment_0", R.layout.popular_route_fragment);
    }
  }
}
