package com.example.dripjobchatandroid;

public final class R {
  private R() {
  }

  public static final class attr {
    private attr() {
    }

    public static final int dragFromEdge = 2130968944;

    public static final int isAddGroupChannel = 2130969139;

    public static final int optionIcon = 2130969426;

    public static final int optionIconTint = 2130969427;

    public static final int optionText = 2130969428;

    public static final int optionTextColor = 2130969429;
  }

  public static final class color {
    private color() {
    }

    public static final int black = 2131099681;

    public static final int channels_shimmer_color = 2131099694;

    public static final int darkTheme = 2131099706;

    public static final int grey = 2131099753;

    public static final int grey2 = 2131099754;

    public static final int purple_200 = 2131100288;

    public static final int purple_500 = 2131100289;

    public static final int purple_700 = 2131100290;

    public static final int stream_color_primary = 2131100297;

    public static final int stream_color_primary_dark = 2131100298;

    public static final int swipeLeft = 2131100340;

    public static final int teal_200 = 2131100347;

    public static final int teal_700 = 2131100348;

    public static final int theme_purple = 2131100349;

    public static final int transparent = 2131100352;

    public static final int white = 2131100353;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int add_black = 2131230844;

    public static final int add_channel_member_item_background = 2131230845;

    public static final int add_dark_workspace = 2131230846;

    public static final int add_light_workspace = 2131230847;

    public static final int add_work_space = 2131230848;

    public static final int custom_edit_text = 2131230878;

    public static final int custom_email_icon = 2131230879;

    public static final int custom_input = 2131230880;

    public static final int custom_password_icon = 2131230881;

    public static final int delete = 2131230882;

    public static final int empty_shared_files = 2131230888;

    public static final int empty_user_search = 2131230889;

    public static final int ic_chats = 2131230894;

    public static final int ic_check_filled = 2131230895;

    public static final int ic_chevron_left = 2131230896;

    public static final int ic_chevron_right = 2131230897;

    public static final int ic_email_at = 2131230900;

    public static final int ic_email_at_focused = 2131230901;

    public static final int ic_empty_shared_media = 2131230902;

    public static final int ic_files = 2131230903;

    public static final int ic_launcher_background = 2131230905;

    public static final int ic_launcher_foreground = 2131230906;

    public static final int ic_mail = 2131230910;

    public static final int ic_member = 2131230911;

    public static final int ic_member_add = 2131230912;

    public static final int ic_mute = 2131230917;

    public static final int ic_notification = 2131230918;

    public static final int ic_password_lock = 2131230919;

    public static final int ic_password_lock_focused = 2131230920;

    public static final int ic_phone = 2131230921;

    public static final int ic_photo = 2131230922;

    public static final int ic_piinned = 2131230923;

    public static final int ic_search = 2131230924;

    public static final int lets_go_button = 2131230926;

    public static final int loading = 2131230927;

    public static final int login = 2131230928;

    public static final int my_progress_indeterminate = 2131230987;

    public static final int search_bar = 2131231001;

    public static final int shape_circle_white_snow = 2131231002;

    public static final int shape_shimmer = 2131231003;

    public static final int thumb = 2131231126;

    public static final int track = 2131231129;

    public static final int user_name_bg = 2131231130;
  }

  public static final class font {
    private font() {
    }

    public static final int poppins_black = 2131296256;

    public static final int poppins_black_italic = 2131296257;

    public static final int poppins_bold = 2131296258;

    public static final int poppins_bold_italic = 2131296259;

    public static final int poppins_extra_bold = 2131296260;

    public static final int poppins_extra_bold_italic = 2131296261;

    public static final int poppins_extra_light = 2131296262;

    public static final int poppins_extra_light_italic = 2131296263;

    public static final int poppins_italic = 2131296264;

    public static final int poppins_light = 2131296265;

    public static final int poppins_light_italic = 2131296266;

    public static final int poppins_medium = 2131296267;

    public static final int poppins_medium_italic = 2131296268;

    public static final int poppins_regular = 2131296269;

    public static final int poppins_semi_bold = 2131296270;

    public static final int poppins_semi_bold_italic = 2131296271;

    public static final int poppins_thin = 2131296272;

    public static final int poppins_thin_italic = 2131296273;
  }

  public static final class id {
    private id() {
    }

    public static final int action_placeholder2_to_searchResultFragment = 2131361861;

    public static final int addChannelView = 2131361867;

    public static final int addMemberButton = 2131361868;

    public static final int addMemberTextView = 2131361869;

    public static final int avatarPlaceholder = 2131361903;

    public static final int bottomBarrier = 2131361919;

    public static final int btnLetsGo = 2131361929;

    public static final int btnLogin = 2131361930;

    public static final int channelListView = 2131361955;

    public static final int checkboxImageView = 2131361960;

    public static final int chevronFiles = 2131361963;

    public static final int chevronPandV = 2131361964;

    public static final int chevronPinned = 2131361965;

    public static final int constraintFiles = 2131361992;

