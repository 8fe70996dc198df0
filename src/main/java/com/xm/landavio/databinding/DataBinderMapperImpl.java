/*
 * Turns a layout resource id plus the tag on an inflated root view into the concrete binding
 * object for that layout. It also turns tags and BR ids back into ids and names. A static
 * SparseIntArray first maps each R.layout id to a dense local index from 1 to 41. getDataBinder
 * switches on that index and compares the root view's tag with the exact tag string for the
 * layout, choosing a landscape binding class for the three layouts that accept a layout-land tag.
 * getLayoutId and convertBrIdToString read two holder classes whose tables are built on first use,
 * and collectDependencies adds the base adapters mapper.
 */
package com.xm.landavio.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.xm.landavio.R;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data binding mapper of the Kotlin version's layouts (com.xm.landavio.R), written in the
 * generator's form; androidx.databinding.DataBinderMapperImpl registers it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must
   * stay free to mean the layout is not one of these. Adding a layout needs a new index, a lookup
   * entry, a case in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITY_ABOUT = 1;

  private static final int LAYOUT_ACTIVITY_ACCOUNT_REGISTER = 2;

  private static final int LAYOUT_ACTIVITY_ACCOUNT_SECURITY = 3;

  private static final int LAYOUT_ACTIVITY_BANNER_ARTICLE = 4;

  private static final int LAYOUT_ACTIVITY_BIND_ACCOUNT = 5;

  private static final int LAYOUT_ACTIVITY_DEVICE_CHOOSE = 6;

  private static final int LAYOUT_ACTIVITY_HEALTH_INDEX = 7;

  private static final int LAYOUT_ACTIVITY_INFORMATION = 8;

  private static final int LAYOUT_ACTIVITY_LOGIN_DETAIL = 9;

  private static final int LAYOUT_ACTIVITY_LOGIN_INDEX = 10;

  private static final int LAYOUT_ACTIVITY_MAP_MODE = 11;

  private static final int LAYOUT_ACTIVITY_MY_FINISHED_COURSE = 12;

  private static final int LAYOUT_ACTIVITY_RECORD_LIST = 13;

  private static final int LAYOUT_ACTIVITY_RESET_PASSWORD = 14;

  private static final int LAYOUT_ACTIVITY_SETTING = 15;

  private static final int LAYOUT_ACTIVITY_SPORT_RESULT = 16;

  private static final int LAYOUT_ACTIVITY_USE_PRIVACY = 17;

  private static final int LAYOUT_ACTIVITY_VIDEO_DETAIL = 18;

  private static final int LAYOUT_ACTIVITY_VIDEO_LIST = 19;

  /**
   * Indices follow the alphabetical order of the layout names. Since the constants are private and
   * only pair the lookup with the switch, a new layout can take 42 instead of renumbering the
   * rest.
   */
  private static final int LAYOUT_FRAGMENT_HOME_COURSE = 20;

  private static final int LAYOUT_FRAGMENT_ME = 21;

  private static final int LAYOUT_FRAGMENT_SPORT2 = 22;

  private static final int LAYOUT_FRAGMENT_SPORT_HOME_NORMAL = 23;

  private static final int LAYOUT_FRAGMENT_TRAINING2 = 24;

  private static final int LAYOUT_ITEM_LOGIN_INDEX = 25;

  private static final int LAYOUT_ITEM_LOGIN_PRIVACY = 26;

  private static final int LAYOUT_ITEM_RECORD_PACE = 27;

  private static final int LAYOUT_ITEM_RECORD_RESULT_DETAIL = 28;

  private static final int LAYOUT_ITEM_SETTING = 29;

  private static final int LAYOUT_ITEM_SPORT_MODEL = 30;

  private static final int LAYOUT_ITEM_TITLE_MORE = 31;

  private static final int LAYOUT_ITEM_TODAY_PLAN_TRAIN = 32;

  /**
   * The use-privacy and video detail bindings name R.layout.item_top_back in their sIncludes
   * tables, which maps to this index.
   */
  private static final int LAYOUT_ITEM_TOP_BACK = 33;

  private static final int LAYOUT_ME_RECORD_ITEM = 34;

  /**
   * Indices 35, 37 and 40 belong to the layouts that also have a layout-land variant; each still
   * has a single index, and the tag string picks the variant.
   */
  private static final int LAYOUT_POPUP_SCAN_LAND_LIST = 35;

  private static final int LAYOUT_POPUP_SCAN_LIST = 36;

  private static final int LAYOUT_POPUP_WK_VIDEO_DETAIL = 37;

  private static final int LAYOUT_RECORD_DATE_RANGE = 38;

  private static final int LAYOUT_RECORD_TOTAL_DATA = 39;

  private static final int LAYOUT_VIEW_SPORT_COVER = 40;

  /**
   * 41 is the highest index and equals the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_VIEW_SPORT_PROGRAM_COVER = 41;

  /**
   * Holds one entry per constant above; a key missing here makes getDataBinder return null even
   * though a case exists for its index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Filled once when the class loads; the order of puts does not matter, only that each R.layout
    // id is paired with its own constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITY_ABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_register, LAYOUT_ACTIVITY_ACCOUNT_REGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_security, LAYOUT_ACTIVITY_ACCOUNT_SECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_article, LAYOUT_ACTIVITY_BANNER_ARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITY_BIND_ACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_choose, LAYOUT_ACTIVITY_DEVICE_CHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_health_index, LAYOUT_ACTIVITY_HEALTH_INDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITY_INFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_detail, LAYOUT_ACTIVITY_LOGIN_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_index, LAYOUT_ACTIVITY_LOGIN_INDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_mode, LAYOUT_ACTIVITY_MAP_MODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_finished_course, LAYOUT_ACTIVITY_MY_FINISHED_COURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_list, LAYOUT_ACTIVITY_RECORD_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITY_RESET_PASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITY_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sport_result, LAYOUT_ACTIVITY_SPORT_RESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_privacy, LAYOUT_ACTIVITY_USE_PRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITY_VIDEO_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_list, LAYOUT_ACTIVITY_VIDEO_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_course, LAYOUT_FRAGMENT_HOME_COURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENT_ME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport2, LAYOUT_FRAGMENT_SPORT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sport_home_normal, LAYOUT_FRAGMENT_SPORT_HOME_NORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_training2, LAYOUT_FRAGMENT_TRAINING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_index, LAYOUT_ITEM_LOGIN_INDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_privacy, LAYOUT_ITEM_LOGIN_PRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_pace, LAYOUT_ITEM_RECORD_PACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_record_result_detail, LAYOUT_ITEM_RECORD_RESULT_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_setting, LAYOUT_ITEM_SETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sport_model, LAYOUT_ITEM_SPORT_MODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_more, LAYOUT_ITEM_TITLE_MORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_today_plan_train, LAYOUT_ITEM_TODAY_PLAN_TRAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_back, LAYOUT_ITEM_TOP_BACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.me_record_item, LAYOUT_ME_RECORD_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_scan_land_list, LAYOUT_POPUP_SCAN_LAND_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_scan_list, LAYOUT_POPUP_SCAN_LIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_wk_video_detail, LAYOUT_POPUP_WK_VIDEO_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_date_range, LAYOUT_RECORD_DATE_RANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.record_total_data, LAYOUT_RECORD_TOTAL_DATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sport_cover, LAYOUT_VIEW_SPORT_COVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_sport_program_cover, LAYOUT_VIEW_SPORT_PROGRAM_COVER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_about gives 1 and reaches the first case; a layout id this table
    // does not hold gives 0, skips the switch and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Checking the index first means an untagged view only throws for layouts this mapper owns;
    // other layouts return null without the tag being read.
    if(localizedLayoutId > 0) {
      // The root tag names the resource folder and the layout, so it tells which variant of a
      // layout was inflated; without it the binding class cannot be chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root fails here instead of returning null, so the caller
        // sees the error at once.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so a positive index never falls through
      // to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_ABOUT: {
          // Each case accepts one exact string. Calling equals on the literal also copes with
          // non-String tags, which fall through to the IllegalArgumentException carrying the
          // received tag.
          if ("layout/activity_about_0".equals(tag)) {
            // A new binding object is constructed on each call; nothing here caches it.
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ACCOUNT_REGISTER: {
          if ("layout/activity_account_register_0".equals(tag)) {
            return new ActivityAccountRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_ACCOUNT_SECURITY: {
          if ("layout/activity_account_security_0".equals(tag)) {
            return new ActivityAccountSecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BANNER_ARTICLE: {
          if ("layout/activity_banner_article_0".equals(tag)) {
            return new ActivityBannerArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_banner_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_BIND_ACCOUNT: {
          if ("layout/activity_bind_account_0".equals(tag)) {
            return new ActivityBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_DEVICE_CHOOSE: {
          if ("layout/activity_device_choose_0".equals(tag)) {
            return new ActivityDeviceChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_HEALTH_INDEX: {
          if ("layout/activity_health_index_0".equals(tag)) {
            return new ActivityHealthIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_health_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_INFORMATION: {
          if ("layout/activity_information_0".equals(tag)) {
            return new ActivityInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOGIN_DETAIL: {
          if ("layout/activity_login_detail_0".equals(tag)) {
            return new ActivityLoginDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_LOGIN_INDEX: {
          if ("layout/activity_login_index_0".equals(tag)) {
            return new ActivityLoginIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAP_MODE: {
          if ("layout/activity_map_mode_0".equals(tag)) {
            return new ActivityMapModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MY_FINISHED_COURSE: {
          if ("layout/activity_my_finished_course_0".equals(tag)) {
            return new ActivityMyFinishedCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_finished_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_RECORD_LIST: {
          if ("layout/activity_record_list_0".equals(tag)) {
            return new ActivityRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_RESET_PASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SPORT_RESULT: {
          if ("layout/activity_sport_result_0".equals(tag)) {
            return new ActivitySportResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sport_result is invalid. Received: " + tag);
        }
        // Builds ActivityUsePrivacyBindingImpl, whose constructor maps three slots and binds the
        // included top-back bar before returning.
        case  LAYOUT_ACTIVITY_USE_PRIVACY: {
          if ("layout/activity_use_privacy_0".equals(tag)) {
            return new ActivityUsePrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_privacy is invalid. Received: " + tag);
        }
        // Builds ActivityVideoDetailBindingImpl; unlike the use-privacy binding, its include sits
        // directly in slot 0.
        case  LAYOUT_ACTIVITY_VIDEO_DETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        // The object built here must be an ActivityVideoListBinding, since
        // ActivityVideoListBinding.bind casts the result to that type.
        case  LAYOUT_ACTIVITY_VIDEO_LIST: {
          if ("layout/activity_video_list_0".equals(tag)) {
            return new ActivityVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_list is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same rule as the activity layouts: one portrait tag and no
        // landscape alternative.
        case  LAYOUT_FRAGMENT_HOME_COURSE: {
          if ("layout/fragment_home_course_0".equals(tag)) {
            return new FragmentHomeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_ME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new FragmentMeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SPORT2: {
          if ("layout/fragment_sport2_0".equals(tag)) {
            return new FragmentSport2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_SPORT_HOME_NORMAL: {
          if ("layout/fragment_sport_home_normal_0".equals(tag)) {
            return new FragmentSportHomeNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sport_home_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TRAINING2: {
          if ("layout/fragment_training2_0".equals(tag)) {
            return new FragmentTraining2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_training2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_LOGIN_INDEX: {
          if ("layout/item_login_index_0".equals(tag)) {
            return new ItemLoginIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_LOGIN_PRIVACY: {
          if ("layout/item_login_privacy_0".equals(tag)) {
            return new ItemLoginPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_privacy is invalid. Received: " + tag);
        }
        // The record and item layouts below use the same single-tag rule; only indices 35, 37 and
        // 40 differ.
        case  LAYOUT_ITEM_RECORD_PACE: {
          if ("layout/item_record_pace_0".equals(tag)) {
            return new ItemRecordPaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_pace is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_RECORD_RESULT_DETAIL: {
          if ("layout/item_record_result_detail_0".equals(tag)) {
            return new ItemRecordResultDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_result_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SETTING: {
          if ("layout/item_setting_0".equals(tag)) {
            return new ItemSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SPORT_MODEL: {
          if ("layout/item_sport_model_0".equals(tag)) {
            return new ItemSportModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sport_model is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TITLE_MORE: {
          if ("layout/item_title_more_0".equals(tag)) {
            return new ItemTitleMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TODAY_PLAN_TRAIN: {
          if ("layout/item_today_plan_train_0".equals(tag)) {
            return new ItemTodayPlanTrainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_today_plan_train is invalid. Received: " + tag);
        }
        // Also serves the top-back bar declared in the sIncludes tables of the use-privacy and
        // video detail bindings, since those name R.layout.item_top_back.
        case  LAYOUT_ITEM_TOP_BACK: {
          if ("layout/item_top_back_0".equals(tag)) {
            return new ItemTopBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_top_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ME_RECORD_ITEM: {
          if ("layout/me_record_item_0".equals(tag)) {
            return new MeRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for me_record_item is invalid. Received: " + tag);
        }
        // First of three layouts with two accepted tags. The layout/ tag builds the portrait
        // class, and the layout-land/ tag builds PopupScanLandListBindingLandImpl. For example,
        // layout-land/popup_scan_land_list_0 fails the first test and matches the second.
        case  LAYOUT_POPUP_SCAN_LAND_LIST: {
          if ("layout/popup_scan_land_list_0".equals(tag)) {
            return new PopupScanLandListBindingImpl(component, view);
          }
          if ("layout-land/popup_scan_land_list_0".equals(tag)) {
            return new PopupScanLandListBindingLandImpl(component, view);
          }
          // Any tag other than the two above, including one from a further resource folder, is
          // rejected with the received tag in the message.
          throw new IllegalArgumentException("The tag for popup_scan_land_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUP_SCAN_LIST: {
          if ("layout/popup_scan_list_0".equals(tag)) {
            return new PopupScanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_scan_list is invalid. Received: " + tag);
        }
        // Same two-tag rule as popup_scan_land_list, choosing PopupWkVideoDetailBindingLandImpl
        // for the landscape tag.
        case  LAYOUT_POPUP_WK_VIDEO_DETAIL: {
          if ("layout/popup_wk_video_detail_0".equals(tag)) {
            return new PopupWkVideoDetailBindingImpl(component, view);
          }
          if ("layout-land/popup_wk_video_detail_0".equals(tag)) {
            return new PopupWkVideoDetailBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_wk_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORD_DATE_RANGE: {
          if ("layout/record_date_range_0".equals(tag)) {
            return new RecordDateRangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_date_range is invalid. Received: " + tag);
        }
        case  LAYOUT_RECORD_TOTAL_DATA: {
          if ("layout/record_total_data_0".equals(tag)) {
            return new RecordTotalDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for record_total_data is invalid. Received: " + tag);
        }
        // Last layout with a landscape variant; any other folder prefix still reaches the
        // exception.
        case  LAYOUT_VIEW_SPORT_COVER: {
          if ("layout/view_sport_cover_0".equals(tag)) {
            return new ViewSportCoverBindingImpl(component, view);
          }
          if ("layout-land/view_sport_cover_0".equals(tag)) {
            // Example: a root inflated from the landscape file of view_sport_cover carries
            // layout-land/view_sport_cover_0 and gets ViewSportCoverBindingLandImpl.
            return new ViewSportCoverBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sport_cover is invalid. Received: " + tag);
        }
        // Only the portrait tag is accepted here, so a layout-land tag for
        // view_sport_program_cover throws.
        case  LAYOUT_VIEW_SPORT_PROGRAM_COVER: {
          if ("layout/view_sport_program_cover_0".equals(tag)) {
            return new ViewSportProgramCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_sport_program_cover is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for layoutId.
    return null;
  }

  /**
   * Variant for a layout bound from several root views; only the tag of views[0] is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases in this switch, the overload returns null for every input that does not
      // throw.
      switch(localizedLayoutId) {
      }
    }
    // Also reached for unknown layouts, where the tag is never read.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: both layout-land/view_sport_cover_0 and layout/view_sport_cover_0 return
    // R.layout.view_sport_cover; an unknown tag returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check before unboxing makes a missing key give 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is known; SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper of the data binding base adapters library, so layouts and ids it knows are
    // resolved alongside these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class is initialised on first access, so this table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the all-properties id; the bindings above test fieldId == 0 in their include
      // change callbacks.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Built on the first getLayoutId call, for the same holder-class reason.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 44 entries: 41 portrait tags plus 3 layout-land tags.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is the root tag a layout carries and must match the string compared in
      // getDataBinder character for character; otherwise getLayoutId and getDataBinder disagree
      // about the layout.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_register_0", R.layout.activity_account_register);
      sKeys.put("layout/activity_account_security_0", R.layout.activity_account_security);
      sKeys.put("layout/activity_banner_article_0", R.layout.activity_banner_article);
      sKeys.put("layout/activity_bind_account_0", R.layout.activity_bind_account);
      sKeys.put("layout/activity_device_choose_0", R.layout.activity_device_choose);
      sKeys.put("layout/activity_health_index_0", R.layout.activity_health_index);
      sKeys.put("layout/activity_information_0", R.layout.activity_information);
      sKeys.put("layout/activity_login_detail_0", R.layout.activity_login_detail);
      sKeys.put("layout/activity_login_index_0", R.layout.activity_login_index);
      sKeys.put("layout/activity_map_mode_0", R.layout.activity_map_mode);
      sKeys.put("layout/activity_my_finished_course_0", R.layout.activity_my_finished_course);
      sKeys.put("layout/activity_record_list_0", R.layout.activity_record_list);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_sport_result_0", R.layout.activity_sport_result);
      sKeys.put("layout/activity_use_privacy_0", R.layout.activity_use_privacy);
      sKeys.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      sKeys.put("layout/activity_video_list_0", R.layout.activity_video_list);
      sKeys.put("layout/fragment_home_course_0", R.layout.fragment_home_course);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_sport2_0", R.layout.fragment_sport2);
      sKeys.put("layout/fragment_sport_home_normal_0", R.layout.fragment_sport_home_normal);
      sKeys.put("layout/fragment_training2_0", R.layout.fragment_training2);
      sKeys.put("layout/item_login_index_0", R.layout.item_login_index);
      sKeys.put("layout/item_login_privacy_0", R.layout.item_login_privacy);
      sKeys.put("layout/item_record_pace_0", R.layout.item_record_pace);
      sKeys.put("layout/item_record_result_detail_0", R.layout.item_record_result_detail);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_sport_model_0", R.layout.item_sport_model);
      sKeys.put("layout/item_title_more_0", R.layout.item_title_more);
      sKeys.put("layout/item_today_plan_train_0", R.layout.item_today_plan_train);
      sKeys.put("layout/item_top_back_0", R.layout.item_top_back);
      sKeys.put("layout/me_record_item_0", R.layout.me_record_item);
      sKeys.put("layout/popup_scan_land_list_0", R.layout.popup_scan_land_list);
      // Both tags of a variant pair map to one resource id, so getLayoutId cannot tell portrait
      // from landscape; getDataBinder makes that choice from the tag itself.
      sKeys.put("layout-land/popup_scan_land_list_0", R.layout.popup_scan_land_list);
      sKeys.put("layout/popup_scan_list_0", R.layout.popup_scan_list);
      sKeys.put("layout/popup_wk_video_detail_0", R.layout.popup_wk_video_detail);
      sKeys.put("layout-land/popup_wk_video_detail_0", R.layout.popup_wk_video_detail);
      sKeys.put("layout/record_date_range_0", R.layout.record_date_range);
      sKeys.put("layout/record_total_data_0", R.layout.record_total_data);
      sKeys.put("layout/view_sport_cover_0", R.layout.view_sport_cover);
      sKeys.put("layout-land/view_sport_cover_0", R.layout.view_sport_cover);
      sKeys.put("layout/view_sport_program_cover_0", R.layout.view_sport_program_cover);
    }
  }
}
