/*
 * Maps each drawable name to an int resource id, one public static field per drawable, with no
 * methods and no other state. The values run without a gap from 2131165226 to 2131165494 in
 * declaration order, each one greater than the field above it. So the 269 fields hold 269 distinct
 * ids. The private constructor stops the class from being instantiated, so it is read only through
 * its static fields.
 */
package eu.calbelia.webapp;

/**
 * The fields are not final, so none of them is a compile-time constant. A field therefore cannot
 * be a switch case label or an annotation value, and each use reads the current value at run time
 * rather than an inlined number.
 */
public final class R$drawable {

  /**
   * In hex, 2131165226 is 0x7F07002A. Every field here shares the upper 16 bits 0x7F07 and differs
   * only in the low 16 bits, which matches the Android resource id layout of package byte, type
   * byte and entry index.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 2131165226;

  public static int abc_action_bar_item_background_material = 2131165227;

  public static int abc_btn_borderless_material = 2131165228;

  public static int abc_btn_check_material = 2131165229;

  public static int abc_btn_check_material_anim = 2131165230;

  public static int abc_btn_check_to_on_mtrl_000 = 2131165231;

  /**
   * Frame-numbered names such as _000 and _015 are separate drawables, each with its own id. The
   * suffix plays no part in the value, which is still the previous field plus one.
   */
  public static int abc_btn_check_to_on_mtrl_015 = 2131165232;

  public static int abc_btn_colored_material = 2131165233;

  public static int abc_btn_default_mtrl_shape = 2131165234;

  public static int abc_btn_radio_material = 2131165235;

  public static int abc_btn_radio_material_anim = 2131165236;

  public static int abc_btn_radio_to_on_mtrl_000 = 2131165237;

  public static int abc_btn_radio_to_on_mtrl_015 = 2131165238;

  public static int abc_btn_switch_to_on_mtrl_00001 = 2131165239;

  public static int abc_btn_switch_to_on_mtrl_00012 = 2131165240;

  public static int abc_cab_background_internal_bg = 2131165241;

  public static int abc_cab_background_top_material = 2131165242;

  public static int abc_cab_background_top_mtrl_alpha = 2131165243;

  public static int abc_control_background_material = 2131165244;

  public static int abc_dialog_material_background = 2131165245;

  public static int abc_edit_text_material = 2131165246;

  public static int abc_ic_ab_back_material = 2131165247;

  public static int abc_ic_arrow_drop_right_black_24dp = 2131165248;

  public static int abc_ic_clear_material = 2131165249;

  public static int abc_ic_commit_search_api_mtrl_alpha = 2131165250;

  public static int abc_ic_go_search_api_material = 2131165251;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165252;

  public static int abc_ic_menu_cut_mtrl_alpha = 2131165253;

  public static int abc_ic_menu_overflow_material = 2131165254;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165255;

  public static int abc_ic_menu_selectall_mtrl_alpha = 2131165256;

  public static int abc_ic_menu_share_mtrl_alpha = 2131165257;

  public static int abc_ic_search_api_material = 2131165258;

  public static int abc_ic_voice_search_api_material = 2131165259;

  /**
   * Dark and light variants sit on adjacent ids, here 2131165260 and 2131165261, but nothing in
   * the class links them. Code that picks a variant must name the field it wants.
   */
  public static int abc_item_background_holo_dark = 2131165260;

  public static int abc_item_background_holo_light = 2131165261;

  public static int abc_list_divider_material = 2131165262;

  public static int abc_list_divider_mtrl_alpha = 2131165263;

  public static int abc_list_focused_holo = 2131165264;

  public static int abc_list_longpressed_holo = 2131165265;

  public static int abc_list_pressed_holo_dark = 2131165266;

  public static int abc_list_pressed_holo_light = 2131165267;

  public static int abc_list_selector_background_transition_holo_dark = 2131165268;

  public static int abc_list_selector_background_transition_holo_light = 2131165269;

  public static int abc_list_selector_disabled_holo_dark = 2131165270;

  public static int abc_list_selector_disabled_holo_light = 2131165271;

  public static int abc_list_selector_holo_dark = 2131165272;