    public static final int constraintLayout = 2131361993;

    public static final int constraintLayout2 = 2131361994;

    public static final int constraintLayout3 = 2131361995;

    public static final int constraintLayout4 = 2131361996;

    public static final int constraintLayout5 = 2131361997;

    public static final int constraintPandV = 2131361998;

    public static final int constraintPinned = 2131361999;

    public static final int dateLabel = 2131362020;

    public static final int datePlaceholder = 2131362021;

    public static final int deleteUser = 2131362035;

    public static final int drawerDisplayName = 2131362068;

    public static final int drawerMain = 2131362069;

    public static final int edtEmail = 2131362078;

    public static final int edtPassword = 2131362079;

    public static final int emptyStateView = 2131362087;

    public static final int fileItemContainer = 2131362100;

    public static final int fileNameTextView = 2131362102;

    public static final int fileSizeTextView = 2131362104;

    public static final int fileTypeImageView = 2131362108;

    public static final int filesRecyclerView = 2131362109;

    public static final int headerBarrier = 2131362156;

    public static final int headerView = 2131362161;

    public static final int iconProfile = 2131362171;

    public static final int iconProfileAvatar = 2131362172;

    public static final int iconSearch = 2131362173;

    public static final int imageView3 = 2131362184;

    public static final int imageView4 = 2131362185;

    public static final int imageView5 = 2131362186;

    public static final int imageView6 = 2131362187;

    public static final int imageView7 = 2131362188;

    public static final int imgLogin = 2131362190;

    public static final int imgLogout = 2131362191;

    public static final int imgWorkSpace = 2131362192;

    public static final int inputEditText = 2131362197;

    public static final int layoutLogout = 2131362226;

    public static final int layoutWorkSpace = 2131362227;

    public static final int linearLayout = 2131362238;

    public static final int loadingViewContainer = 2131362247;

    public static final int main_layout = 2131362252;

    public static final int mediaAttachmentGridView = 2131362281;

    public static final int memberAvatar = 2131362290;

    public static final int memberContainer = 2131362291;

    public static final int memberNameTextView = 2131362292;

    public static final int membersChipGroup = 2131362293;

    public static final int membersRecyclerView = 2131362295;

    public static final int messageInputView = 2131362306;

    public static final int messageListHeaderView = 2131362309;

    public static final int messageListView = 2131362310;

    public static final int name = 2131362356;

    public static final int nameInit = 2131362357;

    public static final int nameTextView = 2131362358;

    public static final int nav_graph = 2131362360;

    public static final int navigationView = 2131362362;

    public static final int onlineTextView = 2131362389;

    public static final int pinnedMessageListView = 2131362412;

    public static final int placeholder2 = 2131362413;

    public static final int profilePhone = 2131362417;

    public static final int progressBar = 2131362418;

    public static final int progressBar1 = 2131362419;

    public static final int searchInputView = 2131362473;

    public static final int searchResultFragment = 2131362475;

    public static final int searchResultListView = 2131362476;

    public static final int searchResultListViewStubbed = 2131362477;

    public static final int separator = 2131362523;

    public static final int space = 2131362544;

    public static final int splash_icon = 2131362547;

    public static final int subtitlePlaceholder = 2131362571;

    public static final int swipeLayout = 2131362575;

    public static final int textView = 2131362598;

    public static final int textView2 = 2131362599;

    public static final int textView3 = 2131362600;

    public static final int textView4 = 2131362601;

    public static final int textView5 = 2131362602;

    public static final int titlePlaceholder = 2131362623;

    public static final int titleTextView = 2131362624;

    public static final int toggleMute = 2131362627;

    public static final int tvErrorBox = 2131362648;

    public static final int txtLogout = 2131362651;

    public static final int txtProfileEmail = 2131362652;

    public static final int txtProfileNumber = 2131362653;

    public static final int txtSubtitle = 2131362654;

    public static final int txtWelcome = 2131362655;

    public static final int txtWorkSpace = 2131362656;

    public static final int userAvatar = 2131362665;

    public static final int userContainer = 2131362666;

    public static final int usersRecyclerView = 2131362674;

    public static final int usersSearchView = 2131362675;

    public static final int wrapper = 2131362701;
  }

  public static final class layout {
    private layout() {
    }

    public static final int activity_channel = 2131558428;

    public static final int activity_find_user = 2131558429;

    public static final int activity_login = 2131558430;

    public static final int activity_main = 2131558431;

    public static final int activity_pinned_messages = 2131558432;

    public static final int activity_profile = 2131558433;

    public static final int activity_share_file = 2131558434;

    public static final int activity_share_media = 2131558435;

    public static final int activity_splash = 2131558436;

    public static final int add_channel_empty_message_list_view = 2131558437;

    public static final int add_channel_header_view = 2131558438;

    public static final int add_channel_member_item = 2131558439;

    public static final int add_channel_separator_item = 2131558440;

    public static final int add_channel_user_item = 2131558441;

