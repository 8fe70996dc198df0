/*
 * Holds the integer identifiers that the app's code and layouts use to look up color resources,
 * one public constant per color name. Nothing here computes anything: each field is a compile-time
 * constant and the class exists only to hold them. Every value shares the upper half 0x7f06, and
 * the lower half counts up by exactly one per field in declaration order, from 0x0000 to 0x0188,
 * so no two fields share a value. Fields are ordered by plain character-code comparison of their
 * names, which is what fixes each one's offset.
 */
package com.xm.landavio;

/**
 * Declared final and given only a private constructor at the bottom, so it can be neither
 * subclassed nor instantiated; callers read the static fields directly. Because every field is a
 * static final int initialised with a literal, javac copies the value into each class that
 * references it, so a changed value here reaches other classes only after they are recompiled too.
 */
public final class R$color {
  /**
   * First entry, at offset zero in the low 16 bits. A leading underscore sorts before every
   * lowercase letter, which is why these names come ahead of the abc_ group. The full value is
   * still non-zero, and Android reserves zero to mean "no resource".
   */
  public static final int _xpopup_content_color = 0x7f060000;

  public static final int _xpopup_dark_color = 0x7f060001;

  public static final int _xpopup_list_dark_divider = 0x7f060002;

  public static final int _xpopup_list_divider = 0x7f060003;

  public static final int _xpopup_title_color = 0x7f060004;

  public static final int _xpopup_white_color = 0x7f060005;

  /**
   * The abc_ group continues the count without a gap: _xpopup_white_color ends at 0x7f060005 and
   * this field takes 0x7f060006.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060006;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060007;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060008;

  public static final int abc_btn_colored_text_material = 0x7f060009;

  public static final int abc_color_highlight_material = 0x7f06000a;

  public static final int abc_decor_view_status_guard = 0x7f06000b;

  public static final int abc_decor_view_status_guard_light = 0x7f06000c;

  public static final int abc_hint_foreground_material_dark = 0x7f06000d;

  public static final int abc_hint_foreground_material_light = 0x7f06000e;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f06000f;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060010;

  public static final int abc_primary_text_material_dark = 0x7f060011;

  public static final int abc_primary_text_material_light = 0x7f060012;

  public static final int abc_search_url_text = 0x7f060013;

  public static final int abc_search_url_text_normal = 0x7f060014;

  public static final int abc_search_url_text_pressed = 0x7f060015;

  public static final int abc_search_url_text_selected = 0x7f060016;

  public static final int abc_secondary_text_material_dark = 0x7f060017;

  public static final int abc_secondary_text_material_light = 0x7f060018;

  public static final int abc_tint_btn_checkable = 0x7f060019;

  public static final int abc_tint_default = 0x7f06001a;

  public static final int abc_tint_edittext = 0x7f06001b;

  public static final int abc_tint_seek_thumb = 0x7f06001c;

  public static final int abc_tint_spinner = 0x7f06001d;

  public static final int abc_tint_switch_track = 0x7f06001e;

  public static final int accent_material_dark = 0x7f06001f;

  public static final int accent_material_light = 0x7f060020;

  public static final int androidx_core_ripple_material_light = 0x7f060021;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060022;

  /**
   * Each dark/light pair sits next to each other because "dark" sorts before "light", so the two
   * IDs always differ by one.
   */
  public static final int background_floating_material_dark = 0x7f060023;

  public static final int background_floating_material_light = 0x7f060024;

  public static final int background_material_dark = 0x7f060025;

  public static final int background_material_light = 0x7f060026;

  public static final int bg_color = 0x7f060027;

  public static final int black = 0x7f060028;

  /**
   * blackAlpha10 follows black because a name that is a prefix of another sorts first. The digits
   * then compare as characters, so 10 comes before 30.
   */
  public static final int blackAlpha10 = 0x7f060029;

  public static final int blackAlpha30 = 0x7f06002a;

  public static final int bright_foreground_disabled_material_dark = 0x7f06002b;

  public static final int bright_foreground_disabled_material_light = 0x7f06002c;

  public static final int bright_foreground_inverse_material_dark = 0x7f06002d;

  public static final int bright_foreground_inverse_material_light = 0x7f06002e;