  public static int abc_list_selector_holo_light = 2131165273;

  public static int abc_menu_hardkey_panel_mtrl_mult = 2131165274;

  public static int abc_popup_background_mtrl_mult = 2131165275;

  public static int abc_ratingbar_indicator_material = 2131165276;

  public static int abc_ratingbar_material = 2131165277;

  public static int abc_ratingbar_small_material = 2131165278;

  /**
   * The five scrubber fields take 2131165279 to 2131165283. The _000 and _005 frames of the
   * pressed transition differ by one in id, not by five, because the number in the name is not
   * used.
   */
  public static int abc_scrubber_control_off_mtrl_alpha = 2131165279;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165280;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165281;

  public static int abc_scrubber_primary_mtrl_alpha = 2131165282;

  public static int abc_scrubber_track_mtrl_alpha = 2131165283;

  public static int abc_seekbar_thumb_material = 2131165284;

  public static int abc_seekbar_tick_mark_material = 2131165285;

  public static int abc_seekbar_track_material = 2131165286;

  public static int abc_spinner_mtrl_am_alpha = 2131165287;

  public static int abc_spinner_textfield_background_material = 2131165288;

  public static int abc_star_black_48dp = 2131165289;

  public static int abc_star_half_black_48dp = 2131165290;

  public static int abc_switch_thumb_material = 2131165291;

  public static int abc_switch_track_mtrl_alpha = 2131165292;

  public static int abc_tab_indicator_material = 2131165293;

  public static int abc_tab_indicator_mtrl_alpha = 2131165294;

  public static int abc_text_cursor_material = 2131165295;

  public static int abc_text_select_handle_left_mtrl = 2131165296;

  public static int abc_text_select_handle_middle_mtrl = 2131165297;

  public static int abc_text_select_handle_right_mtrl = 2131165298;

  public static int abc_textfield_activated_mtrl_alpha = 2131165299;

  public static int abc_textfield_default_mtrl_alpha = 2131165300;

  public static int abc_textfield_search_activated_mtrl_alpha = 2131165301;

  public static int abc_textfield_search_default_mtrl_alpha = 2131165302;

  public static int abc_textfield_search_material = 2131165303;

  /**
   * The abc_ block ends here with 79 fields, from 2131165226 to 2131165304, since 2131165304 −
   * 2131165226 + 1 = 79.
   */
  public static int abc_vector_test = 2131165304;

  /**
   * The run continues with no gap across prefix groups: 2131165305 directly follows 2131165304.
   */
  public static int avd_hide_password = 2131165305;

  public static int avd_show_password = 2131165306;

  /**
   * Static states and the animations between them are separate fields. btn_checkbox_checked_mtrl
   * is 2131165307 and the checked-to-unchecked animation is 2131165308, so the two are not
   * interchangeable.
   */
  public static int btn_checkbox_checked_mtrl = 2131165307;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165308;

  public static int btn_checkbox_unchecked_mtrl = 2131165309;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165310;

  public static int btn_radio_off_mtrl = 2131165311;

  public static int btn_radio_off_to_on_mtrl_animation = 2131165312;

  public static int btn_radio_on_mtrl = 2131165313;

  public static int btn_radio_on_to_off_mtrl_animation = 2131165314;

  /**
   * The common_ group spans 19 ids, 2131165315 to 2131165333: one full_open_on_phone entry
   * followed by 18 sign-in button entries.
   */
  public static int common_full_open_on_phone = 2131165315;

  public static int common_google_signin_btn_icon_dark = 2131165316;

  public static int common_google_signin_btn_icon_dark_focused = 2131165317;

  public static int common_google_signin_btn_icon_dark_normal = 2131165318;

  /**
   * _normal and _normal_background are two distinct ids, 2131165318 and 2131165319, and each is
   * looked up on its own.
   */
  public static int common_google_signin_btn_icon_dark_normal_background = 2131165319;

  public static int common_google_signin_btn_icon_disabled = 2131165320;

  public static int common_google_signin_btn_icon_light = 2131165321;

  public static int common_google_signin_btn_icon_light_focused = 2131165322;

  public static int common_google_signin_btn_icon_light_normal = 2131165323;

