package com.android.viewerlib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_bottom = 2130772019;
        public static final int slide_in_left = 2130772020;
        public static final int slide_in_right = 2130772021;
        public static final int slide_out_bottom = 2130772024;
        public static final int slide_out_left = 2130772025;
        public static final int slide_out_right = 2130772026;

        private anim() {
        }
    }

    public static final class attr {
        public static final int aspectRatioX = 2130968633;
        public static final int aspectRatioY = 2130968634;
        public static final int column_count = 2130968817;
        public static final int column_count_landscape = 2130968818;
        public static final int column_count_portrait = 2130968819;
        public static final int fixAspectRatio = 2130969139;
        public static final int grid_paddingBottom = 2130969181;
        public static final int grid_paddingLeft = 2130969182;
        public static final int grid_paddingRight = 2130969183;
        public static final int grid_paddingTop = 2130969184;
        public static final int guidelines = 2130969185;
        public static final int imageResource = 2130969221;
        public static final int item_margin = 2130969260;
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
        public static final int Black = 2131099648;
        public static final int LDarkgrey = 2131099649;
        public static final int RWLBlue = 2131099650;
        public static final int RWMenuBlue = 2131099651;
        public static final int WhiteSelector = 2131099654;
        public static final int aaa = 2131099655;
        public static final int action_bar_background = 2131099683;
        public static final int bar = 2131099701;
        public static final int black_translucent = 2131099714;
        public static final int border = 2131099718;
        public static final int button_normal = 2131099738;
        public static final int button_pressed = 2131099739;
        public static final int colorAccent = 2131099754;
        public static final int colorPrimary = 2131099759;
        public static final int colorPrimaryDark = 2131099760;
        public static final int corner = 2131099793;
        public static final int guideline = 2131099905;
        public static final int seek_progress = 2131100074;
        public static final int seek_thumb = 2131100075;
        public static final int surrounding_area = 2131100086;
        public static final int text_border_focused = 2131100105;
        public static final int text_border_normal = 2131100106;
        public static final int text_border_pressed = 2131100107;
        public static final int text_normal = 2131100110;
        public static final int text_pressed = 2131100111;
        public static final int themeTextColor = 2131100112;
        public static final int theme_color = 2131100113;
        public static final int toolbar = 2131100114;
        public static final int white = 2131100129;
        public static final int white_translucent = 2131100134;
        public static final int windowBackground = 2131100135;

        private color() {
        }
    }

    public static final class dimen {
        public static final int border_thickness = 2131166048;
        public static final int corner_length = 2131166087;
        public static final int corner_thickness = 2131166088;
        public static final int guideline_thickness = 2131166182;
        public static final int snap_radius = 2131166642;
        public static final int target_radius = 2131166653;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int addshelf = 2131230805;
        public static final int addshelf_blue = 2131230806;
        public static final int attention = 2131230825;
        public static final int back = 2131230841;
        public static final int black_round_box = 2131230856;
        public static final int blackselector = 2131230857;
        public static final int bookmark = 2131230859;
        public static final int border = 2131230863;
        public static final int busy = 2131230874;
        public static final int button = 2131230875;
        public static final int cart_item_remove = 2131230885;
        public static final int clip = 2131230898;
        public static final int clip_card_background = 2131230899;
        public static final int correct = 2131230958;
        public static final int cross = 2131230960;
        public static final int darkdenim3 = 2131230972;
        public static final int epub_preferences = 2131231012;
        public static final int epub_style_flatcorners = 2131231013;
        public static final int epubtoc_defaultstyle = 2131231014;
        public static final int epubtoc_selectedstyle = 2131231015;
        public static final int gallery_icon = 2131231057;
        public static final int gallery_icon1 = 2131231058;
        public static final int hdoff = 2131231063;
        public static final int hdon = 2131231064;
        public static final int headerselector = 2131231065;
        public static final int ic_action_overflow = 2131231068;
        public static final int ic_annotation = 2131231070;
        public static final int ic_arrow_left = 2131231071;
        public static final int ic_arrow_right = 2131231072;
        public static final int ic_cancel = 2131231080;
        public static final int ic_check = 2131231081;
        public static final int ic_clipboard = 2131231082;
        public static final int ic_collections = 2131231085;
        public static final int ic_content_cut_white_24dp = 2131231086;
        public static final int ic_delete_black = 2131231087;
        public static final int ic_download = 2131231088;
        public static final int ic_error_outline_white_24dp = 2131231089;
        public static final int ic_hd_white_24dp = 2131231092;
        public static final int ic_hd_white_24dp_off = 2131231093;
        public static final int ic_high_quality_white_24dp = 2131231094;
        public static final int ic_highlight = 2131231095;
        public static final int ic_library_add_white_24dp = 2131231098;
        public static final int ic_link = 2131231100;
        public static final int ic_list = 2131231101;
        public static final int ic_magnifying_glass = 2131231102;
        public static final int ic_more = 2131231103;
        public static final int ic_more_vert_white_24dp = 2131231104;
        public static final int ic_pen = 2131231113;
        public static final int ic_print = 2131231115;
        public static final int ic_proof = 2131231117;
        public static final int ic_reflow = 2131231118;
        public static final int ic_select_all_white_24dp = 2131231119;
        public static final int ic_sep = 2131231120;
        public static final int ic_share_white_24dp = 2131231121;
        public static final int ic_speaker_icon = 2131231123;
        public static final int ic_speaker_icon1 = 2131231124;
        public static final int ic_strike = 2131231126;
        public static final int ic_trash = 2131231127;
        public static final int ic_underline = 2131231128;
        public static final int img_not_found = 2131231133;
        public static final int lastread_widget = 2131231137;
        public static final int line = 2131231142;
        public static final int my_button_shape = 2131231216;
        public static final int my_button_shape_filled = 2131231217;
        public static final int next = 2131231229;
        public static final int page_num = 2131231255;
        public static final int pause = 2131231256;
        public static final int play = 2131231265;
        public static final int play1 = 2131231266;
        public static final int rating_five_star = 2131231286;
        public static final int resume = 2131231293;
        public static final int rhs_small = 2131231294;
        public static final int rw_header = 2131231309;
        public static final int rw_ratings = 2131231310;
        public static final int search = 2131231315;
        public static final int section_heading = 2131231317;
        public static final int seek_progress = 2131231318;
        public static final int seek_thumb = 2131231319;
        public static final int seekbar_progress = 2131231321;
        public static final int share = 2131231337;
        public static final int share_blue = 2131231338;
        public static final int switch_viewer_info = 2131231364;
        public static final int tiled_background = 2131231374;
        public static final int transp = 2131231380;
        public static final int transparent = 2131231381;
        public static final int white_round_box = 2131231402;
        public static final int yes = 2131231403;
        public static final int zoomin = 2131231408;
        public static final int zoomout = 2131231409;

        private drawable() {
        }
    }

    public static final class id {
        public static final int CropImageRwView = 2131361796;
        public static final int CropOverlayRwView = 2131361797;
        public static final int ImageView_image = 2131361800;
        public static final int ViewPages = 2131361814;
        public static final int acceptButton = 2131361819;
        public static final int action_share = 2131361878;
        public static final int annotType = 2131361929;
        public static final int btnCancel = 2131362024;
        public static final int btnConfirm = 2131362026;
        public static final int btn_addToClipbook = 2131362031;
        public static final int btn_addtoclipbook = 2131362032;
        public static final int btn_addtoshelf = 2131362033;
        public static final int btn_bookmarkfalse = 2131362034;
        public static final int btn_bookmarktrue = 2131362035;
        public static final int btn_browse = 2131362036;
        public static final int btn_cancel = 2131362038;
        public static final int btn_create_clipbbok = 2131362042;
        public static final int btn_create_clipbook = 2131362043;
        public static final int btn_share = 2131362050;
        public static final int btn_viewer_type = 2131362054;
        public static final int cancelAcceptButton = 2131362074;
        public static final int cancelAnnotButton = 2131362075;
        public static final int cancelDeleteButton = 2131362077;
        public static final int cancelMoreButton = 2131362078;
        public static final int cancelSearch = 2131362079;
        public static final int cancel_clip = 2131362082;
        public static final int clipPager = 2131362165;
        public static final int copyTextButton = 2131362224;
        public static final int create_clip = 2131362231;
        public static final int cv = 2131362240;
        public static final int deleteButton = 2131362259;
        public static final int deleteLabel = 2131362260;
        public static final int delete_all_downloads = 2131362262;
        public static final int description = 2131362266;
        public static final int docNameText = 2131362306;
        public static final int editAnnotButton = 2131362328;
        public static final int empty_view = 2131362351;
        public static final int epubbookmarks = 2131362386;
        public static final int epubpreferences = 2131362387;
        public static final int epubtoc = 2131362388;
        public static final int et_caption = 2131362418;
        public static final int et_clipbook_name = 2131362419;
        public static final int et_email = 2131362420;
        public static final int et_message = 2131362421;
        public static final int fl_main = 2131362459;
        public static final int fl_navbarroot = 2131362460;
        public static final int footer = 2131362467;
        public static final int frame = 2131362480;
        public static final int gvIssues = 2131362503;
        public static final int gv_itemList = 2131362504;
        public static final int header = 2131362507;
        public static final int header_bar_value = 2131362511;
        public static final int header_layout = 2131362513;
        public static final int header_layout_clip = 2131362514;
        public static final int heading_condensed = 2131362518;
        public static final int heading_regular = 2131362519;
        public static final int highlightButton = 2131362527;
        public static final int imgWebDisplay = 2131362622;
        public static final int inkButton = 2131362630;
        public static final int intitiate_clip = 2131362633;
        public static final int ivClipThumb = 2131362648;
        public static final int ivDelete = 2131362649;
        public static final int ivSwitchViewer = 2131362667;
        public static final int iv_addshelf = 2131362673;
        public static final int iv_back = 2131362674;
        public static final int iv_bookmarked = 2131362675;
        public static final int iv_clear = 2131362676;
        public static final int iv_delete = 2131362680;
        public static final int iv_epubZoomIn = 2131362682;
        public static final int iv_epubZoomOut = 2131362683;
        public static final int iv_epubnightflag = 2131362684;
        public static final int iv_epubnormalflag = 2131362685;
        public static final int iv_epubsepiaflag = 2131362686;
        public static final int iv_item_image = 2131362687;
        public static final int iv_moreoption = 2131362690;
        public static final int iv_navigation_bar_thumb = 2131362691;
        public static final int iv_next = 2131362692;
        public static final int iv_share = 2131362694;
        public static final int label = 2131362699;
        public static final int layout_wait = 2131362720;
        public static final int linkButton = 2131362742;
        public static final int llPercentage = 2131362795;
        public static final int llProgress = 2131362798;
        public static final int llTitle = 2131362810;
        public static final int ll_cancel = 2131362820;
        public static final int ll_cart_data = 2131362821;
        public static final int ll_chapter_container = 2131362824;
        public static final int ll_clip_meta = 2131362825;
        public static final int ll_clipbooks = 2131362826;
        public static final int ll_content = 2131362828;
        public static final int ll_head = 2131362829;
        public static final int ll_headerbar = 2131362830;
        public static final int ll_navbar = 2131362833;
        public static final int ll_navigation_values_holder = 2131362834;
        public static final int ll_options_layout = 2131362835;
        public static final int ll_problem = 2131362837;
        public static final int ll_progressloader = 2131362838;
        public static final int ll_save = 2131362839;
        public static final int ll_switch_viewer = 2131362843;
        public static final int llclipimage = 2131362847;
        public static final int lowerButtons = 2131362867;
        public static final int moreButton = 2131362937;
        public static final int navigation_bar = 2131362977;
        public static final int navigation_bar_thumb_value = 2131362984;
        public static final int navigation_bar_value = 2131362985;
        public static final int navigation_layout = 2131362987;
        public static final int no_data_text = 2131363005;
        public static final int off = 2131363021;
        public static final int on = 2131363027;
        public static final int onTouch = 2131363030;
        public static final int outlineButton = 2131363045;
        public static final int pageNumber = 2131363055;
        public static final int pageSlider = 2131363056;
        public static final int pageno = 2131363057;
        public static final int pbProgress = 2131363083;
        public static final int pbProgressFull = 2131363084;
        public static final int pb_jsloader = 2131363086;
        public static final int printButton = 2131363138;
        public static final int progress = 2131363141;
        public static final int progress_bar = 2131363144;
        public static final int progress_view = 2131363150;
        public static final int progressbar = 2131363151;
        public static final int proofButton = 2131363154;
        public static final int r_ad = 2131363161;
        public static final int radio_allpage = 2131363166;
        public static final int radio_feedback = 2131363167;
        public static final int radio_group = 2131363168;
        public static final int radio_singlepage = 2131363169;
        public static final int reflowButton = 2131363213;
        public static final int rlClipThumb = 2131363233;
        public static final int rlContainer = 2131363234;
        public static final int rlListItem = 2131363237;
        public static final int rlTitle = 2131363254;
        public static final int rl_addshelf = 2131363256;
        public static final int rl_clipbook_action = 2131363258;
        public static final int rl_clipimage = 2131363259;
        public static final int rl_content = 2131363260;
        public static final int rl_content_container = 2131363261;
        public static final int rl_create_clipbook = 2131363262;
        public static final int rl_create_clipbook_heading = 2131363263;
        public static final int rl_dialog = 2131363264;
        public static final int rl_headerbarparent = 2131363265;
        public static final int rl_image_container = 2131363266;
        public static final int rl_listclipbook_heading = 2131363267;
        public static final int rl_separator = 2131363268;
        public static final int rl_share = 2131363270;
        public static final int sb_readingstatus = 2131363295;
        public static final int sc_category = 2131363296;
        public static final int searchBack = 2131363312;
        public static final int searchButton = 2131363313;
        public static final int searchForward = 2131363315;
        public static final int searchText = 2131363316;
        public static final int sepsButton = 2131363343;
        public static final int small_description = 2131363395;
        public static final int stackWidgetItem = 2131363440;
        public static final int stack_view = 2131363441;
        public static final int start_stop_download = 2131363447;
        public static final int strikeOutButton = 2131363458;
        public static final int sub_subheading = 2131363460;
        public static final int subheading = 2131363461;
        public static final int sv_view = 2131363475;
        public static final int switcher = 2131363482;
        public static final int switcher_clip = 2131363483;
        public static final int topBar0Main = 2131363619;
        public static final int topBar1Search = 2131363620;
        public static final int topBar2Annot = 2131363621;
        public static final int topBar3Delete = 2131363622;
        public static final int topBar4More = 2131363623;
        public static final int topBar5Accept = 2131363624;
        public static final int toc = 2131363611;
        public static final int tvArchiveMsg = 2131363666;
        public static final int tvClipDate = 2131363673;
        public static final int tvClipDesc = 2131363674;
        public static final int tvDate = 2131363682;
        public static final int tvDownloadStatus = 2131363687;
        public static final int tvRateHeading = 2131363739;
        public static final int tvTitle = 2131363771;
        public static final int tvTitleType = 2131363774;
        public static final int tvVolume = 2131363776;
        public static final int tv_bookmarkdialogcontent = 2131363784;
        public static final int tv_bookmarkdialogtitle = 2131363785;
        public static final int tv_caption = 2131363788;
        public static final int tv_chapter_name = 2131363789;
        public static final int tv_chapter_no = 2131363790;
        public static final int tv_clipbook_name = 2131363793;
        public static final int tv_clipbooklist_main_heading = 2131363794;
        public static final int tv_create_clipbook_heading = 2131363801;
        public static final int tv_epubbookmarkdate = 2131363805;
        public static final int tv_epubbookmarklocationname = 2131363806;
        public static final int tv_epubbookmarkname = 2131363807;
        public static final int tv_epubbookmarkno = 2131363808;
        public static final int tv_epubbookmarktime = 2131363809;
        public static final int tv_epubnightmode = 2131363810;
        public static final int tv_epubnormalmode = 2131363811;
        public static final int tv_epubsepiamode = 2131363812;
        public static final int tv_head = 2131363815;
        public static final int tv_item_name = 2131363820;
        public static final int tv_later = 2131363822;
        public static final int tv_message = 2131363826;
        public static final int tv_no_clipbook = 2131363827;
        public static final int tv_pdfreadingmode = 2131363832;
        public static final int tv_pdftoggle = 2131363833;
        public static final int tv_previewmode = 2131363836;
        public static final int tv_progress = 2131363838;
        public static final int tv_progressloader_text = 2131363839;
        public static final int tv_rate = 2131363843;
        public static final int tv_status = 2131363852;
        public static final int tv_switch_viewer = 2131363854;
        public static final int tv_title = 2131363856;
        public static final int underlineButton = 2131363866;
        public static final int view_clip = 2131363932;
        public static final int view_sections = 2131363938;
        public static final int wb_epubdata = 2131363952;
        public static final int wvAudioPlayer = 2131363987;
        public static final int wvClipImage = 2131363988;
        public static final int youtube_player_view = 2131363996;

        private id() {
        }
    }

    public static final class integer {
        public static final int erd_launch_times = 2131427342;
        public static final int erd_max_days_after = 2131427343;

        private integer() {
        }
    }

    public static final class layout {
        public static final int ab_title = 2131558400;
        public static final int activity_audio_player = 2131558431;
        public static final int archived_volume_alert = 2131558474;
        public static final int buttons = 2131558496;
        public static final int clip_fullscreen = 2131558509;
        public static final int clip_image_dialog = 2131558510;
        public static final int clip_list_item = 2131558512;
        public static final int clipbook_item = 2131558513;
        public static final int clipdata = 2131558514;
        public static final int clips = 2131558515;
        public static final int crop_image_view_rw = 2131558524;
        public static final int cropimageviewrw = 2131558525;
        public static final int dialog_chooser = 2131558548;
        public static final int dialog_feedback = 2131558552;
        public static final int dialog_viewer_problem = 2131558555;
        public static final int download_service = 2131558556;
        public static final int download_service_item = 2131558557;
        public static final int epub_bookmarkdialog = 2131558599;
        public static final int epub_preferencesdialog = 2131558600;
        public static final int epubviewer_activity_main = 2131558601;
        public static final int epubviewer_adapterlayout = 2131558602;
        public static final int epubviewer_bookmark = 2131558603;
        public static final int epubviewer_bookmarkdisplay = 2131558604;
        public static final int epubviewer_tableofcontents = 2131558605;
        public static final int last_read_widget_item = 2131558716;
        public static final int pdf = 2131558909;
        public static final int plugin_gallery = 2131558918;
        public static final int rateus = 2131558931;
        public static final int sections_dialog = 2131558946;
        public static final int sections_dialog_item = 2131558947;
        public static final int small_progress_bar = 2131558960;
        public static final int textentry = 2131558984;
        public static final int viewer_clipbooklistpopup = 2131559001;
        public static final int viewer_create_clipbook = 2131559002;
        public static final int viewer_feedback = 2131559003;
        public static final int viewer_plugin_image_gallery = 2131559004;
        public static final int widget = 2131559008;
        public static final int yt_player_dialog = 2131559013;

        private layout() {
        }
    }

    public static final class menu {
        public static final int activity_main = 2131623936;
        public static final int download_screen_menu_options = 2131623939;
        public static final int share = 2131623947;

        private menu() {
        }
    }

    public static final class string {
        public static final int Addtoclipbook = 2131886080;
        public static final int Cancel = 2131886081;
        public static final int Download_progress = 2131886082;
        public static final int accept = 2131886117;
        public static final int app_name = 2131886130;
        public static final int cancel = 2131886162;
        public static final int choose_value = 2131886173;
        public static final int clipbooklist_heading = 2131886181;
        public static final int confirm = 2131886226;
        public static final int copy_text_to_the_clipboard = 2131886243;
        public static final int create_clipbook = 2131886246;
        public static final int delete = 2131886252;
        public static final int edit_annotations = 2131886262;
        public static final int enter_password = 2131886274;
        public static final int epubviewer_bookmarks = 2131886283;
        public static final int epubviewer_preferences = 2131886284;
        public static final int epubviewer_tableofcontents = 2131886285;
        public static final int erd_message = 2131886286;
        public static final int erd_message_stars = 2131886287;
        public static final int erd_rate_now = 2131886288;
        public static final int erd_remind_me_later = 2131886289;
        public static final int fill_out_text_field = 2131886308;
        public static final int highlight = 2131886429;
        public static final int ink = 2131886434;
        public static final int last_read_widget = 2131886439;
        public static final int last_read_widget_name = 2131886440;
        public static final int more = 2131886484;
        public static final int no_clipbook = 2131886530;
        public static final int no_data_txt = 2131886532;
        public static final int no_downloads_txt = 2131886534;
        public static final int okay = 2131886547;
        public static final int outline_title = 2131886554;
        public static final int print = 2131886582;
        public static final int proceed = 2131886583;
        public static final int proof = 2131886590;
        public static final int search = 2131886613;
        public static final int search_backwards = 2131886614;
        public static final int search_document = 2131886615;
        public static final int search_forwards = 2131886616;
        public static final int send = 2131886620;
        public static final int share = 2131886640;
        public static final int strike_out = 2131886651;
        public static final int toggle_links = 2131886667;
        public static final int toggle_reflow_mode = 2131886668;
        public static final int underline = 2131886675;
        public static final int viewer_issue_title = 2131886681;

        private string() {
        }
    }

    public static final class style {
        public static final int Animations = 2131951626;
        public static final int Animations_Dialog = 2131951627;
        public static final int Animations_Dialog_SlideBottom = 2131951628;
        public static final int AppBaseTheme = 2131951629;
        public static final int MyMaterialTheme = 2131952037;
        public static final int MyMaterialTheme_Base = 2131952038;
        public static final int PdfTheme = 2131952040;
        public static final int mybtnStyle = 2131952563;
        public static final int mybtnStyleFilled = 2131952564;
        public static final int mysupertheme = 2131952566;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CropImageRwView_aspectRatioX = 0;
        public static final int CropImageRwView_aspectRatioY = 1;
        public static final int CropImageRwView_fixAspectRatio = 2;
        public static final int CropImageRwView_guidelines = 3;
        public static final int CropImageRwView_imageResource = 4;
        public static final int[] CropImageRwView = {2130968633, 2130968634,
            2130969139, 2130969185, 2130969221};
        public static final int MyTextView_typeface = 0;
        public static final int[] MyTextView = {2130969945};
        public static final int StaggeredGridView_column_count = 0;
        public static final int StaggeredGridView_column_count_landscape = 1;
        public static final int StaggeredGridView_column_count_portrait = 2;
        public static final int StaggeredGridView_grid_paddingBottom = 3;
        public static final int StaggeredGridView_grid_paddingLeft = 4;
        public static final int StaggeredGridView_grid_paddingRight = 5;
        public static final int StaggeredGridView_grid_paddingTop = 6;
        public static final int StaggeredGridView_item_margin = 7;
        public static final int[] StaggeredGridView = {2130968817,
            2130968818, 2130968819, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969260};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int last_read_widget = 2132082698;

        private xml() {
        }
    }
}
