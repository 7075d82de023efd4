package com.evdarel.weather.radar.forecast.widget;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int language_codes=0x7f030000;

    public static final int language_names=0x7f030001;

    public static final int settings_precipitation_options=0x7f030002;

    public static final int settings_pressure_options=0x7f030003;

    public static final int settings_visibility_options=0x7f030004;

    public static final int settings_wind_options=0x7f030005;

    public static final int weather_desc=0x7f030006;

    public static final int weather_ids=0x7f030007;

    public static final int weather_main=0x7f030008;
  }

  public static final class color {
    private color() {}

    public static final int black=0x7f060021;

    public static final int dark_37=0x7f060050;

    public static final int font_dark=0x7f06007d;

    public static final int light_yellow=0x7f060082;

    public static final int notification_back_dark=0x7f0602f4;

    public static final int notification_back_light=0x7f0602f5;

    public static final int purple_200=0x7f060300;

    public static final int purple_500=0x7f060301;

    public static final int purple_700=0x7f060302;

    public static final int teal_200=0x7f06030f;

    public static final int teal_700=0x7f060310;

    public static final int white=0x7f060315;

    public static final int white_20=0x7f060316;

    public static final int widget_back=0x7f060317;

    public static final int yellow=0x7f060318;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_custom_notification=0x7f08008b;

    public static final int bg_forecast_notification=0x7f08008c;

    public static final int bg_gold_premium_nav=0x7f08008d;

    public static final int bg_premium=0x7f08008e;

    public static final int bg_premium_nav=0x7f08008f;

    public static final int bg_radar=0x7f080090;

    public static final int bg_slider_1=0x7f080091;

    public static final int bg_slider_2=0x7f080092;

    public static final int bg_slider_3=0x7f080093;

    public static final int bg_splash=0x7f080094;

    public static final int bg_widget=0x7f080095;

    public static final int bg_widget_2=0x7f080096;

    public static final int bg_widget_3=0x7f080097;

    public static final int bg_widget_4=0x7f080098;

    public static final int bg_widget_5=0x7f080099;

    public static final int bg_widget_6=0x7f08009a;

    public static final int bg_widget_hourly=0x7f08009b;

    public static final int ic_arrow_up_to_right=0x7f0800d6;

    public static final int ic_back=0x7f0800d7;

    public static final int ic_blue_cloudiness=0x7f0800d8;

    public static final int ic_blue_fahrenheit=0x7f0800d9;

    public static final int ic_blue_humidity=0x7f0800da;

    public static final int ic_blue_pressure=0x7f0800db;

    public static final int ic_blue_visibility=0x7f0800dc;

    public static final int ic_blue_wind=0x7f0800dd;

    public static final int ic_burger=0x7f0800de;

    public static final int ic_close=0x7f0800e7;

    public static final int ic_cloudiness=0x7f0800e8;

    public static final int ic_crown=0x7f0800e9;

    public static final int ic_delete=0x7f0800fe;

    public static final int ic_edit=0x7f0800ff;

    public static final int ic_feels_like=0x7f080100;

    public static final int ic_general=0x7f080101;

    public static final int ic_handle=0x7f080102;

    public static final int ic_humidity=0x7f080103;

    public static final int ic_launcher_background=0x7f080105;

    public static final int ic_launcher_foreground=0x7f080106;

    public static final int ic_layers=0x7f080107;

    public static final int ic_light_broken_clouds=0x7f080108;

    public static final int ic_light_broken_clouds_mini=0x7f080109;

    public static final int ic_light_clear_sky=0x7f08010a;

    public static final int ic_light_clear_sky_mini=0x7f08010b;

    public static final int ic_light_few_clouds=0x7f08010c;

    public static final int ic_light_few_clouds_mini=0x7f08010d;

    public static final int ic_light_mist=0x7f08010e;

    public static final int ic_light_mist_mini=0x7f08010f;

    public static final int ic_light_rain=0x7f080110;

    public static final int ic_light_rain_mini=0x7f080111;

    public static final int ic_light_scattered_clouds=0x7f080112;

    public static final int ic_light_scattered_clouds_mini=0x7f080113;

    public static final int ic_light_shower_rain=0x7f080114;

    public static final int ic_light_shower_rain_mini=0x7f080115;

    public static final int ic_light_snow=0x7f080116;

    public static final int ic_light_snow_mini=0x7f080117;

    public static final int ic_light_thunderstorm=0x7f080118;

    public static final int ic_light_thunderstorm_mini=0x7f080119;

    public static final int ic_location=0x7f08011a;

    public static final int ic_location_v2=0x7f08011b;

    public static final int ic_lock=0x7f08011c;

    public static final int ic_logo=0x7f08011d;

    public static final int ic_my_location=0x7f080125;

    public static final int ic_nav_daily_forecast=0x7f080126;

    public static final int ic_nav_my_location=0x7f080127;

    public static final int ic_nav_premium=0x7f080128;

    public static final int ic_nav_premium_buy=0x7f080129;

    public static final int ic_nav_radar=0x7f08012a;

    public static final int ic_nav_weather_forecast=0x7f08012b;

    public static final int ic_nav_widgets=0x7f08012c;

    public static final int ic_next=0x7f08012d;

    public static final int ic_no_ads=0x7f08012e;

    public static final int ic_premium_rainbow=0x7f08012f;

    public static final int ic_premium_version=0x7f080130;

    public static final int ic_premium_widget=0x7f080131;

    public static final int ic_privacy=0x7f080132;

    public static final int ic_rain=0x7f080133;

    public static final int ic_rainbow=0x7f080134;

    public static final int ic_search=0x7f080135;

    public static final int ic_settings_lang=0x7f080137;

    public static final int ic_settings_precipitation=0x7f080138;

    public static final int ic_settings_pressure=0x7f080139;

    public static final int ic_settings_visibility=0x7f08013a;

    public static final int ic_settings_wind=0x7f08013b;

    public static final int ic_side_contacts=0x7f08013c;

    public static final int ic_side_more_apps=0x7f08013d;

    public static final int ic_side_privacy=0x7f08013e;

    public static final int ic_side_rate_us=0x7f08013f;

    public static final int ic_side_settings=0x7f080140;

    public static final int ic_side_share=0x7f080141;

    public static final int ic_side_temperature=0x7f080142;

    public static final int ic_side_time_format=0x7f080143;

    public static final int ic_snow=0x7f080144;

    public static final int ic_star_active=0x7f080145;

    public static final int ic_star_inactive=0x7f080146;

    public static final int ic_sun=0x7f080147;

    public static final int ic_sunrise=0x7f080148;

    public static final int ic_sunset=0x7f080149;

    public static final int ic_temp_down=0x7f08014a;

    public static final int ic_temp_up=0x7f08014b;

    public static final int ic_triple_burger=0x7f08014c;

    public static final int ic_visibility=0x7f08014d;

    public static final int ic_wind=0x7f08014e;

    public static final int ic_yellow_sun=0x7f08014f;

    public static final int partly_cloudy=0x7f0801a4;

    public static final int rounded_bg_12=0x7f0801a5;

    public static final int rounded_yellow_bg_12=0x7f0801a6;

    public static final int widget_fifth_large=0x7f0801aa;

    public static final int widget_fifth_medium=0x7f0801ab;

    public static final int widget_fifth_reduced=0x7f0801ac;

    public static final int widget_fifth_small=0x7f0801ad;

    public static final int widget_first_large=0x7f0801ae;

    public static final int widget_first_medium=0x7f0801af;

    public static final int widget_first_reduced=0x7f0801b0;

    public static final int widget_first_small=0x7f0801b1;

    public static final int widget_fourth_large=0x7f0801b2;

    public static final int widget_fourth_medium=0x7f0801b3;

    public static final int widget_fourth_reduced=0x7f0801b4;

    public static final int widget_fourth_small=0x7f0801b5;

    public static final int widget_second_large=0x7f0801b6;

    public static final int widget_second_medium=0x7f0801b7;

    public static final int widget_second_reduced=0x7f0801b8;

    public static final int widget_second_small=0x7f0801b9;

    public static final int widget_sixth_large=0x7f0801ba;

    public static final int widget_sixth_medium=0x7f0801bb;

    public static final int widget_sixth_reduced=0x7f0801bc;

    public static final int widget_sixth_small=0x7f0801bd;

    public static final int widget_third_large=0x7f0801be;

    public static final int widget_third_medium=0x7f0801bf;

    public static final int widget_third_reduced=0x7f0801c0;

    public static final int widget_third_small=0x7f0801c1;
  }

  public static final class font {
    private font() {}

    public static final int ft_geometria_bold=0x7f090000;

    public static final int ft_geometria_medium=0x7f090001;

    public static final int ft_geometria_regular=0x7f090002;

    public static final int ft_poppins_bold=0x7f090003;

    public static final int ft_poppins_extra_bold=0x7f090004;

    public static final int ft_poppins_extra_light=0x7f090005;

    public static final int ft_poppins_light=0x7f090006;

    public static final int ft_poppins_medium=0x7f090007;

    public static final int ft_poppins_regular=0x7f090008;

    public static final int ft_poppins_semi_bold=0x7f090009;
  }

  public static final class id {
    private id() {}

    public static final int btn_ad_action=0x7f0a0063;

    public static final int image=0x7f0a00e3;

    public static final int iv_ad_icon=0x7f0a00ed;

    public static final int iv_ad_media=0x7f0a00ee;

    public static final int iv_daily_icon_1=0x7f0a00ef;

    public static final int iv_daily_icon_2=0x7f0a00f0;

    public static final int iv_daily_icon_3=0x7f0a00f1;

    public static final int iv_daily_icon_4=0x7f0a00f2;

    public static final int iv_daily_icon_5=0x7f0a00f3;

    public static final int iv_daily_weather_type=0x7f0a00f4;

    public static final int iv_forecast_weather_type_big_image=0x7f0a00f5;

    public static final int iv_hourly_icon_1=0x7f0a00f6;

    public static final int iv_hourly_icon_2=0x7f0a00f7;

    public static final int iv_hourly_icon_3=0x7f0a00f8;

    public static final int iv_hourly_icon_4=0x7f0a00f9;

    public static final int iv_hourly_icon_5=0x7f0a00fa;

    public static final int iv_weather_icon=0x7f0a00fb;

    public static final int iv_weather_type=0x7f0a00fc;

    public static final int linear_hourly_items=0x7f0a0109;

    public static final int root=0x7f0a018f;

    public static final int tv_ad_headline=0x7f0a01fc;

    public static final int tv_country_name=0x7f0a01fd;

    public static final int tv_current_temp=0x7f0a01fe;

    public static final int tv_daily_date_1=0x7f0a01ff;

    public static final int tv_daily_date_2=0x7f0a0200;

    public static final int tv_daily_date_3=0x7f0a0201;

    public static final int tv_daily_date_4=0x7f0a0202;

    public static final int tv_daily_date_5=0x7f0a0203;

    public static final int tv_daily_humidity_1=0x7f0a0204;

    public static final int tv_daily_humidity_2=0x7f0a0205;

    public static final int tv_daily_humidity_3=0x7f0a0206;

    public static final int tv_daily_humidity_4=0x7f0a0207;

    public static final int tv_daily_humidity_5=0x7f0a0208;

    public static final int tv_daily_temp_1=0x7f0a0209;

    public static final int tv_daily_temp_2=0x7f0a020a;

    public static final int tv_daily_temp_3=0x7f0a020b;

    public static final int tv_daily_temp_4=0x7f0a020c;

    public static final int tv_daily_temp_5=0x7f0a020d;

    public static final int tv_daily_wind_1=0x7f0a020e;

    public static final int tv_daily_wind_2=0x7f0a020f;

    public static final int tv_daily_wind_3=0x7f0a0210;

    public static final int tv_daily_wind_4=0x7f0a0211;

    public static final int tv_daily_wind_5=0x7f0a0212;

    public static final int tv_day=0x7f0a0213;

    public static final int tv_forecast_temp_location=0x7f0a0214;

    public static final int tv_forecast_weather_type_and_rain=0x7f0a0215;

    public static final int tv_hourly_temp_1=0x7f0a0216;

    public static final int tv_hourly_temp_2=0x7f0a0217;

    public static final int tv_hourly_temp_3=0x7f0a0218;

    public static final int tv_hourly_temp_4=0x7f0a0219;

    public static final int tv_hourly_temp_5=0x7f0a021a;

    public static final int tv_hourly_time_1=0x7f0a021b;

    public static final int tv_hourly_time_2=0x7f0a021c;

    public static final int tv_hourly_time_3=0x7f0a021d;

    public static final int tv_hourly_time_4=0x7f0a021e;

    public static final int tv_hourly_time_5=0x7f0a021f;

    public static final int tv_large_notification_location=0x7f0a0220;

    public static final int tv_large_notification_min_max_temps=0x7f0a0221;

    public static final int tv_large_notification_temp=0x7f0a0222;

    public static final int tv_large_notification_weather_type=0x7f0a0223;

    public static final int tv_max_min_temp=0x7f0a0224;

    public static final int tv_medium_notification_location=0x7f0a0225;

    public static final int tv_medium_notification_min_max_temps=0x7f0a0226;

    public static final int tv_medium_notification_temp=0x7f0a0227;

    public static final int tv_medium_notification_weather_type=0x7f0a0228;

    public static final int tv_min_max_temp=0x7f0a0229;

    public static final int tv_weather_name=0x7f0a022a;
  }

  public static final class layout {
    private layout() {}

    public static final int content_widget_header_part=0x7f0d0024;

    public static final int content_widget_hourly_part=0x7f0d0025;

    public static final int custom_notification_expanded=0x7f0d0027;

    public static final int custom_notification_medium=0x7f0d0028;

    public static final int forecast_custom_notification=0x7f0d0038;

    public static final int item_notification_daily=0x7f0d003b;

    public static final int native_ad_view=0x7f0d0075;

    public static final int native_slider_ad_view=0x7f0d0076;

    public static final int widget_large_weather=0x7f0d008b;

    public static final int widget_medium_weather=0x7f0d008c;

    public static final int widget_reduced_weather=0x7f0d008d;

    public static final int widget_small_weather=0x7f0d008e;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher=0x7f0f0000;

    public static final int ic_launcher_background=0x7f0f0001;

    public static final int ic_launcher_foreground=0x7f0f0002;

    public static final int ic_launcher_round=0x7f0f0003;
  }

  public static final class raw {
    private raw() {}

    public static final int lottie_location=0x7f110004;
  }

  public static final class string {
    private string() {}

    public static final int admob_id=0x7f12001b;

    public static final int admob_interstitial_ads=0x7f12001c;

    public static final int admob_native_ads=0x7f12001d;

    public static final int admob_open_ads=0x7f12001e;

    public static final int air_index_1=0x7f12001f;

    public static final int air_index_2=0x7f120020;

    public static final int air_index_3=0x7f120021;

    public static final int air_index_4=0x7f120022;

    public static final int air_index_5=0x7f120023;

    public static final int air_quality=0x7f120024;

    public static final int app_name=0x7f120026;

    public static final int btn_120_hours=0x7f12002e;

    public static final int btn_16_days=0x7f12002f;

    public static final int btn_add=0x7f120030;

    public static final int btn_allow=0x7f120031;

    public static final int btn_auto_location=0x7f120032;

    public static final int btn_cancel=0x7f120033;

    public static final int btn_continue=0x7f120034;

    public static final int btn_manual_location=0x7f120035;

    public static final int btn_ok=0x7f120036;

    public static final int btn_rate=0x7f120037;

    public static final int btn_weather_map=0x7f120038;

    public static final int chance_of_rain=0x7f120040;

    public static final int chance_of_rain_percentage=0x7f120041;

    public static final int cloudiness=0x7f120048;

    public static final int com_google_firebase_crashlytics_mapping_file_id=0x7f120049;

    public static final int current_location=0x7f120074;

    public static final int daily_details=0x7f120075;

    public static final int daily_forecast=0x7f120076;

    public static final int days_5=0x7f120077;

    public static final int default_web_client_id=0x7f12007a;

    public static final int facebook_app_id=0x7f120081;

    public static final int facebook_client_token=0x7f120082;

    public static final int feels_like=0x7f120086;

    public static final int feels_like_temp=0x7f120087;

    public static final int forecast=0x7f120088;

    public static final int forecast_notification=0x7f120089;

    public static final int forecast_notification_channel=0x7f12008a;

    public static final int forecast_notification_text=0x7f12008b;

    public static final int gcm_defaultSenderId=0x7f12008c;

    public static final int google_api_key=0x7f12008d;

    public static final int google_app_id=0x7f12008e;

    public static final int google_crash_reporting_api_key=0x7f12008f;

    public static final int google_storage_bucket=0x7f120090;

    public static final int hourly_forecast=0x7f120092;

    public static final int humidity=0x7f120093;

    public static final int index=0x7f120097;

    public static final int label_cloudiness=0x7f120099;

    public static final int label_fahrenheit=0x7f12009a;

    public static final int label_humidity=0x7f12009b;

    public static final int label_pressure=0x7f12009c;

    public static final int label_visibility=0x7f12009d;

    public static final int label_wind=0x7f12009e;

    public static final int lang_default=0x7f12009f;

    public static final int languages_search_hint=0x7f1200a0;

    public static final int languages_toolbar_title=0x7f1200a1;

    public static final int location_desc=0x7f1200a2;

    public static final int location_search_hint=0x7f1200a3;

    public static final int location_title=0x7f1200a4;

    public static final int map_api_key=0x7f1200b5;

    public static final int meteorological_radar=0x7f1200cd;

    public static final int my_location_screen_title=0x7f12010c;

    public static final int native_ad=0x7f12010d;

    public static final int nav_daily_desc=0x7f120111;

    public static final int nav_daily_forecast_title=0x7f120112;

    public static final int nav_daily_title=0x7f120113;

    public static final int nav_hourly_forecast_title=0x7f120114;

    public static final int nav_location_desc=0x7f120115;

    public static final int nav_location_title=0x7f120116;

    public static final int nav_premium_desc=0x7f120117;

    public static final int nav_premium_title=0x7f120118;

    public static final int nav_radar_desc=0x7f120119;

    public static final int nav_radar_title=0x7f12011a;

    public static final int nav_weather_desc=0x7f12011b;

    public static final int nav_weather_title=0x7f12011c;

    public static final int nav_widgets_desc=0x7f12011d;

    public static final int nav_widgets_install=0x7f12011e;

    public static final int nav_widgets_title=0x7f12011f;

    public static final int network_logs_screen_button=0x7f120121;

    public static final int network_logs_screen_title=0x7f120122;

    public static final int notifications_permission_sub=0x7f120126;

    public static final int notifications_permission_titles=0x7f120128;

    public static final int perm_location_desc=0x7f120138;

    public static final int perm_location_title=0x7f120139;

    public static final int perm_notification_desc=0x7f12013a;

    public static final int perm_notification_title=0x7f12013b;

    public static final int pop_up_notifi_general=0x7f12013c;

    public static final int pop_up_notifi_precipitation=0x7f12013d;

    public static final int pop_up_notifi_rain=0x7f12013e;

    public static final int pop_up_notifi_snow=0x7f12013f;

    public static final int pop_up_notification_title=0x7f120140;

    public static final int pop_up_push_details=0x7f120141;

    public static final int premium_content_1=0x7f120142;

    public static final int premium_content_2=0x7f120143;

    public static final int premium_content_3=0x7f120144;

    public static final int premium_screen_button=0x7f120145;

    public static final int premium_screen_other_text_1=0x7f120146;

    public static final int premium_screen_other_text_2=0x7f120147;

    public static final int premium_screen_other_text_3=0x7f120148;

    public static final int premium_screen_title=0x7f120149;

    public static final int premium_screen_toolbar_title=0x7f12014a;

    public static final int pressure=0x7f12014b;

    public static final int project_id=0x7f12014c;

    public static final int push_alarm_desc=0x7f12014d;

    public static final int push_alarm_title=0x7f12014e;

    public static final int radar_screen_search_hint=0x7f12014f;

    public static final int radar_screen_title=0x7f120150;

    public static final int radar_tile_clouds=0x7f120151;

    public static final int radar_tile_precipitation=0x7f120152;

    public static final int radar_tile_pressure=0x7f120153;

    public static final int radar_tile_temperature=0x7f120154;

    public static final int radar_tile_wind_speed=0x7f120155;

    public static final int rain=0x7f120156;

    public static final int rate_us_desc=0x7f120159;

    public static final int rate_us_title=0x7f12015a;

    public static final int send_mail_with=0x7f120167;

    public static final int settings=0x7f120168;

    public static final int settings_lang=0x7f120169;

    public static final int settings_notification_option_1=0x7f12016a;

    public static final int settings_notification_option_2=0x7f12016b;

    public static final int settings_notification_option_3=0x7f12016c;

    public static final int settings_notification_title=0x7f12016d;

    public static final int settings_precipitation=0x7f12016e;

    public static final int settings_pressure=0x7f12016f;

    public static final int settings_temp=0x7f120170;

    public static final int settings_temp_option_1=0x7f120171;

    public static final int settings_temp_option_2=0x7f120172;

    public static final int settings_time=0x7f120173;

    public static final int settings_time_option_1=0x7f120174;

    public static final int settings_time_option_2=0x7f120175;

    public static final int settings_units_title=0x7f120176;

    public static final int settings_visibility=0x7f120177;

    public static final int settings_wind=0x7f120178;

    public static final int shimmer_loading=0x7f120179;

    public static final int side_contact_us=0x7f12017a;

    public static final int side_more_apps=0x7f12017b;

    public static final int side_privacy_policy=0x7f12017c;

    public static final int side_rate_us=0x7f12017d;

    public static final int side_settings=0x7f12017e;

    public static final int side_share=0x7f12017f;

    public static final int side_temperature=0x7f120182;

    public static final int side_time_format=0x7f120183;

    public static final int sixteen_day_forecast_button_text=0x7f120184;

    public static final int sixteen_day_forecast_title=0x7f120185;

    public static final int slider_1_desc=0x7f120186;

    public static final int slider_1_title=0x7f120187;

    public static final int slider_2_desc=0x7f120188;

    public static final int slider_2_title=0x7f120189;

    public static final int slider_3_desc=0x7f12018a;

    public static final int slider_3_title=0x7f12018b;

    public static final int splash_first_headline=0x7f12018c;

    public static final int splash_second_headline=0x7f12018d;

    public static final int sunrise=0x7f12018f;

    public static final int sunset=0x7f120190;

    public static final int temp_1_option=0x7f120192;

    public static final int temp_2_option=0x7f120193;

    public static final int time_1_option=0x7f120196;

    public static final int time_2_option=0x7f120197;

    public static final int time_sunrise=0x7f120198;

    public static final int time_sunset=0x7f120199;

    public static final int today=0x7f12019a;

    public static final int tomorrow=0x7f12019b;

    public static final int u_dont_have_purchase=0x7f12019c;

    public static final int u_have_purchase=0x7f12019d;

    public static final int units_settings=0x7f12019e;

    public static final int value_grad=0x7f12019f;

    public static final int value_perc=0x7f1201a0;

    public static final int value_speed=0x7f1201a1;

    public static final int visibility=0x7f1201a2;

    public static final int weather_daily_view_days=0x7f1201a4;

    public static final int weather_daily_view_title=0x7f1201a5;

    public static final int weather_hourly_view_title=0x7f1201a6;

    public static final int widget_desc_type=0x7f1201a7;

    public static final int widget_dialog_subtitle=0x7f1201a8;

    public static final int widget_dialog_title=0x7f1201a9;

    public static final int widget_notification_channel=0x7f1201aa;

    public static final int widget_notification_channel_text=0x7f1201ab;

    public static final int wind_direction=0x7f1201ac;

    public static final int wind_speed=0x7f1201ad;
  }

  public static final class style {
    private style() {}

    public static final int Theme_WeatherWidgetAndRadar=0x7f130289;

    public static final int Theme_WeatherWidgetAndRadar_Dark=0x7f13028a;

    public static final int Theme_WeatherWidgetAndRadar_Transparent=0x7f13028b;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules=0x7f150000;

    public static final int data_extraction_rules=0x7f150002;

    public static final int info_widget_large_weather_1=0x7f150006;

    public static final int info_widget_large_weather_2=0x7f150007;

    public static final int info_widget_large_weather_3=0x7f150008;

    public static final int info_widget_large_weather_4=0x7f150009;

    public static final int info_widget_large_weather_5=0x7f15000a;

    public static final int info_widget_large_weather_6=0x7f15000b;

    public static final int info_widget_medium_weather_1=0x7f15000c;

    public static final int info_widget_medium_weather_2=0x7f15000d;

    public static final int info_widget_medium_weather_3=0x7f15000e;

    public static final int info_widget_medium_weather_4=0x7f15000f;

    public static final int info_widget_medium_weather_5=0x7f150010;

    public static final int info_widget_medium_weather_6=0x7f150011;

    public static final int info_widget_reduced_weather_1=0x7f150012;

    public static final int info_widget_reduced_weather_2=0x7f150013;

    public static final int info_widget_reduced_weather_3=0x7f150014;

    public static final int info_widget_reduced_weather_4=0x7f150015;

    public static final int info_widget_reduced_weather_5=0x7f150016;

    public static final int info_widget_reduced_weather_6=0x7f150017;

    public static final int info_widget_small_weather_1=0x7f150018;

    public static final int info_widget_small_weather_2=0x7f150019;

    public static final int info_widget_small_weather_3=0x7f15001a;

    public static final int info_widget_small_weather_4=0x7f15001b;

    public static final int info_widget_small_weather_5=0x7f15001c;

    public static final int info_widget_small_weather_6=0x7f15001d;
  }
}