  public static int common_google_signin_btn_icon_light_normal_background = 2131165324;

  public static int common_google_signin_btn_text_dark = 2131165325;

  public static int common_google_signin_btn_text_dark_focused = 2131165326;

  public static int common_google_signin_btn_text_dark_normal = 2131165327;

  public static int common_google_signin_btn_text_dark_normal_background = 2131165328;

  public static int common_google_signin_btn_text_disabled = 2131165329;

  public static int common_google_signin_btn_text_light = 2131165330;

  public static int common_google_signin_btn_text_light_focused = 2131165331;

  public static int common_google_signin_btn_text_light_normal = 2131165332;

  public static int common_google_signin_btn_text_light_normal_background = 2131165333;

  /**
   * The design_ group holds five ids, 2131165334 to 2131165338, between the common_ and glance_
   * groups.
   */
  public static int design_fab_background = 2131165334;

  public static int design_ic_visibility = 2131165335;

  public static int design_ic_visibility_off = 2131165336;

  public static int design_password_eye = 2131165337;

  public static int design_snackbar_background = 2131165338;

  /**
   * The glance_ group holds 29 ids, 2131165339 through 2131165367, and 2131165367 − 2131165339 + 1
   * = 29 matches its 29 fields.
   */
  public static int glance_abc_btn_check_material_anim_enabled = 2131165339;

  public static int glance_btn_checkbox_checked_mtrl = 2131165340;

  public static int glance_btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165341;

  public static int glance_btn_checkbox_unchecked_mtrl = 2131165342;

  public static int glance_btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165343;

  public static int glance_btn_radio_material_anim = 2131165344;

  public static int glance_btn_radio_off_mtrl = 2131165345;

  public static int glance_btn_radio_off_to_on_mtrl_animation = 2131165346;

  public static int glance_btn_radio_on_mtrl = 2131165347;

  public static int glance_btn_radio_on_to_off_mtrl_animation = 2131165348;

  public static int glance_button_outline = 2131165349;

  public static int glance_button_ripple = 2131165350;

  public static int glance_component_btn_circle = 2131165351;

  public static int glance_component_btn_filled = 2131165352;

  public static int glance_component_btn_outline = 2131165353;

  public static int glance_component_btn_square = 2131165354;

  public static int glance_component_circle_button_ripple = 2131165355;

  public static int glance_component_m3_button_ripple = 2131165356;

  public static int glance_component_square_button_ripple = 2131165357;

  public static int glance_error_layout_background = 2131165358;

  public static int glance_loading_layout_background = 2131165359;

  public static int glance_progress_horizontal = 2131165360;

  public static int glance_ripple = 2131165361;

  public static int glance_switch_thumb_animated = 2131165362;

  public static int glance_switch_thumb_off = 2131165363;

  public static int glance_switch_thumb_off_to_on = 2131165364;

  public static int glance_switch_thumb_on = 2131165365;

  public static int glance_switch_thumb_on_to_off = 2131165366;

  public static int glance_switch_track = 2131165367;

  /**
   * These two googleg_ ids, 2131165368 and 2131165369, fill the space between the glance_ group
   * ending at 2131165367 and the ic_ group starting at 2131165370.
   */
  public static int googleg_disabled_color_18 = 2131165368;

  public static int googleg_standard_color_18 = 2131165369;

  /**
   * The ic_ group holds 40 ids, 2131165370 through 2131165409, which makes it the largest group
   * after abc_.
   */
  public static int ic_arrow_back = 2131165370;

  public static int ic_arrow_back_black_24 = 2131165371;

  public static int ic_arrow_right = 2131165372;

  public static int ic_call_answer = 2131165373;

  public static int ic_call_answer_low = 2131165374;

  public static int ic_call_answer_video = 2131165375;

  public static int ic_call_answer_video_low = 2131165376;

  public static int ic_call_decline = 2131165377;

  public static int ic_call_decline_low = 2131165378;

  public static int ic_chevron = 2131165379;

  public static int ic_circle_info = 2131165380;

  public static int ic_circle_question = 2131165381;

  public static int ic_circle_success = 2131165382;

