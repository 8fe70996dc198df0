/*
 * Maps Android layout resources to their generated binding classes for the data binding library,
 * and maps view tags and binding variable ids back to resource ids and names. The static
 * layoutIdToIndex table turns a layout resource id into a small positive index. getDataBinder
 * switches on that index, checks the root view's tag string and constructs the matching
 * BindingImpl, throwing when the tag does not fit. getLayoutId goes the other way through
 * LayoutTagMap, turning a tag string into a layout resource id, and convertBrIdToString reads
 * BindingNameMap to name a variable id. All three tables are filled in static initializers, and
 * the shown code only reads them afterwards, so instances of the class carry no state of their
 * own.
 */
package com.xm.landavio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.landavio.R;
import com.xm.landavio.databinding.ActivityAccountResisterBindingImpl;
import com.xm.landavio.databinding.ActivityBaseBindingImpl;
import com.xm.landavio.databinding.ActivityBaseBindingLandImpl;
import com.xm.landavio.databinding.ActivityCourseDetailBindingImpl;
import com.xm.landavio.databinding.ActivityCustomProgramDetailBindingImpl;
import com.xm.landavio.databinding.ActivityCustomProgramSettingBindingImpl;
import com.xm.landavio.databinding.ActivityGOutdoorSportBindingImpl;
import com.xm.landavio.databinding.ActivityGReplaySportRecordBindingImpl;
import com.xm.landavio.databinding.ActivityGSportResultBindingImpl;
import com.xm.landavio.databinding.ActivityInitGenderAndBirthdayBindingImpl;
import com.xm.landavio.databinding.ActivityInitHeightAndWeightBindingImpl;
import com.xm.landavio.databinding.ActivityLoginWayBindingImpl;
import com.xm.landavio.databinding.ActivityMainBindingImpl;
import com.xm.landavio.databinding.ActivityMineInformationBindingImpl;
import com.xm.landavio.databinding.ActivityMyMapRouteDetailBindingImpl;
import com.xm.landavio.databinding.ActivityMyTrainingPlanDetailBindingImpl;
import com.xm.landavio.databinding.ActivityOutdoorSportBindingImpl;
import com.xm.landavio.databinding.ActivityPasswordLoginBindingImpl;
import com.xm.landavio.databinding.ActivityPhoneMailLoginBindingImpl;
import com.xm.landavio.databinding.ActivityPopularMapRouteDetailBindingImpl;
import com.xm.landavio.databinding.ActivityProgramDetailBindingImpl;
import com.xm.landavio.databinding.ActivityReplaySportRecordBindingImpl;
import com.xm.landavio.databinding.ActivitySetTargetBindingImpl;
import com.xm.landavio.databinding.ActivitySettingPasswordBindingImpl;
import com.xm.landavio.databinding.ActivitySportRecordBindingImpl;
import com.xm.landavio.databinding.ActivitySportResultRecordBindingImpl;
import com.xm.landavio.databinding.ActivitySportVideoBindingImpl;
import com.xm.landavio.databinding.ActivityTodayPlanDetailBindingImpl;
import com.xm.landavio.databinding.ActivityVerificationBindingImpl;
import com.xm.landavio.databinding.FragmentAllRecordDataBindingImpl;
import com.xm.landavio.databinding.FragmentDayRankBindingImpl;
import com.xm.landavio.databinding.FragmentIndexBindingImpl;
import com.xm.landavio.databinding.FragmentMineBindingImpl;
import com.xm.landavio.databinding.FragmentMonthRankBindingImpl;
import com.xm.landavio.databinding.FragmentMonthRecordDataBindingImpl;
import com.xm.landavio.databinding.FragmentMyRouteBindingImpl;
import com.xm.landavio.databinding.FragmentPopularRouteBindingImpl;
import com.xm.landavio.databinding.FragmentRankBindingImpl;
import com.xm.landavio.databinding.FragmentSportDeviceBindingImpl;
import com.xm.landavio.databinding.FragmentSportTrainingBindingImpl;
import com.xm.landavio.databinding.FragmentWeekRankBindingImpl;
import com.xm.landavio.databinding.FragmentWeekRecordDataBindingImpl;
import com.xm.landavio.databinding.FragmentYearRecordDataBindingImpl;
import com.xm.landavio.databinding.LayoutItemSmallModelBindingImpl;
import com.xm.landavio.databinding.LayoutSmallModelChooseBindingImpl;
import com.xm.landavio.databinding.LayoutTopBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and answers every lookup from the static tables below. A
 * lookup for something not listed gives null or 0 rather than an exception; the exception is a
 * listed layout that arrives with a wrong or missing tag, which throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are switch indices 1 to 45. Index 0 is reserved because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads that 0 as an unknown
   * layout. No entry may therefore use 0, and each index must be unique and have its own case
   * label in the switch.
   */
  public static final SparseIntArray layoutIdToIndex;

  static {
    // 42 is only the starting capacity. SparseIntArray grows as needed, so all 45 puts below land
    // in the table.
    layoutIdToIndex = new SparseIntArray(42);
    // Example: R.layout.activity_account_resister maps to 1, so getDataBinder takes case 1 for
    // this layout and for no other.
    layoutIdToIndex.put(R.layout.activity_account_resister, 1);
    layoutIdToIndex.put(R.layout.activity_base, 2);
    layoutIdToIndex.put(R.layout.activity_course_detail, 3);
    layoutIdToIndex.put(R.layout.activity_custom_program_detail, 4);
    layoutIdToIndex.put(R.layout.activity_custom_program_setting, 5);
    layoutIdToIndex.put(R.layout.activity_init_gender_and_birthday, 6);
    layoutIdToIndex.put(R.layout.activity_init_height_and_weight, 7);
    layoutIdToIndex.put(R.layout.activity_login_way, 8);
    layoutIdToIndex.put(R.layout.activity_main, 9);
    layoutIdToIndex.put(R.layout.activity_mine_information, 10);
    layoutIdToIndex.put(R.layout.activity_my_map_route_detail, 11);
    layoutIdToIndex.put(R.layout.activity_my_training_plan_detail, 12);
    layoutIdToIndex.put(R.layout.activity_outdoor_sport, 13);
    layoutIdToIndex.put(R.layout.activity_password_login, 14);
    layoutIdToIndex.put(R.layout.activity_phone_mail_login, 15);
    layoutIdToIndex.put(R.layout.activity_popular_map_route_detail, 16);
    layoutIdToIndex.put(R.layout.activity_program_detail, 17);
    layoutIdToIndex.put(R.layout.activity_replay_sport_record, 18);
    layoutIdToIndex.put(R.layout.activity_set_target, 19);
    layoutIdToIndex.put(R.layout.activity_setting_password, 20);
    layoutIdToIndex.put(R.layout.activity_sport_record, 21);
    layoutIdToIndex.put(R.layout.activity_sport_result_record, 22);
    layoutIdToIndex.put(R.layout.activity_sport_video, 23);
    layoutIdToIndex.put(R.layout.activity_today_plan_detail, 24);
    layoutIdToIndex.put(R.layout.activity_verification, 25);
    layoutIdToIndex.put(R.layout.fragment_all_record_data, 26);
    layoutIdToIndex.put(R.layout.fragment_day_rank, 27);
    layoutIdToIndex.put(R.layout.fragment_index, 28);
    layoutIdToIndex.put(R.layout.fragment_mine, 29);
    layoutIdToIndex.put(R.layout.fragment_month_rank, 30);
    layoutIdToIndex.put(R.layout.fragment_month_record_data, 31);
    layoutIdToIndex.put(R.layout.fragment_my_route, 32);
    layoutIdToIndex.put(R.layout.fragment_popular_route, 33);
    layoutIdToIndex.put(R.layout.fragment_rank, 34);
    layoutIdToIndex.put(R.layout.fragment_sport_device, 35);
    layoutIdToIndex.put(R.layout.fragment_sport_training, 36);
    layoutIdToIndex.put(R.layout.fragment_week_rank, 37);
    layoutIdToIndex.put(R.layout.fragment_week_record_data, 38);
    layoutIdToIndex.put(R.layout.fragment_year_record_data, 39);
    layoutIdToIndex.put(R.layout.layout_item_small_model, 40);
    layoutIdToIndex.put(R.layout.layout_small_model_choose, 41);
    layoutIdToIndex.put(R.layout.layout_top_bar, 42);
    // Indices 43 to 45 come after 42 and do not follow the alphabetical order of the names above.
    // Order is irrelevant to the lookup; what matters is that each number matches its case label.
    layoutIdToIndex.put(R.layout.activity_g_replay_sport_record, 43);
    layoutIdToIndex.put(R.layout.activity_g_outdoor_sport, 44);
    layoutIdToIndex.put(R.layout.activity_g_sport_result, 45);
  }

  /**
   * Returns a single dependent mapper, the library's base adapters mapper, for the data binding
   * runtime to consult alongside this one. A new list and a new mapper instance are built on every
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added on the next line.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for a single root view in three steps: translate the layout id to an index,
   * require a non-null tag, then compare the tag with the layout's expected tag strings and build
   * the binding. Example: layoutId = R.layout.activity_main gives index 9. A tag equal to
   * "layout/activity_main_0" returns a new ActivityMainBindingImpl, any other non-null tag throws
   * IllegalArgumentException, and a layout id that is not in the table returns null at the end.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key yields 0 from SparseIntArray.get, which keeps unknown layouts out of the tag
    // check and the switch.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only thing that tells which variant of a layout was inflated. It is read
      // once here, before the switch, and every case uses it.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class, so this is
      // treated as an error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal with the tag as the argument, so the Object
      // tag never needs a cast. A tag of some other type simply fails to match and reaches the
      // throw in its case.
      switch(localizedLayoutId) {
        // Every case has the same shape: return on an exact tag match, otherwise throw with the
        // layout name and the received tag. Because of this, no case falls through into the next
        // one.
        case  1: {
          if ("layout/activity_account_resister_0".equals(tag)) {
            return new ActivityAccountResisterBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names another layout or variant. For
          // example, tag "layout/activity_main_0" passed with R.layout.activity_account_resister
          // ends here.
          throw new IllegalArgumentException("The tag for activity_account_resister is invalid. Received: " + tag);
        }
        // The only layout with two tag variants. The plain layout folder tag gives
        // ActivityBaseBindingImpl and the layout-land folder tag gives
        // ActivityBaseBindingLandImpl, both for the same R.layout.activity_base.
        case  2: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          // The order of the two checks is irrelevant because the strings differ. Both checks must
          // stay in this case, since index 2 is the only way either variant reaches a constructor.
          if ("layout-land/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingLandImpl(component, view);
          }
          // A tag from neither folder, or one naming a different layout, ends here.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_course_detail_0".equals(tag)) {
            return new ActivityCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_custom_program_detail_0".equals(tag)) {
            return new ActivityCustomProgramDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_program_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_custom_program_setting_0".equals(tag)) {
            return new ActivityCustomProgramSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_program_setting is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_init_gender_and_birthday_0".equals(tag)) {
            return new ActivityInitGenderAndBirthdayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_init_gender_and_birthday is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_init_height_and_weight_0".equals(tag)) {
            return new ActivityInitHeightAndWeightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_init_height_and_weight is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_login_way_0".equals(tag)) {
            return new ActivityLoginWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_way is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_mine_information_0".equals(tag)) {
            return new ActivityMineInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_information is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_my_map_route_detail_0".equals(tag)) {
            return new ActivityMyMapRouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_map_route_detail is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_my_training_plan_detail_0".equals(tag)) {
            return new ActivityMyTrainingPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_training_plan_detail is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_outdoor_sport_0".equals(tag)) {
            return new ActivityOutdoorSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_outdoor_sport is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_password_login_0".equals(tag)) {
            return new ActivityPasswordLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_password_login is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_phone_mail_login_0".equals(tag)) {
            return new ActivityPhoneMailLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_mail_login is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_popular_map_route_detail_0".equals(tag)) {
            return new ActivityPopularMapRouteDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popular_map_route_detail is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_program_detail_0".equals(tag)) {
            return new ActivityProgramDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program_detail is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_replay_sport_record_0".equals(tag)) {
            return new ActivityReplaySportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_replay_sport_record is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/activity_set_target_0".equals(tag)) {
            return new ActivitySetTargetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_target is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/activity_setting_password_0".equals(tag)) {
            return new ActivitySettingPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_password is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/activity_sport_record_0".equals(tag)) {
            return new ActivitySportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_record is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/activity_sport_result_record_0".equals(tag)) {
            return new ActivitySportResultRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_result_record is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/activity_sport_video_0".equals(tag)) {
            return new ActivitySportVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_video is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/activity_today_plan_detail_0".equals(tag)) {
            return new ActivityTodayPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_plan_detail is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/activity_verification_0".equals(tag)) {
            return new ActivityVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification is invalid. Received: " + tag);
        }
        // Cases 26 to 39 cover the fragment layouts and use the same match-or-throw shape, one
        // accepted tag each.
        case  26: {
          if ("layout/fragment_all_record_data_0".equals(tag)) {
            return new FragmentAllRecordDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_record_data is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_day_rank_0".equals(tag)) {
            return new FragmentDayRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day_rank is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new FragmentIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_month_rank_0".equals(tag)) {
            return new FragmentMonthRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_month_rank is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_month_record_data_0".equals(tag)) {
            return new FragmentMonthRecordDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_month_record_data is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_my_route_0".equals(tag)) {
            return new FragmentMyRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_route is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_popular_route_0".equals(tag)) {
            return new FragmentPopularRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popular_route is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_rank_0".equals(tag)) {
            return new FragmentRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rank is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_sport_device_0".equals(tag)) {
            return new FragmentSportDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_device is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/fragment_sport_training_0".equals(tag)) {
            return new FragmentSportTrainingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_training is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_week_rank_0".equals(tag)) {
            return new FragmentWeekRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_week_rank is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_week_record_data_0".equals(tag)) {
            return new FragmentWeekRecordDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_week_record_data is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_year_record_data_0".equals(tag)) {
            return new FragmentYearRecordDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_year_record_data is invalid. Received: " + tag);
        }
        // Cases 40 to 42 handle the layout_ prefixed resources in the same way, each with exactly
        // one accepted tag.
        case  40: {
          if ("layout/layout_item_small_model_0".equals(tag)) {
            return new LayoutItemSmallModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_small_model is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/layout_small_model_choose_0".equals(tag)) {
            return new LayoutSmallModelChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_small_model_choose is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_top_bar_0".equals(tag)) {
            return new LayoutTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_top_bar is invalid. Received: " + tag);
        }
        // The last three cases must keep the numbers given to their layouts in layoutIdToIndex.
        // Renumbering only one side would send a layout into a case whose tag never matches, so
        // every binding of that layout would throw.
        case  43: {
          if ("layout/activity_g_replay_sport_record_0".equals(tag)) {
            return new ActivityGReplaySportRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_g_replay_sport_record is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/activity_g_outdoor_sport_0".equals(tag)) {
            return new ActivityGOutdoorSportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_g_outdoor_sport is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/activity_g_sport_result_0".equals(tag)) {
            return new ActivityGSportResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_g_sport_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdToIndex. Callers get null, not an exception,
    // for layouts this mapper does not know.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id, returning 0 for a null tag or one
   * missing from LayoutTagMap. Example: both "layout/activity_base_0" and
   * "layout-land/activity_base_0" return R.layout.activity_base, while a tag not listed in the map
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also return null and so lead to 0; the early return only skips the
    // lookup.
    if (tag == null) {
      return 0;
    }
    // The value is a boxed Integer, so a missing tag shows up as null rather than 0.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, which is why the null check comes
    // before the value is returned as an int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id using BindingNameMap. Ids outside 0 to 34 give null, because
   * SparseArray.get returns null for absent keys, and that null is passed straight to the caller.
   * Example: 27 gives "target" and 35 gives null.
   */
  @Override
  public String convertBrIdToString(int localizedId) {
    // No default is applied here, unlike getLayoutId, which turns a miss into 0.
    String tmpVal = BindingNameMap.brIdToName.get(localizedId);
    return tmpVal;
  }

  /**
   * Overload for a binding that spans several root views. It returns null for a null or empty
   * array, throws when a known layout's first view has no tag, and otherwise returns null, because
   * this mapper builds no binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view overload. An unknown layout skips the tag check
    // entirely.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, for known and unknown layouts alike.
    return null;
  }

  /**
   * The JVM loads this nested class, and runs its static block, only when getLayoutId first
   * touches tagToLayoutId. Loading the outer mapper does not pay for building this map.
   */
  public static class LayoutTagMap {
    /**
     * Keys are the exact tag strings that the switch in getDataBinder compares against, and values
     * are R.layout ids. There are 46 tags for 45 layouts because activity_base has two. 43 is only
     * the initial capacity; HashMap resizes past its load factor, so all 46 entries are kept.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(43);
    static {
      // Example: getLayoutId("layout/activity_account_resister_0") returns
      // R.layout.activity_account_resister, which layoutIdToIndex then turns into index 1.
      tagToLayoutId.put("layout/activity_account_resister_0", R.layout.activity_account_resister);
      tagToLayoutId.put("layout/activity_base_0", R.layout.activity_base);
      // This is a second key with the same value as the line above. A repeated value is harmless,
      // but a repeated key would silently replace the earlier entry.
      tagToLayoutId.put("layout-land/activity_base_0", R.layout.activity_base);
      tagToLayoutId.put("layout/activity_course_detail_0", R.layout.activity_course_detail);
      tagToLayoutId.put("layout/activity_custom_program_detail_0", R.layout.activity_custom_program_detail);
      tagToLayoutId.put("layout/activity_custom_program_setting_0", R.layout.activity_custom_program_setting);
      tagToLayoutId.put("layout/activity_init_gender_and_birthday_0", R.layout.activity_init_gender_and_birthday);
      tagToLayoutId.put("layout/activity_init_height_and_weight_0", R.layout.activity_init_height_and_weight);
      tagToLayoutId.put("layout/activity_login_way_0", R.layout.activity_login_way);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_mine_information_0", R.layout.activity_mine_information);
      tagToLayoutId.put("layout/activity_my_map_route_detail_0", R.layout.activity_my_map_route_detail);
      tagToLayoutId.put("layout/activity_my_training_plan_detail_0", R.layout.activity_my_training_plan_detail);
      tagToLayoutId.put("layout/activity_outdoor_sport_0", R.layout.activity_outdoor_sport);
      tagToLayoutId.put("layout/activity_password_login_0", R.layout.activity_password_login);
      tagToLayoutId.put("layout/activity_phone_mail_login_0", R.layout.activity_phone_mail_login);
      tagToLayoutId.put("layout/activity_popular_map_route_detail_0", R.layout.activity_popular_map_route_detail);
      tagToLayoutId.put("layout/activity_program_detail_0", R.layout.activity_program_detail);
      tagToLayoutId.put("layout/activity_replay_sport_record_0", R.layout.activity_replay_sport_record);
      tagToLayoutId.put("layout/activity_set_target_0", R.layout.activity_set_target);
      tagToLayoutId.put("layout/activity_setting_password_0", R.layout.activity_setting_password);
      tagToLayoutId.put("layout/activity_sport_record_0", R.layout.activity_sport_record);
      tagToLayoutId.put("layout/activity_sport_result_record_0", R.layout.activity_sport_result_record);
      tagToLayoutId.put("layout/activity_sport_video_0", R.layout.activity_sport_video);
      tagToLayoutId.put("layout/activity_today_plan_detail_0", R.layout.activity_today_plan_detail);
      tagToLayoutId.put("layout/activity_verification_0", R.layout.activity_verification);
      tagToLayoutId.put("layout/fragment_all_record_data_0", R.layout.fragment_all_record_data);
      tagToLayoutId.put("layout/fragment_day_rank_0", R.layout.fragment_day_rank);
      tagToLayoutId.put("layout/fragment_index_0", R.layout.fragment_index);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      tagToLayoutId.put("layout/fragment_month_rank_0", R.layout.fragment_month_rank);
      tagToLayoutId.put("layout/fragment_month_record_data_0", R.layout.fragment_month_record_data);
      tagToLayoutId.put("layout/fragment_my_route_0", R.layout.fragment_my_route);
      tagToLayoutId.put("layout/fragment_popular_route_0", R.layout.fragment_popular_route);
      tagToLayoutId.put("layout/fragment_rank_0", R.layout.fragment_rank);
      tagToLayoutId.put("layout/fragment_sport_device_0", R.layout.fragment_sport_device);
      tagToLayoutId.put("layout/fragment_sport_training_0", R.layout.fragment_sport_training);
      tagToLayoutId.put("layout/fragment_week_rank_0", R.layout.fragment_week_rank);
      tagToLayoutId.put("layout/fragment_week_record_data_0", R.layout.fragment_week_record_data);
      tagToLayoutId.put("layout/fragment_year_record_data_0", R.layout.fragment_year_record_data);
      tagToLayoutId.put("layout/layout_item_small_model_0", R.layout.layout_item_small_model);
      tagToLayoutId.put("layout/layout_small_model_choose_0", R.layout.layout_small_model_choose);
      tagToLayoutId.put("layout/layout_top_bar_0", R.layout.layout_top_bar);
      // The last three keys belong to the layouts with indices 43 to 45. They must equal the tag
      // literals used in cases 43 to 45 so the two lookups agree.
      tagToLayoutId.put("layout/activity_g_replay_sport_record_0", R.layout.activity_g_replay_sport_record);
      tagToLayoutId.put("layout/activity_g_outdoor_sport_0", R.layout.activity_g_outdoor_sport);
      tagToLayoutId.put("layout/activity_g_sport_result_0", R.layout.activity_g_sport_result);
    }
  }

  /**
   * Loaded lazily like LayoutTagMap, on the first call to convertBrIdToString.
   */
  public static class BindingNameMap {
    /**
     * Keys are the consecutive ids 0 to 34 with no gaps, so 35 is both the initial capacity and
     * the entry count.
     */
    public static final SparseArray<String> brIdToName = new SparseArray<String>(35);
    static {
      // Id 0 carries "_all", the name data binding uses for the id that stands for every property
      // at once.
      brIdToName.put(0, "_all");
      brIdToName.put(1, "allRecordData");
      brIdToName.put(2, "coursedata");
      brIdToName.put(3, "genderAndBirthdayData");
      brIdToName.put(4, "heightAndWeightData");
      brIdToName.put(5, "leaderboarddata");
      brIdToName.put(6, "logindata");
      brIdToName.put(7, "mainData");
      brIdToName.put(8, "mineInfoData");
      brIdToName.put(9, "minedata");
      brIdToName.put(10, "modelTitle");
      brIdToName.put(11, "monthRecordData");
      brIdToName.put(12, "myRouteData");
      brIdToName.put(13, "myRouteDetailData");
      brIdToName.put(14, "passwordLoginData");
      brIdToName.put(15, "phoneMaiLoginData");
      brIdToName.put(16, "planDetailData");
      brIdToName.put(17, "popularRouteDetailData");
      brIdToName.put(18, "programData");
      brIdToName.put(19, "programSetting");
      // Ids 20 and 21 hold two different names. Lookups are by number only, so each name keeps its
      // own id.
      brIdToName.put(20, "recordData");
      brIdToName.put(21, "recordingData");
      brIdToName.put(22, "resisterData");
      brIdToName.put(23, "resultData");
      brIdToName.put(24, "routeData");
      brIdToName.put(25, "settingPasswordData");
      brIdToName.put(26, "sportData");
      brIdToName.put(27, "target");
      brIdToName.put(28, "title");
      brIdToName.put(29, "todayPlanDetailData");
      brIdToName.put(30, "trainingData");
      brIdToName.put(31, "verificationdata");
      brIdToName.put(32, "videodata");
      brIdToName.put(33, "weekRecordData");
      brIdToName.put(34, "yearRecordData");
    }
  }
}