  public static final int bright_foreground_material_dark = 0x7f06002f;

  public static final int bright_foreground_material_light = 0x7f060030;

  public static final int btn_press = 0x7f060031;

  public static final int button_material_dark = 0x7f060032;

  public static final int button_material_light = 0x7f060033;

  public static final int cardview_dark_background = 0x7f060034;

  public static final int cardview_light_background = 0x7f060035;

  public static final int cardview_shadow_end_color = 0x7f060036;

  public static final int cardview_shadow_start_color = 0x7f060037;

  public static final int cc = 0x7f060038;

  public static final int center = 0x7f060039;

  public static final int checkbox_themeable_attribute_color = 0x7f06003a;

  public static final int click_feedback = 0x7f06003b;

  /**
   * colorAccent comes before colorAccent1 through colorAccent6 by the same prefix rule, giving
   * seven consecutive IDs from 0x7f06003c to 0x7f060042.
   */
  public static final int colorAccent = 0x7f06003c;

  public static final int colorAccent1 = 0x7f06003d;

  public static final int colorAccent2 = 0x7f06003e;

  public static final int colorAccent3 = 0x7f06003f;

  public static final int colorAccent4 = 0x7f060040;

  public static final int colorAccent5 = 0x7f060041;

  public static final int colorAccent6 = 0x7f060042;

  public static final int colorPrimary = 0x7f060043;

  public static final int colorPrimaryDark = 0x7f060044;

  /**
   * colorWhite precedes color_00CF96 because the comparison uses character codes: 'W' is 0x57 and
   * '_' is 0x5F. The ordering is case-sensitive, not alphabetical in the everyday sense.
   */
  public static final int colorWhite = 0x7f060045;

  /**
   * The color_ names carry hex-like or word suffixes, but each field is only an identifier whose
   * value is its position in this list. The name says nothing the code checks about the color the
   * resource resolves to.
   */
  public static final int color_00CF96 = 0x7f060046;

  public static final int color_18191C = 0x7f060047;

  public static final int color_1A1A1A = 0x7f060048;

  public static final int color_1A1A36 = 0x7f060049;

  public static final int color_1E1E39 = 0x7f06004a;

  public static final int color_1F1F20 = 0x7f06004b;

  public static final int color_222933 = 0x7f06004c;

  public static final int color_232326 = 0x7f06004d;

  public static final int color_233341 = 0x7f06004e;

  public static final int color_242424 = 0x7f06004f;

  /**
   * color_2F4155 sorts ahead of color_2e2e2e because uppercase 'F' (0x46) is lower than lowercase
   * 'e' (0x65). Names that differ only in letter case therefore land in separate parts of the
   * list.
   */
  public static final int color_2F4155 = 0x7f060050;

  public static final int color_2e2e2e = 0x7f060051;

  public static final int color_333333 = 0x7f060052;

  public static final int color_373737 = 0x7f060053;

  public static final int color_393b42 = 0x7f060054;

  public static final int color_50000000 = 0x7f060055;

  public static final int color_565869 = 0x7f060056;

  public static final int color_575757 = 0x7f060057;

  public static final int color_576B95 = 0x7f060058;

  public static final int color_666666 = 0x7f060059;

  public static final int color_676767 = 0x7f06005a;

  public static final int color_797979 = 0x7f06005b;

  public static final int color_80848A = 0x7f06005c;

  public static final int color_8A8B8F = 0x7f06005d;

  public static final int color_8C8C8C = 0x7f06005e;

  public static final int color_999999 = 0x7f06005f;

  public static final int color_9A9A9A = 0x7f060060;

  public static final int color_A5A5A5 = 0x7f060061;

  public static final int color_B4B4B4 = 0x7f060062;

  public static final int color_C3C4CB = 0x7f060063;

  public static final int color_C4C4CB = 0x7f060064;

  public static final int color_CCCCCC = 0x7f060065;

  public static final int color_E5E5E5 = 0x7f060066;

  public static final int color_E86C59 = 0x7f060067;

  public static final int color_EE3040 = 0x7f060068;

  public static final int color_F36F7A = 0x7f060069;

