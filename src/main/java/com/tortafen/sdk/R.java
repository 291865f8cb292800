package com.tortafen.sdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_down = 2130772023;
        public static final int slide_up   = 2130772024;

        private anim() {
        }
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs          = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev      = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod     = 2130903042;
        public static final int preloaded_fonts                             = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static final int metaButtonBarButtonStyle = 2130969422;
        public static final int metaButtonBarStyle       = 2130969423;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isUserDeviceIsTablet = 2131034115;

        private bool() {
        }
    }

    public static final class color {
        public static final int black_overlay           = 2131099688;
        public static final int colorBg                 = 2131099717;
        public static final int colorBlack              = 2131099718;
        public static final int colorBorder             = 2131099719;
        public static final int colorBorderLight        = 2131099720;
        public static final int colorHint               = 2131099721;
        public static final int colorMenuBgActive       = 2131099722;
        public static final int colorMenuBgPassive      = 2131099723;
        public static final int colorSpinnerBg          = 2131099726;
        public static final int colorTextAction         = 2131099728;
        public static final int colorTextBgEmpty        = 2131099729;
        public static final int colorTextContent        = 2131099730;
        public static final int colorTitleBg            = 2131099731;
        public static final int colorWhite              = 2131099732;
        public static final int etValidBg               = 2131099822;
        public static final int etValidText             = 2131099823;
        public static final int btActionActive          = 2131099699;
        public static final int btActionGreyActive      = 2131099700;
        public static final int btActionGreyHover       = 2131099701;
        public static final int btActionGreyPassive     = 2131099702;
        public static final int btActionHover           = 2131099703;
        public static final int btActionPassive         = 2131099704;
        public static final int btActionRedActive       = 2131099705;
        public static final int btActionRedHover        = 2131099706;
        public static final int btActionRedPassive      = 2131099707;

        private color() {
        }
    }

    public static final class drawable {
        public static final int apple                   = 2131230847;
        public static final int apple_active            = 2131230848;
        public static final int apple_hover             = 2131230849;
        public static final int applrgc                 = 2131230850;
        public static final int applrgc_active          = 2131230851;
        public static final int applrgc_hover           = 2131230852;
        public static final int badge_background        = 2131230855;
        public static final int badge_background_a      = 2131230856;
        public static final int bg_gradient             = 2131230858;
        public static final int bt_action_bg            = 2131230860;
        public static final int bt_action_bg_blue_gradient          = 2131230861;
        public static final int bt_action_bg_blue_gradient_a        = 2131230862;
        public static final int bt_action_bg_gradient               = 2131230863;
        public static final int bt_action_bg_gradient_a             = 2131230864;
        public static final int bt_action_bg_purple_gradient        = 2131230865;
        public static final int bt_action_bg_purple_gradient_a      = 2131230866;
        public static final int bt_action_bg_red_gradient           = 2131230867;
        public static final int bt_action_bg_red_gradient_a         = 2131230868;
        public static final int bt_action_blue_bg       = 2131230869;
        public static final int bt_action_grey_bg       = 2131230870;
        public static final int bt_action_purple_bg     = 2131230871;
        public static final int bt_action_red_bg        = 2131230872;
        public static final int bt_badge_red_bg         = 2131230873;
        public static final int bt_close_bg             = 2131230874;
        public static final int bt_fb_bg                = 2131230875;
        public static final int bt_google_bg            = 2131230876;
        public static final int bt_gpg_bg               = 2131230877;
        public static final int bt_huawei_bg            = 2131230878;
        public static final int bt_ok_bg                = 2131230879;
        public static final int bt_twitter_bg           = 2131230880;
        public static final int bt_vk_bg                = 2131230881;
        public static final int db_button_facebook      = 2131230934;
        public static final int db_button_google        = 2131230935;
        public static final int db_button_vk            = 2131230936;
        public static final int db_logout_btn           = 2131230937;
        public static final int db_spinner             = 2131230938;
        public static final int et_bg           = 2131230948;
        public static final int et_valid_bg     = 2131230949;
        public static final int fb                      = 2131230950;
        public static final int fb_active               = 2131230951;
        public static final int fb_hover                = 2131230952;
        public static final int flag_cz         = 2131230953;
        public static final int flag_de         = 2131230954;
        public static final int flag_en         = 2131230955;
        public static final int flag_es         = 2131230956;
        public static final int flag_fr         = 2131230957;
        public static final int flag_it         = 2131230958;
        public static final int flag_jp         = 2131230959;
        public static final int flag_pl         = 2131230960;
        public static final int flag_ro         = 2131230961;
        public static final int flag_ru         = 2131230962;
        public static final int google                  = 2131230963;
        public static final int google_active           = 2131230964;
        public static final int google_hover            = 2131230965;
        public static final int gp                      = 2131230968;
        public static final int gp_active               = 2131230969;
        public static final int gp_hover                = 2131230970;
        public static final int gpg                     = 2131230971;
        public static final int gpg_active              = 2131230972;
        public static final int gpg_hover               = 2131230973;
        public static final int ic_apple_a              = 2131231087;
        public static final int ic_apple_i              = 2131231088;
        public static final int ic_close                = 2131231099;
        public static final int ic_close_a              = 2131231100;
        public static final int ic_email                = 2131231101;
        public static final int ic_fb_a                 = 2131231102;
        public static final int ic_fb_i                 = 2131231103;
        public static final int ic_google_a             = 2131231104;
        public static final int ic_google_i             = 2131231105;
        public static final int ic_gp_a                 = 2131231106;
        public static final int ic_gp_i                 = 2131231107;
        public static final int ic_huawei_a             = 2131231108;
        public static final int ic_huawei_i             = 2131231109;
        public static final int ic_key                  = 2131231110;
        public static final int ic_mail                 = 2131231117;
        public static final int ic_pass                 = 2131231123;
        public static final int ic_vk_a                 = 2131231127;
        public static final int ic_vk_i                 = 2131231128;
        public static final int loader                  = 2131231131;
        public static final int menu_button_bg          = 2131231154;
        public static final int menu_icon               = 2131231155;
        public static final int ok                      = 2131231216;
        public static final int ok_active               = 2131231217;
        public static final int ok_hover                = 2131231218;
        public static final int spinner         = 2131231283;
        public static final int spinner_outline         = 2131231284;
        public static final int spinner_outline_bg      = 2131231285;
        public static final int twi                     = 2131231291;
        public static final int twi_active              = 2131231292;
        public static final int twi_hover               = 2131231293;
        public static final int vk                      = 2131231294;
        public static final int vk_active               = 2131231295;
        public static final int vk_hover                = 2131231300;
        public static final int x_active                = 2131231301;
        public static final int x_close                 = 2131231302;
        public static final int x_close_active          = 2131231303;
        public static final int x_close_hover           = 2131231304;
        public static final int x_hover                 = 2131231305;
        public static final int x_pass                  = 2131231306;

        private drawable() {
        }
    }

    public static final class font {
        public static final int arial                   = 2131296256;
        public static final int calibri_bold            = 2131296257;
        public static final int philosopher_bold        = 2131296258;
        public static final int philosopher_bold_italic = 2131296259;
        public static final int philosopher_italic      = 2131296260;
        public static final int philosopher_regular     = 2131296261;
        public static final int roboto                  = 2131296262;
        public static final int roboto_medium           = 2131296263;

        private font() {
        }
    }

    public static final class id {
        public static final int btAuth              = 2131361927;
        public static final int btBuy               = 2131361928;
        public static final int btClose             = 2131361929;
        public static final int btCommunity         = 2131361930;
        public static final int btContinue          = 2131361931;
        public static final int btCreateAcc         = 2131361932;
        public static final int btExitGame          = 2131361933;
        public static final int btFb                = 2131361934;
        public static final int btGoogle            = 2131361935;
        public static final int btGooglePlay        = 2131361936;
        public static final int btGuest             = 2131361937;
        public static final int btHaveAcc           = 2131361938;
        public static final int btHuawei            = 2131361939;
        public static final int btLogOut            = 2131361940;
        public static final int btLogin             = 2131361941;
        public static final int btNegative          = 2131361942;
        public static final int btPositive          = 2131361943;
        public static final int btRegister          = 2131361944;
        public static final int btServer            = 2131361945;
        public static final int btSupport           = 2131361946;
        public static final int btVK                = 2131361947;
        public static final int etEmail             = 2131362089;
        public static final int etPass              = 2131362090;
        public static final int etPassConfirm       = 2131362091;
        public static final int glActions           = 2131362116;
        public static final int glSocials           = 2131362117;
        public static final int inHeader            = 2131362146;
        public static final int ivCountry           = 2131362157;
        public static final int ivMenu = 2131362158;
        public static final int llFull              = 2131362173;
        public static final int llLogin             = 2131362174;
        public static final int llShort             = 2131362175;
        public static final int llSpacer            = 2131362176;
        public static final int omwv                = 2131362271;
        public static final int pb                  = 2131362316;
        public static final int rlFb                = 2131362363;
        public static final int rlGoogle            = 2131362364;
        public static final int rlInbox             = 2131362365;
        public static final int rlLogOut            = 2131362366;
        public static final int rlRoot              = 2131362367;
        public static final int rlVk                = 2131362368;
        public static final int spLangs             = 2131362451;
        public static final int tvAccount           = 2131362545;
        public static final int tvAgree             = 2131362546;
        public static final int tvAuthBySocial      = 2131362547;
        public static final int tvAuthSignIn        = 2131362548;
        public static final int tvClose             = 2131362549;
        public static final int tvCountry           = 2131362550;
        public static final int tvFb                = 2131362551;
        public static final int tvForgotPassword    = 2131362552;
        public static final int tvGoogle            = 2131362553;
        public static final int tvInbox             = 2131362554;
        public static final int tvLogOut            = 2131362555;
        public static final int tvLoggedBy          = 2131362556;
        public static final int tvText              = 2131362557;
        public static final int tvTitle             = 2131362558;
        public static final int tvUnreadCount       = 2131362559;
        public static final int tvVersion           = 2131362560;
        public static final int tvVk                = 2131362561;
        public static final int webView             = 2131362586;
        public static final int wv                  = 2131362599;
        public static final int wvContent           = 2131362600;

        private id() {
        }
    }

    public static final class integer {
        public static final int actions_columns = 2131427330;
        public static final int buttons_orient  = 2131427333;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_html           = 2131558428;
        public static final int activity_oauth          = 2131558430;
        public static final int dialog_actions          = 2131558458;
        public static final int dialog_auth_fancy_social        = 2131558459;
        public static final int dialog_html_game       = 2131558461;
        public static final int dialog_inform          = 2131558462;
        public static final int dialog_pay             = 2131558464;
        public static final int dialog_reg_login               = 2131558465;
        public static final int dialog_server          = 2131558466;
        public static final int dialog_wv_inform       = 2131558467;
        public static final int dialog_wv_inform_fs     = 2131558468;
        public static final int header                  = 2131558470;
        public static final int item_lang               = 2131558484;
        public static final int menu_button             = 2131558504;

        private layout() {
        }
    }

    public static final class string {
        public static final int default_notification_channel_id = 2131886182;
        public static final int game                            = 2131886204;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951628;
        public static final int DialogAnimationPopUp = 2131951913;
        public static final int FullScreenBaseDialog    = 2131951921;
        public static final int FullscreenActionBarStyle        = 2131951922;
        public static final int FullscreenTheme                 = 2131951923;
        public static final int GameDialogTheme                 = 2131951924;
        public static final int PopupTheme              = 2131951984;

        public static final int Theme_AppCompat_Translucent     = 2131952247;
        public static final int Theme_App_Dialog_FullScreen     = 2131952224;
        public static final int Theme_Dialog = 2131952456;

        public static final int action_text = 2131952843;
        public static final int bt_action = 2131952844;
        public static final int bt_action_blue = 2131952845;
        public static final int bt_action_purple = 2131952846;
        public static final int bt_action_red = 2131952847;

        public static final int bt_social = 2131952848;
        public static final int dialog_header = 2131952857;
        public static final int dialog_header_close = 2131952858;
        public static final int dialog_header_text = 2131952859;
        public static final int et = 2131952860;
        public static final int text = 2131952861;
        public static final int text_action = 2131952862;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ButtonBarContainerTheme     = {2130969422, 2130969423};
        public static final int ButtonBarContainerTheme_metaButtonBarButtonStyle       = 0;
        public static final int ButtonBarContainerTheme_metaButtonBarStyle     = 1;

        private styleable() {
        }
    }
}
