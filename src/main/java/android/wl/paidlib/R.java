package android.wl.paidlib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int trans_bottom_in = 2130772032;
        public static final int trans_bottom_out = 2130772033;

        private anim() {
        }
    }

    public static final class animator {
        public static final int flip = 2130837507;

        private animator() {
        }
    }

    public static final class attr {
        public static final int avatar_shape = 2130968644;
        public static final int typeface = 2130969945;

        private attr() {
        }
    }

    public static final class bool {
        public static final int isTablet = 2131034119;

        private bool() {
        }
    }

    public static final class color {
        public static final int bar = 2131099701;
        public static final int black = 2131099705;
        public static final int border_color = 2131099719;
        public static final int boxBackgroundColor = 2131099722;
        public static final int boxStrokeColor = 2131099723;
        public static final int btn_color = 2131099735;
        public static final int colorAccent = 2131099754;
        public static final int colorBackground = 2131099755;
        public static final int colorMagazine = 2131099756;
        public static final int colorOnBackground = 2131099757;
        public static final int colorOnSurface = 2131099758;
        public static final int colorPrimary = 2131099759;
        public static final int colorPrimaryDark = 2131099760;
        public static final int colorSurface = 2131099761;
        public static final int error_text_color = 2131099864;
        public static final int grey = 2131099893;
        public static final int grey23 = 2131099894;
        public static final int grey_light = 2131099898;
        public static final int hintTextColor = 2131099910;
        public static final int inputTextColor = 2131099913;
        public static final int ripple_color = 2131100062;
        public static final int rlColorAccent = 2131100065;
        public static final int rlColorPrimary = 2131100066;
        public static final int rlColorPrimaryDark = 2131100067;
        public static final int seek_progress = 2131100074;
        public static final int seek_thumb = 2131100075;
        public static final int selector = 2131100077;
        public static final int story_details_tag_background_solid_color = 2131100084;
        public static final int story_details_tag_background_stroke_color = 2131100085;
        public static final int tabTextColor = 2131100097;
        public static final int tabsIndicatorColor = 2131100099;
        public static final int tabsScrollColor = 2131100100;
        public static final int themeTextColor = 2131100112;
        public static final int theme_color = 2131100113;
        public static final int white = 2131100129;
        public static final int windowBackground = 2131100135;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_vertical_margin = 2131166027;
        public static final int appbar_padding_top = 2131166032;
        public static final int avatar_corner_radius = 2131166038;
        public static final int avatar_size = 2131166039;
        public static final int border_width = 2131166049;
        public static final int card_horizontal_margin = 2131166056;
        public static final int card_vertical_margin = 2131166058;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_edittext = 2131230852;
        public static final int bg_shadow_s = 2131230853;
        public static final int btn_default = 2131230869;
        public static final int count_bubble = 2131230959;
        public static final int curve_top_corner = 2131230963;
        public static final int custom_bg_shape = 2131230964;
        public static final int custom_button = 2131230965;
        public static final int custom_star = 2131230971;
        public static final int edit_text_cursor_color = 2131230985;
        public static final int ic_add_alert_black_24dp = 2131231069;
        public static final int ic_camera = 2131231079;
        public static final int ic_close = 2131231084;
        public static final int ic_delete_black = 2131231087;
        public static final int ic_facebook = 2131231090;
        public static final int ic_google = 2131231091;
        public static final int ic_keyboard_arrow_right_black_24dp = 2131231096;
        public static final int ic_library_white = 2131231099;
        public static final int ic_shopping_cart_white = 2131231122;
        public static final int img_not_found = 2131231133;
        public static final int jagbani_logo = 2131231135;
        public static final int left_arrow_eppr = 2131231138;
        public static final int left_arrow_eppr_custom = 2131231139;
        public static final int line = 2131231142;
        public static final int my_button_shape = 2131231216;
        public static final int nofile = 2131231231;
        public static final int placeholder_default_image = 2131231263;
        public static final int placeholder_epaper_listing = 2131231264;
        public static final int punjab_kesari_logo = 2131231283;
        public static final int round_buy_button = 2131231297;
        public static final int round_view_detail = 2131231299;
        public static final int selected_btn = 2131231322;
        public static final int selected_digi_bg = 2131231323;
        public static final int star_green = 2131231348;
        public static final int star_grey = 2131231349;
        public static final int tags_bg = 2131231366;
        public static final int thumb_selector = 2131231371;
        public static final int track_selector = 2131231379;
        public static final int user = 2131231383;

        private drawable() {
        }
    }

    public static final class id {
        public static final int GridItem = 2131361799;
        public static final int RL_image = 2131361804;
        public static final int RL_no_file = 2131361805;
        public static final int RL_progress_bar = 2131361806;
        public static final int aboutET = 2131361815;
        public static final int aboutTIL = 2131361816;
        public static final int action_cart = 2131361863;
        public static final int action_favorites = 2131361867;
        public static final int action_lastRead = 2131361869;
        public static final int action_menu_slider = 2131361872;
        public static final int action_newsfeed = 2131361876;
        public static final int action_settings = 2131361877;
        public static final int action_shelf = 2131361879;
        public static final int activeSubscriptionCV = 2131361882;
        public static final int activeSubscriptionTV = 2131361883;
        public static final int addtocart = 2131361907;
        public static final int adrelativeLayout = 2131361910;
        public static final int alertIV = 2131361913;
        public static final int appBar = 2131361932;
        public static final int appbar = 2131361936;
        public static final int barrier7 = 2131361977;
        public static final int borderView = 2131362004;
        public static final int btnBuySubscribe = 2131362023;
        public static final int btnCodeSubmit = 2131362025;
        public static final int btnGetOtp = 2131362027;
        public static final int btnLogin = 2131362028;
        public static final int btnSave = 2131362029;
        public static final int btnSubmit = 2131362030;
        public static final int btn_buy = 2131362037;
        public static final int btn_checkout = 2131362039;
        public static final int btn_continue_shopping = 2131362041;
        public static final int btn_loadmore = 2131362045;
        public static final int btn_loadmoreclips = 2131362046;
        public static final int btn_pdf = 2131362047;
        public static final int btn_preview = 2131362048;
        public static final int btn_progress = 2131362049;
        public static final int btn_shopping = 2131362051;
        public static final int btn_subscribe = 2131362053;
        public static final int button1 = 2131362059;
        public static final int button2 = 2131362060;
        public static final int buttonsLL = 2131362069;
        public static final int buyBT = 2131362070;
        public static final int cardForgotPassword = 2131362100;
        public static final int cardLogin = 2131362101;
        public static final int cardVerifyCode = 2131362102;
        public static final int card_addToCart = 2131362104;
        public static final int card_buy = 2131362105;
        public static final int card_download = 2131362106;
        public static final int card_read = 2131362107;
        public static final int cardview = 2131362116;
        public static final int carticon = 2131362117;
        public static final int cartitem = 2131362118;
        public static final int clMain = 2131362161;
        public static final int closeIV = 2131362172;
        public static final int container = 2131362211;
        public static final int coordinatorLayout = 2131362223;
        public static final int countryET = 2131362228;
        public static final int countryTIL = 2131362229;
        public static final int crossIB = 2131362233;
        public static final int cv = 2131362240;
        public static final int cv1 = 2131362241;
        public static final int cvLastRead = 2131362242;
        public static final int date = 2131362245;
        public static final int descTV = 2131362265;
        public static final int description = 2131362266;
        public static final int digicaseRecyclerView = 2131362281;
        public static final int digicaseRenewTV = 2131362282;
        public static final int digicase_amount_text_view = 2131362283;
        public static final int digicase_buy_button = 2131362284;
        public static final int digicase_description_text_view = 2131362285;
        public static final int digicase_image_view = 2131362286;
        public static final int digicase_publications_text_view = 2131362287;
        public static final int digicase_title_text_view = 2131362288;
        public static final int dobET = 2131362304;
        public static final int dobTIL = 2131362305;
        public static final int drawerRecyclerView = 2131362316;
        public static final int drawer_layout = 2131362317;
        public static final int emailET = 2131362337;
        public static final int emailTIL = 2131362342;
        public static final int errorTV = 2131362389;
        public static final int etConfirmPassword = 2131362394;
        public static final int etEmail = 2131362401;
        public static final int etForgotEmail = 2131362404;
        public static final int etNewConfirmPassword = 2131362409;
        public static final int etNewPassword = 2131362410;
        public static final int etPassword = 2131362414;
        public static final int etVerifyCode = 2131362417;
        public static final int femaleTV = 2131362446;
        public static final int firstNameET = 2131362455;
        public static final int firstNameTIL = 2131362456;
        public static final int frameLayout = 2131362481;
        public static final int genderET = 2131362484;
        public static final int genderTIL = 2131362485;
        public static final int gridview = 2131362498;
        public static final int gvIssues = 2131362503;
        public static final int heading_condensed = 2131362518;
        public static final int heading_regular = 2131362519;
        public static final int homeEpaperRV = 2131362530;
        public static final int imgBtnClose = 2131362618;
        public static final int imgBtnFb = 2131362619;
        public static final int imgBtnGoogle = 2131362620;
        public static final int imgBtnVerifyClose = 2131362621;
        public static final int img_profile = 2131362624;
        public static final int inflatedLL = 2131362626;
        public static final int infoIV = 2131362628;
        public static final int infoLL = 2131362629;
        public static final int item_iconIV = 2131362643;
        public static final int ivImageBg = 2131362650;
        public static final int ivProduct = 2131362658;
        public static final int ivProfilePic = 2131362660;
        public static final int iv_delete = 2131362680;
        public static final int iv_item_image = 2131362687;
        public static final int iv_latest_vol_image = 2131362688;
        public static final int iv_product = 2131362693;
        public static final int iv_titleImage = 2131362695;
        public static final int label = 2131362699;
        public static final int lastNameET = 2131362704;
        public static final int lastNameTIL = 2131362705;
        public static final int lastread_delete = 2131362706;
        public static final int linearLayoutRecentClips = 2131362734;
        public static final int linearLayoutRecentIssues = 2131362735;
        public static final int linearLayoutTop = 2131362736;
        public static final int ll = 2131362764;
        public static final int llAdLayout = 2131362769;
        public static final int llClips = 2131362774;
        public static final int llPrevIssues = 2131362797;
        public static final int llProgress = 2131362798;
        public static final int llRecentClips = 2131362799;
        public static final int llSectionHeader = 2131362800;
        public static final int llSectionHeaderClip = 2131362801;
        public static final int llSubscriptionHeading = 2131362806;
        public static final int llSubscriptionInfo = 2131362807;
        public static final int llThumbsContainer = 2131362808;
        public static final int llTime = 2131362809;
        public static final int llTitle = 2131362810;
        public static final int llTitles = 2131362811;
        public static final int ll_IssueDesc = 2131362814;
        public static final int ll_action = 2131362815;
        public static final int ll_addtocart = 2131362816;
        public static final int ll_bottom = 2131362818;
        public static final int ll_cart_data = 2131362821;
        public static final int ll_cart_footer = 2131362822;
        public static final int ll_cart_item = 2131362823;
        public static final int ll_clips = 2131362827;
        public static final int ll_content = 2131362828;
        public static final int ll_load_fresh = 2131362831;
        public static final int ll_load_more = 2131362832;
        public static final int ll_prev_issue = 2131362836;
        public static final int ll_scrollLoading = 2131362840;
        public static final int ll_subbtns = 2131362841;
        public static final int ll_subscribe = 2131362842;
        public static final int ll_top = 2131362844;
        public static final int ll_total_price = 2131362846;
        public static final int loadmore_scroll = 2131362849;
        public static final int login_logoutBT = 2131362864;
        public static final int lv_itemList = 2131362869;
        public static final int maleTV = 2131362873;
        public static final int menu_last_read = 2131362914;
        public static final int menu_lastreads_delete_all = 2131362915;
        public static final int menu_my_subscriptions = 2131362916;
        public static final int my_recycler_view = 2131362967;
        public static final int name = 2131362968;
        public static final int noDigiTV = 2131362999;
        public static final int no_data_text = 2131363005;
        public static final int no_internet_goto_saved_article = 2131363006;
        public static final int nofile = 2131363007;
        public static final int notext = 2131363010;
        public static final int onemonth_sub = 2131363031;
        public static final int optionTitle = 2131363035;
        public static final int optionsRV = 2131363036;
        public static final int otherTV = 2131363039;
        public static final int pager = 2131363058;
        public static final int parentLL = 2131363062;
        public static final int pb_downloadedPages = 2131363085;
        public static final int phoneNumberET = 2131363090;
        public static final int phoneNumberTIL = 2131363091;
        public static final int prevIssueGridView = 2131363130;
        public static final int priceTV = 2131363136;
        public static final int progress = 2131363141;
        public static final int progress_bar = 2131363144;
        public static final int progress_bar_chekout = 2131363145;
        public static final int progress_image = 2131363148;
        public static final int progress_view = 2131363150;
        public static final int publicationParentLL = 2131363156;
        public static final int purchasedPB = 2131363157;
        public static final int r_ad = 2131363161;
        public static final int r_ad_recent_clips = 2131363162;
        public static final int r_ad_recent_issues = 2131363163;
        public static final int r_ad_top = 2131363164;
        public static final int ratingBar = 2131363172;
        public static final int rating_layout = 2131363178;
        public static final int readButton = 2131363187;
        public static final int readButtonLL = 2131363188;
        public static final int recentClipGridView = 2131363196;
        public static final int recyCountries = 2131363200;
        public static final int recyOnce = 2131363201;
        public static final int recySubscribe = 2131363202;
        public static final int rlContainer = 2131363234;
        public static final int rlDate = 2131363235;
        public static final int rlDigicases = 2131363236;
        public static final int rlListItem = 2131363237;
        public static final int rlLogin = 2131363238;
        public static final int rlMainImageContainer = 2131363240;
        public static final int rlName = 2131363243;
        public static final int rlOrLOgin = 2131363244;
        public static final int rlProfilePic = 2131363246;
        public static final int rlPubName = 2131363247;
        public static final int rlSectionListClips = 2131363248;
        public static final int rlSectionListTitles = 2131363249;
        public static final int rlSubscibeDigicase = 2131363251;
        public static final int rlThumb = 2131363253;
        public static final int rlTitle = 2131363254;
        public static final int rl_bl = 2131363257;
        public static final int rl_view = 2131363271;
        public static final int savedButton = 2131363292;
        public static final int search = 2131363311;
        public static final int shareSaveCL = 2131363359;
        public static final int shelf_all_issues_link = 2131363364;
        public static final int shelf_archive_title = 2131363365;
        public static final int shelf_download_volume = 2131363366;
        public static final int shelf_read_volume = 2131363367;
        public static final int shelf_subscribe_title = 2131363368;
        public static final int single_issue = 2131363385;
        public static final int sixmonth_sub = 2131363387;
        public static final int small_description = 2131363395;
        public static final int spinnerBuyOnce = 2131363420;
        public static final int spinnerSubscribe = 2131363429;
        public static final int sub_subheading = 2131363460;
        public static final int subheading = 2131363461;
        public static final int subscriptionPeriodTV = 2131363467;
        public static final int sv_View = 2131363474;
        public static final int sv_view = 2131363475;
        public static final int swLogin = 2131363476;
        public static final int swipeRefreshLayout = 2131363477;
        public static final int tabs = 2131363489;
        public static final int tabsLayout = 2131363490;
        public static final int threemonth_sub = 2131363588;
        public static final int tiny_description = 2131363594;
        public static final int title = 2131363595;
        public static final int titleTV = 2131363606;
        public static final int titleVV = 2131363607;
        public static final int toolbar = 2131363614;
        public static final int toolbar_icon = 2131363617;
        public static final int tvAlready = 2131363665;
        public static final int tvBuyOnce = 2131363671;
        public static final int tvDontHave = 2131363686;
        public static final int tvEmail = 2131363692;
        public static final int tvEndDate = 2131363694;
        public static final int tvForgot = 2131363707;
        public static final int tvForgotPassword = 2131363708;
        public static final int tvHeader = 2131363713;
        public static final int tvHeaderClip = 2131363714;
        public static final int tvIssueDesc = 2131363715;
        public static final int tvIssueDescHeading = 2131363716;
        public static final int tvIssueName = 2131363717;
        public static final int tvItem = 2131363718;
        public static final int tvLogin = 2131363719;
        public static final int tvLoginOption = 2131363720;
        public static final int tvLoginWith = 2131363721;
        public static final int tvOTPOption = 2131363728;
        public static final int tvPrice = 2131363737;
        public static final int tvRegister = 2131363741;
        public static final int tvSubscribe = 2131363762;
        public static final int tvSubscriptionHeading = 2131363765;
        public static final int tvTerms = 2131363767;
        public static final int tvTime = 2131363768;
        public static final int tvTitle = 2131363771;
        public static final int tvTitleName = 2131363772;
        public static final int tvVerifyEmail = 2131363775;
        public static final int tvVolume = 2131363776;
        public static final int tv_clip_more = 2131363792;
        public static final int tv_date = 2131363802;
        public static final int tv_description = 2131363803;
        public static final int tv_full_issue_desc = 2131363814;
        public static final int tv_head1 = 2131363816;
        public static final int tv_hide_issue_desc = 2131363817;
        public static final int tv_issue_description = 2131363818;
        public static final int tv_item_features = 2131363819;
        public static final int tv_item_name = 2131363820;
        public static final int tv_item_price = 2131363821;
        public static final int tv_latest_title_date = 2131363823;
        public static final int tv_pname = 2131363834;
        public static final int tv_price = 2131363837;
        public static final int tv_pub_date = 2131363840;
        public static final int tv_publication_name = 2131363841;
        public static final int tv_publisher = 2131363842;
        public static final int tv_see_more = 2131363844;
        public static final int tv_subscribe_text = 2131363853;
        public static final int tv_title = 2131363856;
        public static final int tv_total_pages = 2131363859;
        public static final int tv_total_price = 2131363860;
        public static final int tv_vol_name = 2131363862;
        public static final int userProfileParentRL = 2131363884;
        public static final int view = 2131363908;
        public static final int view1 = 2131363909;
        public static final int viewAllTV = 2131363914;
        public static final int view_digicase_details_button = 2131363934;
        public static final int website = 2131363953;
        public static final int year_sub = 2131363991;

        private id() {
        }
    }

    public static final class layout {
        public static final int actionbar_cart = 2131558429;
        public static final int activity_home = 2131558440;
        public static final int activity_login = 2131558446;
        public static final int activity_sso_profile = 2131558452;
        public static final int activity_sso_profile_new = 2131558453;
        public static final int all_issues = 2131558465;
        public static final int cart = 2131558497;
        public static final int cart_item = 2131558498;
        public static final int circular_progress_bar = 2131558504;
        public static final int clip_item = 2131558511;
        public static final int config = 2131558523;
        public static final int custom_dialog_for_rating = 2131558529;
        public static final int dialog_country = 2131558549;
        public static final int dialog_gender = 2131558553;
        public static final int dialog_purchase_digicase = 2131558554;
        public static final int drawer_layout_epaper = 2131558559;
        public static final int footer = 2131558622;
        public static final int fragment_home_epaper = 2131558626;
        public static final int fragment_main = 2131558629;
        public static final int fragment_shelf = 2131558639;
        public static final int gallery = 2131558667;
        public static final int grid_view = 2131558669;
        public static final int half_image_view = 2131558670;
        public static final int half_image_view_2 = 2131558671;
        public static final int home_grid = 2131558676;
        public static final int issue_item = 2131558694;
        public static final int item_digicase_group_item = 2131558699;
        public static final int item_digicase_group_view = 2131558700;
        public static final int item_digicase_view_new = 2131558701;
        public static final int item_epaper_slider = 2131558703;
        public static final int item_list_view = 2131558705;
        public static final int item_purchase_bottom_options_view = 2131558706;
        public static final int last_reads = 2131558717;
        public static final int lastread_issue_item = 2131558718;
        public static final int my_subscriptions_item = 2131558856;
        public static final int nav_sigin_layout_epaper = 2131558860;
        public static final int no_data = 2131558877;
        public static final int publication_prices_layout = 2131558929;
        public static final int publication_single_issue_price = 2131558930;
        public static final int recent_item = 2131558933;
        public static final int scroll_loader = 2131558942;
        public static final int search_grid = 2131558945;
        public static final int shelf = 2131558953;
        public static final int shelf_issue_item = 2131558954;
        public static final int shelf_recents_gridview = 2131558955;
        public static final int shelf_recents_item = 2131558956;
        public static final int shelf_recycler_view = 2131558957;
        public static final int shelf_title_item = 2131558958;
        public static final int title_description = 2131558985;
        public static final int title_description_new = 2131558986;
        public static final int title_item = 2131558987;
        public static final int top_clips = 2131558989;
        public static final int volume = 2131559005;

        private layout() {
        }
    }

    public static final class menu {
        public static final int card_toolbar_menu = 2131623937;
        public static final int cart = 2131623938;
        public static final int home = 2131623940;
        public static final int last_read_options = 2131623941;
        public static final int main_menu = 2131623942;
        public static final int main_shelf_title_options = 2131623943;
        public static final int menu_archive = 2131623944;
        public static final int menu_epaper_home = 2131623945;
        public static final int menu_last_reads = 2131623946;
        public static final int shelf_recent_menu = 2131623948;

        private menu() {
        }
    }

    public static final class string {
        public static final int Read = 2131886085;
        public static final int Recent_Issue = 2131886086;
        public static final int View_All = 2131886087;
        public static final int action_mainshelf = 2131886119;
        public static final int action_shelf = 2131886122;
        public static final int active_subscription_enabled = 2131886123;
        public static final int already_have_an_account = 2131886125;
        public static final int app_name = 2131886130;
        public static final int buy_now = 2131886153;
        public static final int buy_once = 2131886154;
        public static final int check_internet_connection = 2131886171;
        public static final int confirm_password = 2131886228;
        public static final int does_not_have_an_account = 2131886253;
        public static final int email = 2131886264;
        public static final int enter_code = 2131886270;
        public static final int enter_email = 2131886271;
        public static final int enter_otp = 2131886273;
        public static final int forgot_password = 2131886312;
        public static final int get_otp = 2131886413;
        public static final int google_checkout = 2131886418;
        public static final int google_id = 2131886421;
        public static final int item_added_in_cart = 2131886437;
        public static final int log_in = 2131886442;
        public static final int mobile = 2131886477;
        public static final int more_dots = 2131886485;
        public static final int no_data_txt = 2131886532;
        public static final int no_digi_text = 2131886533;
        public static final int otp_login = 2131886549;
        public static final int otp_register = 2131886550;
        public static final int otp_successfully_sent = 2131886552;
        public static final int password = 2131886556;
        public static final int password_not_match = 2131886559;
        public static final int please_enter_confirm_password = 2131886571;
        public static final int please_enter_length = 2131886572;
        public static final int please_enter_mobile = 2131886573;
        public static final int please_enter_otp = 2131886574;
        public static final int please_enter_password = 2131886575;
        public static final int please_enter_valid_email = 2131886576;
        public static final int please_enter_valid_mobile_number = 2131886577;
        public static final int please_enter_your_email = 2131886578;
        public static final int please_sent_otp_for_login = 2131886579;
        public static final int rate_it = 2131886597;
        public static final int read_less = 2131886598;
        public static final int read_more = 2131886599;
        public static final int recentClips = 2131886601;
        public static final int register = 2131886602;
        public static final int see_more_text = 2131886618;
        public static final int submit = 2131886652;
        public static final int subscribe_web_checkout = 2131886655;
        public static final int successfully_logged_in = 2131886657;
        public static final int successfully_updated = 2131886658;
        public static final int terms_condition = 2131886662;
        public static final int unable_to_load_text = 2131886674;
        public static final int verify = 2131886679;
        public static final int web_checkout = 2131886684;
        public static final int welcome = 2131886686;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityTheme_Dialog = 2131951616;
        public static final int AppTheme = 2131951632;
        public static final int AppTheme_AppBarOverlay = 2131951633;
        public static final int AppTheme_Base = 2131951634;
        public static final int AppTheme_NoActionBar = 2131951635;
        public static final int AppTheme_PopupOverlay = 2131951636;
        public static final int CustomDialog = 2131951860;
        public static final int CustomDialogAnimation = 2131951861;
        public static final int DotsDarkTheme = 2131951864;
        public static final int MyAlertDialogStyle = 2131952036;
        public static final int PopupMenuStyle = 2131952055;
        public static final int ToolbarPopupDark = 2131952333;
        public static final int Toolbar_TitleText = 2131952332;
        public static final int Widget_NewsFeedApp_TextInputLayout = 2131952552;
        public static final int custombg = 2131952562;
        public static final int mybtnStyle = 2131952563;
        public static final int mybtnStyleSub = 2131952565;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AvatarView_avatar_shape = 0;
        public static final int MyTextView_typeface = 0;
        public static final int[] AvatarView = {2130968644};
        public static final int[] MyTextView = {2130969945};

        private styleable() {
        }
    }
}