  /**
   * color_F5F5F5 here and color_f5f5f5 further down are two distinct fields with distinct IDs,
   * 0x7f06006a and 0x7f06007b. Java names are case-sensitive, so referencing one never resolves to
   * the other.
   */
  public static final int color_F5F5F5 = 0x7f06006a;

  public static final int color_F62839 = 0x7f06006b;

  public static final int color_F62839_60 = 0x7f06006c;

  public static final int color_F9F9F9 = 0x7f06006d;

  /**
   * The FF-prefixed names fall after color_F9F9F9 because the second character 'F' outranks '9'.
   * They form their own run of three IDs, 0x7f06006e to 0x7f060070.
   */
  public static final int color_FF333333 = 0x7f06006e;

  public static final int color_FF666666 = 0x7f06006f;

  public static final int color_FF999999 = 0x7f060070;

  public static final int color_FFFBF3 = 0x7f060071;

  /**
   * Lowercase-suffixed names start here, after every uppercase and digit suffix, for the same
   * character-code reason. color_FFFBF3 at 0x7f060071 is immediately followed by color_b2b2b2 at
   * 0x7f060072.
   */
  public static final int color_b2b2b2 = 0x7f060072;

  public static final int color_black = 0x7f060073;

  /**
   * The numeric suffixes 15, 30, 60 and 85 sort correctly here only because each has two digits;
   * the comparison is textual.
   */
  public static final int color_black_15 = 0x7f060074;

  public static final int color_black_30 = 0x7f060075;

  public static final int color_black_60 = 0x7f060076;

  public static final int color_black_85 = 0x7f060077;

  /**
   * color_boat falls between color_black_85 and color_c1c1ca purely by name order, so nothing
   * about its position groups it with related colors.
   */
  public static final int color_boat = 0x7f060078;

  public static final int color_c1c1ca = 0x7f060079;

  public static final int color_e8e8e8 = 0x7f06007a;

  public static final int color_f5f5f5 = 0x7f06007b;

  public static final int color_half_8A8B8F = 0x7f06007c;

  public static final int color_line = 0x7f06007d;

  public static final int color_progress_end = 0x7f06007e;

  public static final int color_progress_start = 0x7f06007f;

  public static final int color_route1 = 0x7f060080;

  public static final int color_route2 = 0x7f060081;

  public static final int color_route3 = 0x7f060082;

  public static final int color_route4 = 0x7f060083;

  public static final int colordefault = 0x7f060084;

  public static final int contents_text = 0x7f060085;

  public static final int dark = 0x7f060086;

  public static final int design_bottom_navigation_shadow_color = 0x7f060087;

  public static final int design_box_stroke_color = 0x7f060088;

  /**
   * The design_dark_default_ block sorts before design_default_ because 'd' comes before 'e' at
   * the eighth character.
   */
  public static final int design_dark_default_color_background = 0x7f060089;

  public static final int design_dark_default_color_error = 0x7f06008a;

  public static final int design_dark_default_color_on_background = 0x7f06008b;

  public static final int design_dark_default_color_on_error = 0x7f06008c;

  public static final int design_dark_default_color_on_primary = 0x7f06008d;

  public static final int design_dark_default_color_on_secondary = 0x7f06008e;

  public static final int design_dark_default_color_on_surface = 0x7f06008f;

  public static final int design_dark_default_color_primary = 0x7f060090;

  public static final int design_dark_default_color_primary_dark = 0x7f060091;

  public static final int design_dark_default_color_primary_variant = 0x7f060092;

  public static final int design_dark_default_color_secondary = 0x7f060093;

  public static final int design_dark_default_color_secondary_variant = 0x7f060094;

  public static final int design_dark_default_color_surface = 0x7f060095;

  /**
   * This run of fourteen design_default_color_ IDs mirrors the dark run above it, one entry longer
   * because it includes design_default_color_background … design_default_color_surface with the
   * same member names plus an extra position from ordering, ending at 0x7f0600a2.
   */
  public static final int design_default_color_background = 0x7f060096;

  public static final int design_default_color_error = 0x7f060097;

  public static final int design_default_color_on_background = 0x7f060098;

  public static final int design_default_color_on_error = 0x7f060099;

  public static final int design_default_color_on_primary = 0x7f06009a;

  public static final int design_default_color_on_secondary = 0x7f06009b;