    public static final int add_channel_view = 2131558442;

    public static final int add_group_channel_header_view = 2131558443;

    public static final int channel_item_loading_view = 2131558444;

    public static final int channels_loading_view = 2131558445;

    public static final int chat_info_shared_file_divider = 2131558446;

    public static final int chat_info_shared_file_item = 2131558447;

    public static final int drawer_header = 2131558464;

    public static final int fragment_search_result = 2131558466;

    public static final int layout_search_result_list_stub = 2131558467;

    public static final int progress_dialog = 2131558534;

    public static final int user_item = 2131558625;
  }

  public static final class menu {
    private menu() {
    }

    public static final int drawer_footer_menu = 2131689472;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static final int chevron = 2131755008;

    public static final int ic_launcher = 2131755009;

    public static final int ic_launcher_round = 2131755010;

    public static final int logo = 2131755011;

    public static final int logo_transparent = 2131755012;

    public static final int power = 2131755013;

    public static final int splash_icon = 2131755014;
  }

  public static final class navigation {
    private navigation() {
    }

    public static final int nav_graph = 2131820544;
  }

  public static final class string {
    private string() {
    }

    public static final int a_b = 2132017152;

    public static final int add_a_group_name = 2132017180;

    public static final int add_channel_empty_message_list_title = 2132017181;

    public static final int add_channel_empty_user_name_separator = 2132017182;

    public static final int add_channel_empty_users_title = 2132017183;

    public static final int add_channel_error_create_channel = 2132017184;

    public static final int add_channel_title = 2132017185;

    public static final int add_channel_user_list_search_title = 2132017186;

    public static final int add_channel_user_list_title = 2132017187;

    public static final int add_member_hint = 2132017188;

    public static final int add_member_title = 2132017189;

    public static final int add_work_space = 2132017190;

    public static final int app_name = 2132017192;

    public static final int chat_info_option_shared_files_empty_description = 2132017203;

    public static final int chat_info_option_shared_files_empty_title = 2132017204;

    public static final int chat_info_option_shared_media_empty_description = 2132017205;

    public static final int chat_info_option_shared_media_empty_title = 2132017206;

    public static final int default_web_client_id = 2132017229;

    public static final int dripjobs_chat = 2132017230;

    public static final int email = 2132017231;

    public static final int files = 2132017238;

    public static final int find_user = 2132017239;

    public static final int gcm_defaultSenderId = 2132017240;

    public static final int google_api_key = 2132017241;

    public static final int google_app_id = 2132017242;

    public static final int google_crash_reporting_api_key = 2132017243;

    public static final int google_storage_bucket = 2132017244;

    public static final int hello_blank_fragment = 2132017245;

    public static final int invalid_credentials = 2132017253;

    public static final int let_s_get_you_signed_in = 2132017255;

    public static final int lets_go = 2132017256;

    public static final int login = 2132017258;

    public static final int logout = 2132017259;

    public static final int mute_user = 2132017355;

    public static final int name = 2132017356;

    public static final int off_text = 2132017362;

    public static final int on_text = 2132017365;

    public static final int password = 2132017366;

    public static final int photos_amp_videos = 2132017372;

    public static final int pinned_message_list_title = 2132017373;

    public static final int pinned_messages = 2132017374;

    public static final int project_id = 2132017376;

    public static final int rollbar_access_token = 2132017378;

    public static final int sample_email = 2132017379;

    public static final int sample_name = 2132017380;

    public static final int sample_number = 2132017381;

    public static final int search = 2132017382;

    public static final int stream_key = 2132017405;

    public static final int welcome_to_dripjobs_chat = 2132017555;

    public static final int zee_shan = 2132017556;
  }

  public static final class style {
    private style() {
    }

    public static final int ActionButton = 2132082688;

    public static final int AppTheme = 2132082698;

    public static final int ChannelActionsDialogTheme = 2132082974;

    public static final int StreamTheme = 2132083084;

    public static final int StreamThemeCustom = 2132083085;

    public static final int StreamUiChannelListAvatarStyle = 2132083148;

    public static final int Theme_DripJobChatAndroid = 2132083318;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] AddChannelView = { 2130969139 };

    public static final int AddChannelView_isAddGroupChannel = 0;

    public static final int[] GroupChatInfoMemberOptionView = { 2130969426, 2130969427, 2130969428, 
        2130969429 };

    public static final int GroupChatInfoMemberOptionView_optionIcon = 0;

    public static final int GroupChatInfoMemberOptionView_optionIconTint = 1;

    public static final int GroupChatInfoMemberOptionView_optionText = 2;

    public static final int GroupChatInfoMemberOptionView_optionTextColor = 3;

    public static final int[] SwipeRevealLayout = { 2130968944 };

    public static final int SwipeRevealLayout_dragFromEdge = 0;
  }

  public static final class xml {
    private xml() {
    }

    public static final int backup_rules = 2132213760;

    public static final int data_extraction_rules = 2132213761;
  }
}