  public static int ic_circle_warning = 2131165383;

  public static int ic_clear_black_24 = 2131165384;

  public static int ic_clock_black_24dp = 2131165385;

  public static int ic_close = 2131165386;

  public static int ic_confirm = 2131165387;

  public static int ic_expand_less_22px = 2131165388;

  public static int ic_expand_more_22px = 2131165389;

  public static int ic_fallback_48dp = 2131165390;

  public static int ic_gear = 2131165391;

  public static int ic_globe = 2131165392;

  public static int ic_glyphicons_137_cogwheel = 2131165393;

  public static int ic_keyboard_black_24dp = 2131165394;

  /**
   * ic_launcher_foreground is a drawable id. The ic_launcher entries in R$mipmap use different
   * values, 2131623936 and 2131623937, so a drawable id cannot stand in for a mipmap one.
   */
  public static int ic_launcher_foreground = 2131165395;

  public static int ic_m3_chip_check = 2131165396;

  public static int ic_m3_chip_checked_circle = 2131165397;

  public static int ic_m3_chip_close = 2131165398;

  public static int ic_menu_black_24dp = 2131165399;

  public static int ic_mtrl_arrow_circle = 2131165400;

  public static int ic_mtrl_checked_circle = 2131165401;

  public static int ic_mtrl_chip_checked_black = 2131165402;

  public static int ic_mtrl_chip_checked_circle = 2131165403;

  public static int ic_mtrl_chip_close_circle = 2131165404;

  public static int ic_notification = 2131165405;

  public static int ic_plus = 2131165406;

  public static int ic_search_black_24 = 2131165407;

  public static int ic_triangle_warning = 2131165408;

  public static int ic_triangle_warning_bold = 2131165409;

  /**
   * Ids follow declaration position, not name order. So these five fields take 2131165410 to
   * 2131165414 simply because they come next, and a field's value cannot be worked out from its
   * name.
   */
  public static int calbelia_domain_example = 2131165410;

  public static int calbelia_logo = 2131165411;

  public static int calbelia_splash_white = 2131165412;

  public static int launch_screen = 2131165413;

  public static int logo_light = 2131165414;

  /**
   * The m3_ group spans 12 ids, 2131165415 to 2131165426. The material_ group right after it spans
   * 10, from 2131165427 to 2131165436.
   */
  public static int m3_avd_hide_password = 2131165415;

  public static int m3_avd_show_password = 2131165416;

  public static int m3_bottom_sheet_drag_handle = 2131165417;

  public static int m3_password_eye = 2131165418;

  public static int m3_popupmenu_background_overlay = 2131165419;

  public static int m3_radiobutton_ripple = 2131165420;

  public static int m3_selection_control_ripple = 2131165421;

  public static int m3_split_button_chevron_avd = 2131165422;

  public static int m3_tabs_background = 2131165423;

  public static int m3_tabs_line_indicator = 2131165424;

  public static int m3_tabs_rounded_line_indicator = 2131165425;

  public static int m3_tabs_transparent_background = 2131165426;

  public static int material_cursor_drawable = 2131165427;

  public static int material_ic_calendar_black_24dp = 2131165428;

  public static int material_ic_clear_black_24dp = 2131165429;

  public static int material_ic_edit_black_24dp = 2131165430;

  public static int material_ic_keyboard_arrow_left_black_24dp = 2131165431;

  public static int material_ic_keyboard_arrow_next_black_24dp = 2131165432;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 2131165433;

  public static int material_ic_keyboard_arrow_right_black_24dp = 2131165434;

  public static int material_ic_menu_arrow_down_black_24dp = 2131165435;

  public static int material_ic_menu_arrow_up_black_24dp = 2131165436;

  /**
   * The mtrl_ group holds 37 ids, 2131165437 to 2131165473, the last of them
   * mtrl_tabs_default_indicator.
   */
  public static int mtrl_bottomsheet_drag_handle = 2131165437;

  /**
   * The ten mtrl_checkbox_button fields take 2131165438 to 2131165447. Each state and each
   * transition between checked, unchecked and indeterminate has its own id.
   */
  public static int mtrl_checkbox_button = 2131165438;