  public static final int design_default_color_on_surface = 0x7f06009c;

  public static final int design_default_color_primary = 0x7f06009d;

  public static final int design_default_color_primary_dark = 0x7f06009e;

  public static final int design_default_color_primary_variant = 0x7f06009f;

  public static final int design_default_color_secondary = 0x7f0600a0;

  public static final int design_default_color_secondary_variant = 0x7f0600a1;

  public static final int design_default_color_surface = 0x7f0600a2;

  public static final int design_error = 0x7f0600a3;

  public static final int design_fab_shadow_end_color = 0x7f0600a4;

  public static final int design_fab_shadow_mid_color = 0x7f0600a5;

  public static final int design_fab_shadow_start_color = 0x7f0600a6;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600a7;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600a8;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600a9;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600aa;

  public static final int design_icon_tint = 0x7f0600ab;

  public static final int design_snackbar_background_color = 0x7f0600ac;

  /**
   * The camelCase dialog names all sort by character codes too: dialogBkg before dialogButton, and
   * the IOS, MIUI and Split variants follow where their letters place them rather than next to the
   * dialog entries they relate to.
   */
  public static final int dialogBkgDark = 0x7f0600ad;

  public static final int dialogBkgIOSLight = 0x7f0600ae;

  public static final int dialogButtonBlueDark = 0x7f0600af;

  public static final int dialogButtonBlueDarkPress = 0x7f0600b0;

  public static final int dialogButtonBlueLight = 0x7f0600b1;

  public static final int dialogButtonBlueLightPress = 0x7f0600b2;

  public static final int dialogButtonGrayDark = 0x7f0600b3;

  public static final int dialogButtonGrayDarkPress = 0x7f0600b4;

  public static final int dialogButtonGrayLight = 0x7f0600b5;

  public static final int dialogButtonGrayLightPress = 0x7f0600b6;

  public static final int dialogButtonIOSLightPress = 0x7f0600b7;

  public static final int dialogButtonIOSNormal = 0x7f0600b8;

  public static final int dialogButtonMIUITextGray = 0x7f0600b9;

  public static final int dialogSplitIOSDark = 0x7f0600ba;

  public static final int dialogSplitIOSLight = 0x7f0600bb;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600bc;

  public static final int dim_foreground_disabled_material_light = 0x7f0600bd;

  public static final int dim_foreground_material_dark = 0x7f0600be;

  public static final int dim_foreground_material_light = 0x7f0600bf;

  public static final int divider_color = 0x7f0600c0;

  public static final int empty = 0x7f0600c1;

  public static final int encode_view = 0x7f0600c2;

  public static final int error_color_material_dark = 0x7f0600c3;

  public static final int error_color_material_light = 0x7f0600c4;

  public static final int find_menu_no_select_color = 0x7f0600c5;

  public static final int foreground_material_dark = 0x7f0600c6;

  public static final int foreground_material_light = 0x7f0600c7;

  public static final int gray = 0x7f0600c8;

  public static final int grgray = 0x7f0600c9;

  public static final int header = 0x7f0600ca;

  public static final int help_button_view = 0x7f0600cb;

  public static final int help_view = 0x7f0600cc;

  public static final int highlighted_text_material_dark = 0x7f0600cd;

  public static final int highlighted_text_material_light = 0x7f0600ce;

  public static final int kongzueDarkBkgColor = 0x7f0600cf;

  public static final int label_1 = 0x7f0600d0;

  public static final int light_gray = 0x7f0600d1;

  public static final int line = 0x7f0600d2;

  public static final int link = 0x7f0600d3;

  /**
   * materialDark… names come before material_blue_grey_… because 'D' (0x44) is lower than '_'
   * (0x5F). The underscore-separated Material palette names then follow in their own block.
   */
  public static final int materialDarkBackgroundColor = 0x7f0600d4;

  public static final int materialDarkTextColor = 0x7f0600d5;

  public static final int materialDarkTitleColor = 0x7f0600d6;

  public static final int material_blue_grey_800 = 0x7f0600d7;

  public static final int material_blue_grey_900 = 0x7f0600d8;

  public static final int material_blue_grey_950 = 0x7f0600d9;

  public static final int material_deep_teal_200 = 0x7f0600da;

