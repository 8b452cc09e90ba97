package com.zalnelor.motoxross2;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** <p>May be a string representing an absolute ad size in dp or an enum value representing an ad size.</p>
<p>Must be one of the following constant values.</p>
<table colname="1" rowsep="1">
<colspec colname="c1"/>
<thead>
<row><entry>Enum Constant Name</entry></row>
</thead>
<tbody>
<row><entry>"BANNER"</entry></row>
<row><entry>"FULL_BANNER"</entry></row>
<row><entry>"LARGE_BANNER"</entry></row>
<row><entry>"LEADERBOARD"</entry></row>
<row><entry>"MEDIUM_RECTANGLE"</entry></row>
<row><entry>"SMART_BANNER"</entry></row>
<row><entry>"WIDE_SKYSCRAPER"</entry></row>
</tbody>
</table>
         */
        public static final int adSize=0x7f010000;
        /** <p>Must be a string representing an ad unit ID.
         */
        public static final int adUnitId=0x7f010001;
        public static final int cameraBearing=0x7f010003;
        public static final int cameraTargetLat=0x7f010004;
        public static final int cameraTargetLng=0x7f010005;
        public static final int cameraTilt=0x7f010006;
        public static final int cameraZoom=0x7f010007;
        /** <p>Must be one of the following constant values.</p>
<table colname="1" rowsep="1">
<colspec colname="c1"/>
<thead>
<row><entry>Enum Constant Name</entry></row>
</thead>
<tbody>
<row><entry>"hybrid"</entry></row>
<row><entry>"none"</entry></row>
<row><entry>"normal"</entry></row>
<row><entry>"satellite"</entry></row>
<row><entry>"terrain"</entry></row>
</tbody>
</table>
         */
        public static final int mapType=0x7f010002;
        public static final int uiCompass=0x7f010008;
        public static final int uiRotateGestures=0x7f010009;
        public static final int uiScrollGestures=0x7f01000a;
        public static final int uiTiltGestures=0x7f01000b;
        public static final int uiZoomControls=0x7f01000c;
        public static final int uiZoomGestures=0x7f01000d;
        public static final int useViewLifecycle=0x7f01000e;
        public static final int zOrderOnTop=0x7f01000f;
    }
    public static final class color {
        public static final int common_action_bar_splitter=0x7f030009;
        public static final int common_signin_btn_dark_text_default=0x7f030000;
        public static final int common_signin_btn_dark_text_disabled=0x7f030002;
        public static final int common_signin_btn_dark_text_focused=0x7f030003;
        public static final int common_signin_btn_dark_text_pressed=0x7f030001;
        public static final int common_signin_btn_default_background=0x7f030008;
        public static final int common_signin_btn_light_text_default=0x7f030004;
        public static final int common_signin_btn_light_text_disabled=0x7f030006;
        public static final int common_signin_btn_light_text_focused=0x7f030007;
        public static final int common_signin_btn_light_text_pressed=0x7f030005;
        public static final int common_signin_btn_text_dark=0x7f03000a;
        public static final int common_signin_btn_text_light=0x7f03000b;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark=0x7f020000;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020001;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020002;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020003;
        public static final int common_signin_btn_icon_disabled_light=0x7f020004;
        public static final int common_signin_btn_icon_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_light=0x7f020007;
        public static final int common_signin_btn_icon_normal_dark=0x7f020008;
        public static final int common_signin_btn_icon_normal_light=0x7f020009;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000a;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000b;
        public static final int common_signin_btn_text_dark=0x7f02000c;
        public static final int common_signin_btn_text_disabled_dark=0x7f02000d;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f02000e;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f02000f;
        public static final int common_signin_btn_text_disabled_light=0x7f020010;
        public static final int common_signin_btn_text_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_focus_light=0x7f020012;
        public static final int common_signin_btn_text_light=0x7f020013;
        public static final int common_signin_btn_text_normal_dark=0x7f020014;
        public static final int common_signin_btn_text_normal_light=0x7f020015;
        public static final int common_signin_btn_text_pressed_dark=0x7f020016;
        public static final int common_signin_btn_text_pressed_light=0x7f020017;
        public static final int ic_plusone_medium_off_client=0x7f020018;
        public static final int ic_plusone_small_off_client=0x7f020019;
        public static final int ic_plusone_standard_off_client=0x7f02001a;
        public static final int ic_plusone_tall_off_client=0x7f02001b;
        public static final int icon=0x7f02001c;
    }
    public static final class id {
        public static final int hybrid=0x7f060000;
        public static final int none=0x7f060001;
        public static final int normal=0x7f060002;
        public static final int satellite=0x7f060003;
        public static final int terrain=0x7f060004;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f050000;
    }
    public static final class string {
        public static final int achievement_completed_100_races=0x7f04001d;
        public static final int achievement_completed_10_races=0x7f04001c;
        public static final int achievement_completed_1_race=0x7f04001b;
        public static final int achievement_completed_the_10_tracks_at_blue_sky=0x7f040021;
        public static final int achievement_completed_the_10_tracks_at_grand_canyon=0x7f040020;
        public static final int achievement_completed_the_10_tracks_at_porto_trail=0x7f040022;
        public static final int achievement_did_a_back_flip=0x7f04001f;
        public static final int achievement_did_a_front_flip=0x7f04001e;
        public static final int app_id=0x7f04001a;
        public static final int app_name=0x7f040044;
        public static final int auth_client_needs_enabling_title=0x7f040015;
        public static final int auth_client_needs_installation_title=0x7f040016;
        public static final int auth_client_needs_update_title=0x7f040017;
        public static final int auth_client_play_services_err_notification_msg=0x7f040018;
        public static final int auth_client_requested_by_msg=0x7f040019;
        public static final int auth_client_using_bad_version_title=0x7f040014;
        public static final int common_google_play_services_enable_button=0x7f040006;
        public static final int common_google_play_services_enable_text=0x7f040005;
        public static final int common_google_play_services_enable_title=0x7f040004;
        public static final int common_google_play_services_install_button=0x7f040003;
        public static final int common_google_play_services_install_text_phone=0x7f040001;
        public static final int common_google_play_services_install_text_tablet=0x7f040002;
        public static final int common_google_play_services_install_title=0x7f040000;
        public static final int common_google_play_services_invalid_account_text=0x7f04000c;
        public static final int common_google_play_services_invalid_account_title=0x7f04000b;
        public static final int common_google_play_services_network_error_text=0x7f04000a;
        public static final int common_google_play_services_network_error_title=0x7f040009;
        public static final int common_google_play_services_unknown_issue=0x7f04000d;
        public static final int common_google_play_services_unsupported_date_text=0x7f040010;
        public static final int common_google_play_services_unsupported_text=0x7f04000f;
        public static final int common_google_play_services_unsupported_title=0x7f04000e;
        public static final int common_google_play_services_update_button=0x7f040011;
        public static final int common_google_play_services_update_text=0x7f040008;
        public static final int common_google_play_services_update_title=0x7f040007;
        public static final int common_signin_button_text=0x7f040012;
        public static final int common_signin_button_text_long=0x7f040013;
        public static final int leaderboard_blue_sky_1=0x7f04002d;
        public static final int leaderboard_blue_sky_10=0x7f040036;
        public static final int leaderboard_blue_sky_2=0x7f04002e;
        public static final int leaderboard_blue_sky_3=0x7f04002f;
        public static final int leaderboard_blue_sky_4=0x7f040030;
        public static final int leaderboard_blue_sky_5=0x7f040031;
        public static final int leaderboard_blue_sky_6=0x7f040032;
        public static final int leaderboard_blue_sky_7=0x7f040033;
        public static final int leaderboard_blue_sky_8=0x7f040034;
        public static final int leaderboard_blue_sky_9=0x7f040035;
        public static final int leaderboard_grand_canyon_1=0x7f040023;
        public static final int leaderboard_grand_canyon_10=0x7f04002c;
        public static final int leaderboard_grand_canyon_2=0x7f040024;
        public static final int leaderboard_grand_canyon_3=0x7f040025;
        public static final int leaderboard_grand_canyon_4=0x7f040026;
        public static final int leaderboard_grand_canyon_5=0x7f040027;
        public static final int leaderboard_grand_canyon_6=0x7f040028;
        public static final int leaderboard_grand_canyon_7=0x7f040029;
        public static final int leaderboard_grand_canyon_8=0x7f04002a;
        public static final int leaderboard_grand_canyon_9=0x7f04002b;
        public static final int leaderboard_porto_trail_1=0x7f040037;
        public static final int leaderboard_porto_trail_10=0x7f040040;
        public static final int leaderboard_porto_trail_2=0x7f040038;
        public static final int leaderboard_porto_trail_3=0x7f040039;
        public static final int leaderboard_porto_trail_4=0x7f04003a;
        public static final int leaderboard_porto_trail_5=0x7f04003b;
        public static final int leaderboard_porto_trail_6=0x7f04003c;
        public static final int leaderboard_porto_trail_7=0x7f04003d;
        public static final int leaderboard_porto_trail_8=0x7f04003e;
        public static final int leaderboard_porto_trail_9=0x7f04003f;
        public static final int leaderboard_total_back_flips=0x7f040043;
        public static final int leaderboard_total_front_flips=0x7f040042;
        public static final int leaderboard_total_races=0x7f040041;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.zalnelor.motoxross2:adSize}</code></td><td>May be a string representing an absolute ad size in dp or an enum value representing an ad size.</td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.zalnelor.motoxross2:adUnitId}</code></td><td>Must be a string representing an ad unit ID.</td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001
        };
        /**
          <p>May be a string representing an absolute ad size in dp or an enum value representing an ad size.

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>Must be a string representing an ad unit ID.

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 1;
        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing com.zalnelor.motoxross2:cameraBearing}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat com.zalnelor.motoxross2:cameraTargetLat}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng com.zalnelor.motoxross2:cameraTargetLng}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt com.zalnelor.motoxross2:cameraTilt}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom com.zalnelor.motoxross2:cameraZoom}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_mapType com.zalnelor.motoxross2:mapType}</code></td><td>Must be one of the following constant values.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass com.zalnelor.motoxross2:uiCompass}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures com.zalnelor.motoxross2:uiRotateGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures com.zalnelor.motoxross2:uiScrollGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures com.zalnelor.motoxross2:uiTiltGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls com.zalnelor.motoxross2:uiZoomControls}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures com.zalnelor.motoxross2:uiZoomGestures}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle com.zalnelor.motoxross2:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop com.zalnelor.motoxross2:zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
            0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
            0x7f01000e, 0x7f01000f
        };
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a float floating point value.
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a float floating point value.
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a float floating point value.
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a float floating point value.
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a float floating point value.
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>none</code></td><td>0</td><td></td></tr>
<tr><td><code>normal</code></td><td>1</td><td></td></tr>
<tr><td><code>satellite</code></td><td>2</td><td></td></tr>
<tr><td><code>terrain</code></td><td>3</td><td></td></tr>
<tr><td><code>hybrid</code></td><td>4</td><td></td></tr>
</table>

<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>

<p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>/<i>name</i></code>".
<p>This may also be a boolean value, either "<code>true</code>" or "<code>false</code>".
<p>This is a private symbol.
          @attr name com.zalnelor.motoxross2:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
    }
}