  public static int mtrl_checkbox_button_checked_unchecked = 2131165439;

  public static int mtrl_checkbox_button_icon = 2131165440;

  public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131165441;

  public static int mtrl_checkbox_button_icon_checked_unchecked = 2131165442;

  public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131165443;

  public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131165444;

  public static int mtrl_checkbox_button_icon_unchecked_checked = 2131165445;

  public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131165446;

  public static int mtrl_checkbox_button_unchecked_checked = 2131165447;

  public static int mtrl_dialog_background = 2131165448;

  public static int mtrl_dropdown_arrow = 2131165449;

  public static int mtrl_ic_arrow_drop_down = 2131165450;

  public static int mtrl_ic_arrow_drop_up = 2131165451;

  public static int mtrl_ic_cancel = 2131165452;

  public static int mtrl_ic_check_mark = 2131165453;

  public static int mtrl_ic_checkbox_checked = 2131165454;

  public static int mtrl_ic_checkbox_unchecked = 2131165455;

  public static int mtrl_ic_error = 2131165456;

  public static int mtrl_ic_indeterminate = 2131165457;

  public static int mtrl_navigation_bar_item_background = 2131165458;

  public static int mtrl_popupmenu_background = 2131165459;

  public static int mtrl_popupmenu_background_overlay = 2131165460;

  /**
   * mtrl_switch_thumb and its nine state variants take 2131165461 to 2131165470. Each combination
   * of checked, pressed and unchecked gets its own id rather than a shared one.
   */
  public static int mtrl_switch_thumb = 2131165461;

  public static int mtrl_switch_thumb_checked = 2131165462;

  public static int mtrl_switch_thumb_checked_pressed = 2131165463;

  public static int mtrl_switch_thumb_checked_unchecked = 2131165464;

  public static int mtrl_switch_thumb_pressed = 2131165465;

  public static int mtrl_switch_thumb_pressed_checked = 2131165466;

  public static int mtrl_switch_thumb_pressed_unchecked = 2131165467;

  public static int mtrl_switch_thumb_unchecked = 2131165468;

  public static int mtrl_switch_thumb_unchecked_checked = 2131165469;

  public static int mtrl_switch_thumb_unchecked_pressed = 2131165470;

  public static int mtrl_switch_track = 2131165471;

  public static int mtrl_switch_track_decoration = 2131165472;

  public static int mtrl_tabs_default_indicator = 2131165473;

  public static int navigation_empty_icon = 2131165474;

  /**
   * The notification_ group spans 12 ids, 2131165475 to 2131165486.
   * notify_panel_notification_icon_bg after it has a separate prefix and takes 2131165487.
   */
  public static int notification_action_background = 2131165475;

  public static int notification_bg = 2131165476;

  public static int notification_bg_low = 2131165477;

  public static int notification_bg_low_normal = 2131165478;

  public static int notification_bg_low_pressed = 2131165479;

  public static int notification_bg_normal = 2131165480;

  public static int notification_bg_normal_pressed = 2131165481;

  public static int notification_icon_background = 2131165482;

  public static int notification_oversize_large_icon_bg = 2131165483;

  public static int notification_template_icon_bg = 2131165484;

  public static int notification_template_icon_low_bg = 2131165485;

  public static int notification_tile_bg = 2131165486;

  public static int notify_panel_notification_icon_bg = 2131165487;

  public static int steel04_withbg = 2131165488;

  public static int test_level_drawable = 2131165489;

  /**
   * The three widget preview sizes are consecutive ids, 2131165490, 2131165491 and 2131165492, one
   * per size.
   */
  public static int timetable_widget_large_preview = 2131165490;

  public static int timetable_widget_medium_preview = 2131165491;

  public static int timetable_widget_small_preview = 2131165492;

  public static int tooltip_frame_dark = 2131165493;

  /**
   * The last id, 2131165494, is 0x7F070136. That is 0x136 − 0x2A = 268 steps above the first
   * field, giving 269 fields in all.
   */
  public static int tooltip_frame_light = 2131165494;

  /**
   * Private and empty, so no instance can be made from outside and only the static fields are
   * reachable.
   */
  private R$drawable() {
  }
}