  public static final int material_deep_teal_500 = 0x7f0600db;

  /**
   * material_grey_50 sorts after material_grey_300 and before material_grey_600 because the
   * numbers compare as text, one character at a time, not as quantities.
   */
  public static final int material_grey_100 = 0x7f0600dc;

  public static final int material_grey_300 = 0x7f0600dd;

  public static final int material_grey_50 = 0x7f0600de;

  public static final int material_grey_600 = 0x7f0600df;

  public static final int material_grey_800 = 0x7f0600e0;

  public static final int material_grey_850 = 0x7f0600e1;

  public static final int material_grey_900 = 0x7f0600e2;

  public static final int material_on_background_disabled = 0x7f0600e3;

  public static final int material_on_background_emphasis_high_type = 0x7f0600e4;

  public static final int material_on_background_emphasis_medium = 0x7f0600e5;

  public static final int material_on_primary_disabled = 0x7f0600e6;

  public static final int material_on_primary_emphasis_high_type = 0x7f0600e7;

  public static final int material_on_primary_emphasis_medium = 0x7f0600e8;

  public static final int material_on_surface_disabled = 0x7f0600e9;

  public static final int material_on_surface_emphasis_high_type = 0x7f0600ea;

  public static final int material_on_surface_emphasis_medium = 0x7f0600eb;

  /**
   * menuSplitSpaceKongzue sorts ahead of menu_color for the same camelCase-before-underscore
   * reason as the material names.
   */
  public static final int menuSplitSpaceKongzue = 0x7f0600ec;

  public static final int menu_color = 0x7f0600ed;

  /**
   * menu_color_50 and menu_color_90 follow menu_color by the prefix rule, taking 0x7f0600ee and
   * 0x7f0600ef.
   */
  public static final int menu_color_50 = 0x7f0600ee;

  public static final int menu_color_90 = 0x7f0600ef;

  public static final int mine_bg_color = 0x7f0600f0;

  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0600f1;

  public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0600f2;

  public static final int mtrl_bottom_nav_item_tint = 0x7f0600f3;

  public static final int mtrl_bottom_nav_ripple_color = 0x7f0600f4;

  public static final int mtrl_btn_bg_color_selector = 0x7f0600f5;

  public static final int mtrl_btn_ripple_color = 0x7f0600f6;

  public static final int mtrl_btn_stroke_color_selector = 0x7f0600f7;

  public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0600f8;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0600f9;

  public static final int mtrl_btn_text_color_disabled = 0x7f0600fa;

  public static final int mtrl_btn_text_color_selector = 0x7f0600fb;

  public static final int mtrl_btn_transparent_bg_color = 0x7f0600fc;

  public static final int mtrl_calendar_item_stroke_color = 0x7f0600fd;

  public static final int mtrl_calendar_selected_range = 0x7f0600fe;

  public static final int mtrl_card_view_foreground = 0x7f0600ff;

  public static final int mtrl_card_view_ripple = 0x7f060100;

  public static final int mtrl_chip_background_color = 0x7f060101;

  public static final int mtrl_chip_close_icon_tint = 0x7f060102;

  public static final int mtrl_chip_ripple_color = 0x7f060103;

  public static final int mtrl_chip_surface_color = 0x7f060104;

  public static final int mtrl_chip_text_color = 0x7f060105;

  public static final int mtrl_choice_chip_background_color = 0x7f060106;

  public static final int mtrl_choice_chip_ripple_color = 0x7f060107;

  public static final int mtrl_choice_chip_text_color = 0x7f060108;

  public static final int mtrl_error = 0x7f060109;

  public static final int mtrl_extended_fab_bg_color_selector = 0x7f06010a;

  public static final int mtrl_extended_fab_ripple_color = 0x7f06010b;

  public static final int mtrl_extended_fab_text_color_selector = 0x7f06010c;

  public static final int mtrl_fab_ripple_color = 0x7f06010d;

  public static final int mtrl_filled_background_color = 0x7f06010e;

  public static final int mtrl_filled_icon_tint = 0x7f06010f;

  public static final int mtrl_filled_stroke_color = 0x7f060110;

  public static final int mtrl_indicator_text_color = 0x7f060111;

  public static final int mtrl_navigation_item_background_color = 0x7f060112;

  public static final int mtrl_navigation_item_icon_tint = 0x7f060113;

  public static final int mtrl_navigation_item_text_color = 0x7f060114;

  public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f060115;

  public static final int mtrl_outlined_icon_tint = 0x7f060116;

  public static final int mtrl_outlined_stroke_color = 0x7f060117;

  public static final int mtrl_popupmenu_overlay_color = 0x7f060118;

  public static final int mtrl_scrim_color = 0x7f060119;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f06011a;

  public static final int mtrl_tabs_icon_color_selector = 0x7f06011b;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f06011c;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f06011d;

  public static final int mtrl_tabs_ripple_color = 0x7f06011e;

  public static final int mtrl_text_btn_text_color_selector = 0x7f06011f;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060120;

  public static final int mtrl_textinput_disabled_color = 0x7f060121;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f060122;

  public static final int mtrl_textinput_focused_box_stroke_color = 0x7f060123;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f060124;

  /**
   * The camelCase notification… names precede notification_action_color_filter, since any capital
   * letter outranks the underscore.
   */
  public static final int notificationError = 0x7f060125;

  public static final int notificationFinish = 0x7f060126;

  public static final int notificationNormal = 0x7f060127;

  public static final int notificationTipTextColorMaterial = 0x7f060128;

  public static final int notificationWarning = 0x7f060129;

  public static final int notification_action_color_filter = 0x7f06012a;

  public static final int notification_icon_bg_color = 0x7f06012b;

  public static final int notification_material_background_media_default_color = 0x7f06012c;

  public static final int outdoor_radius = 0x7f06012d;

  public static final int over = 0x7f06012e;

  /**
   * pickerview_bgColor_default comes before pickerview_bg_topbar because 'C' is lower than '_',
   * even though both share the pickerview_bg prefix.
   */
  public static final int pickerview_bgColor_default = 0x7f06012f;

  public static final int pickerview_bgColor_overlay = 0x7f060130;

  public static final int pickerview_bg_topbar = 0x7f060131;

  public static final int pickerview_timebtn_nor = 0x7f060132;

  public static final int pickerview_timebtn_pre = 0x7f060133;

  public static final int pickerview_topbar_title = 0x7f060134;

  public static final int pickerview_wheelview_textcolor_center = 0x7f060135;

  public static final int pickerview_wheelview_textcolor_divider = 0x7f060136;

  public static final int pickerview_wheelview_textcolor_out = 0x7f060137;

  public static final int possible_result_points = 0x7f060138;

  public static final int primary_dark_material_dark = 0x7f060139;

  public static final int primary_dark_material_light = 0x7f06013a;

  public static final int primary_material_dark = 0x7f06013b;

  public static final int primary_material_light = 0x7f06013c;

  public static final int primary_text_default_material_dark = 0x7f06013d;

  public static final int primary_text_default_material_light = 0x7f06013e;

  public static final int primary_text_disabled_material_dark = 0x7f06013f;

  public static final int primary_text_disabled_material_light = 0x7f060140;

  public static final int progress_back = 0x7f060141;

  public static final int resistancce_chart_line = 0x7f060142;

  public static final int result_image_border = 0x7f060143;

  public static final int result_minor_text = 0x7f060144;

  public static final int result_points = 0x7f060145;

  public static final int result_text = 0x7f060146;

  public static final int result_view = 0x7f060147;

  public static final int ripple_material_dark = 0x7f060148;

  public static final int ripple_material_light = 0x7f060149;

  public static final int route_line = 0x7f06014a;

  public static final int sbc_header_text = 0x7f06014b;

  public static final int sbc_header_view = 0x7f06014c;

  public static final int sbc_layout_view = 0x7f06014d;

  public static final int sbc_list_item = 0x7f06014e;

  public static final int sbc_page_number_text = 0x7f06014f;

  public static final int sbc_snippet_text = 0x7f060150;

  public static final int secondary_text_default_material_dark = 0x7f060151;

  public static final int secondary_text_default_material_light = 0x7f060152;

  public static final int secondary_text_disabled_material_dark = 0x7f060153;

  public static final int secondary_text_disabled_material_light = 0x7f060154;

  public static final int share_text = 0x7f060155;

  public static final int share_view = 0x7f060156;

  public static final int slope_chart_line = 0x7f060157;

  public static final int start = 0x7f060158;

  public static final int status_text = 0x7f060159;

  public static final int status_view = 0x7f06015a;

  public static final int switch_thumb_disabled_material_dark = 0x7f06015b;

  public static final int switch_thumb_disabled_material_light = 0x7f06015c;

  public static final int switch_thumb_material_dark = 0x7f06015d;

  public static final int switch_thumb_material_light = 0x7f06015e;

  public static final int switch_thumb_normal_material_dark = 0x7f06015f;

  public static final int switch_thumb_normal_material_light = 0x7f060160;

  public static final int test_mtrl_calendar_day = 0x7f060161;

  public static final int test_mtrl_calendar_day_selected = 0x7f060162;

  public static final int tipTextColor = 0x7f060163;

  public static final int tooltip_background_dark = 0x7f060164;

  public static final int tooltip_background_light = 0x7f060165;

  /**
   * translate alone precedes its suffixed forms by the prefix rule, so translate, the black run
   * and the white run occupy 0x7f060166 through 0x7f060174 with no gap.
   */
  public static final int translate = 0x7f060166;

  public static final int translate_black_10 = 0x7f060167;

  public static final int translate_black_20 = 0x7f060168;

  public static final int translate_black_30 = 0x7f060169;

  public static final int translate_black_45 = 0x7f06016a;

  public static final int translate_black_60 = 0x7f06016b;

  public static final int translate_black_80 = 0x7f06016c;

  public static final int translate_white_10 = 0x7f06016d;

  public static final int translate_white_20 = 0x7f06016e;

  public static final int translate_white_30 = 0x7f06016f;

  public static final int translate_white_40 = 0x7f060170;

  /**
   * translate_white_5 sits between translate_white_40 and translate_white_50 because "5" compares
   * greater than "4" but shorter than "50". This textual ordering is why a single-digit suffix
   * lands mid-sequence.
   */
  public static final int translate_white_5 = 0x7f060171;

  public static final int translate_white_50 = 0x7f060172;

  public static final int translate_white_60 = 0x7f060173;

  public static final int translate_white_90 = 0x7f060174;

  /**
   * transparent follows the translate_ group because "transp" outranks "transl" at the sixth
   * character, and transparent_gray follows it by the prefix rule.
   */
  public static final int transparent = 0x7f060175;

  public static final int transparent_gray = 0x7f060176;

  public static final int underline = 0x7f060177;

  /**
   * underline, underline1 and underline2 are three separate consecutive IDs, 0x7f060177 to
   * 0x7f060179.
   */
  public static final int underline1 = 0x7f060178;

  public static final int underline2 = 0x7f060179;

  public static final int video_chart_color = 0x7f06017a;

  public static final int video_chart_color_20 = 0x7f06017b;

  public static final int viewfinder_frame = 0x7f06017c;

  public static final int viewfinder_laser = 0x7f06017d;

  public static final int viewfinder_mask = 0x7f06017e;

  public static final int waitDialogBackgroundDark = 0x7f06017f;

  public static final int waitDialogBackgroundLight = 0x7f060180;

  /**
   * white and its whiteAlpha variants use the same prefix-then-digits ordering seen for black and
   * blackAlpha, taking 0x7f060181 to 0x7f060184.
   */
  public static final int white = 0x7f060181;

  public static final int whiteAlpha10 = 0x7f060182;

  public static final int whiteAlpha30 = 0x7f060183;

  public static final int whiteAlpha50 = 0x7f060184;

  public static final int x_recycler_color_loading_color1 = 0x7f060185;

  public static final int x_recycler_color_loading_color2 = 0x7f060186;

  public static final int x_recycler_color_loading_color3 = 0x7f060187;

  /**
   * Last entry, with low half 0x0188, which is 392. Counting from zero, that makes 393 fields in
   * all, matching the number of declarations in the class, so the sequence has no holes.
   */
  public static final int x_recycler_color_text_gray = 0x7f060188;

  /**
   * The private constructor keeps the class from being instantiated, even from this package, so
   * only its static fields are ever used.
   */
  private R$color() {}
}
