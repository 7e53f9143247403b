package com.milavia.noor;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int scale_in_tv = 2130772000;
        public static int scale_out_tv = 2130772001;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int colorAccent = 2131099695;
        public static int colorPrimary = 2131099696;
        public static int colorPrimaryDark = 2131099697;
        public static int darkcolor = 2131099698;
        public static int dialog_Bg = 2131099737;
        public static int focus_color = 2131099752;
        public static int ic_launcher_background = 2131099757;
        public static int lightcoloer = 2131099758;
        public static int translaprent = 2131100254;
        public static int translaprentColor = 2131100255;
        public static int white = 2131100256;
        public static int yellow = 2131100257;

        private color() {
        }
    }

    public static final class dimen {
        public static int recyclerView_item_space = 2131165783;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int account = 2131230819;
        public static int asset = 2131230820;
        public static int banner = 2131230823;
        public static int bar = 2131230824;
        public static int bg = 2131230825;
        public static int bg1 = 2131230826;
        public static int bg_btn = 2131230827;
        public static int black_arrow = 2131230828;
        public static int bottom = 2131230829;
        public static int box = 2131230831;
        public static int button_bg = 2131230840;
        public static int button_focus = 2131230841;
        public static int category_bg = 2131230843;
        public static int category_focus = 2131230844;
        public static int category_focus1 = 2131230845;
        public static int channel = 2131230846;
        public static int check_search_focus = 2131230847;
        public static int close = 2131230848;
        public static int custom_track = 2131230849;
        public static int default_indicator = 2131230850;
        public static int delete_btn = 2131230851;
        public static int demand = 2131230852;
        public static int dialog_background = 2131230858;
        public static int drop_down_icon = 2131230859;
        public static int empty = 2131230860;
        public static int fill = 2131230940;
        public static int focus = 2131230941;
        public static int forward_10_24 = 2131230942;
        public static int four = 2131230943;
        public static int green_line = 2131230944;
        public static int heighlight = 2131230945;
        public static int home2 = 2131230946;
        public static int home_icon = 2131230947;
        public static int ic_baseline_language_24 = 2131230948;
        public static int ic_launcher = 2131230953;
        public static int ic_launcher_background = 2131230954;
        public static int imdb = 2131230962;
        public static int indicator_selector = 2131230963;
        public static int langauge = 2131230964;
        public static int language = 2131230965;
        public static int line = 2131230966;
        public static int list_channel = 2131230967;
        public static int logo = 2131230968;
        public static int logog = 2131230969;
        public static int logoo = 2131230970;
        public static int m1 = 2131230971;
        public static int menu_focus = 2131230990;
        public static int menu_icon = 2131230991;
        public static int movie = 2131230992;
        public static int movie_icon = 2131230993;
        public static int movies = 2131230994;
        public static int music = 2131231005;
        public static int music_icon = 2131231006;
        public static int music_placeholderr = 2131231007;
        public static int newmovies = 2131231009;
        public static int newmusic = 2131231010;
        public static int newresume = 2131231011;
        public static int news = 2131231012;
        public static int newtv = 2131231013;
        public static int newvideos = 2131231014;
        public static int next_media = 2131231015;
        public static int one = 2131231028;
        public static int pause_circle_24 = 2131231029;
        public static int placeholder = 2131231030;
        public static int play = 2131231031;
        public static int play_circle_24 = 2131231032;
        public static int play_icon = 2131231033;
        public static int poster = 2131231034;
        public static int previous_media = 2131231035;
        public static int quality_bg = 2131231036;
        public static int quality_focus = 2131231037;
        public static int replay_10_24 = 2131231038;
        public static int round_edge = 2131231039;
        public static int scrollbar = 2131231040;
        public static int search_bg = 2131231041;
        public static int search_bg_focus = 2131231042;
        public static int selected_indicator = 2131231043;
        public static int selected_round_edge = 2131231044;
        public static int shadow = 2131231045;
        public static int six = 2131231046;
        public static int splash = 2131231047;
        public static int thre = 2131231050;
        public static int top = 2131231053;
        public static int tv = 2131231055;
        public static int tv_icon = 2131231056;
        public static int two = 2131231057;
        public static int verticle_line = 2131231058;
        public static int video = 2131231059;
        public static int video_icon = 2131231060;
        public static int video_noimage = 2131231061;
        public static int videos = 2131231062;
        public static int webtv_icon = 2131231063;
        public static int webtv_noimage = 2131231064;

        private drawable() {
        }
    }

    public static final class id {
        public static int actor = 2131361867;
        public static int actor_layout = 2131361868;
        public static int back = 2131361886;
        public static int btnPause = 2131361899;
        public static int btnPlay = 2131361900;
        public static int btnStop = 2131361901;
        public static int btn_channel = 2131361902;
        public static int btn_movie = 2131361903;
        public static int btn_video = 2131361906;
        public static int chanel_list = 2131361921;
        public static int channel_img = 2131361922;
        public static int chnl = 2131361930;
        public static int circularProgressView = 2131361933;
        public static int controlLayout = 2131361948;
        public static int cross = 2131361952;
        public static int customTextView = 2131361956;
        public static int custom_layout = 2131361957;
        public static int deletemovie = 2131361964;
        public static int deletevideo = 2131361965;
        public static int description = 2131361968;
        public static int description_layout = 2131361969;
        public static int dialog_img = 2131361976;
        public static int director = 2131361979;
        public static int director_layout = 2131361980;
        public static int duration = 2131361995;
        public static int duration_layout = 2131361996;
        public static int exo_audio_track = 2131362011;
        public static int exo_bottom_bar = 2131362013;
        public static int exo_controls_background = 2131362020;
        public static int exo_next = 2131362032;
        public static int exo_prev = 2131362041;
        public static int exo_time = 2131362055;
        public static int exoplayer_view = 2131362058;
        public static int forward = 2131362078;
        public static int genere = 2131362081;
        public static int genere_layout = 2131362082;
        public static int home = 2131362095;
        public static int id_grid_vertical = 2131362102;
        public static int image1 = 2131362107;
        public static int imageView = 2131362108;
        public static int imgcontainer = 2131362110;
        public static int indicator = 2131362113;
        public static int language = 2131362126;
        public static int list_channel = 2131362136;
        public static int logo = 2131362138;
        public static int lstMenu = 2131362139;
        public static int mGridView = 2131362140;
        public static int movie_ = 2131362176;
        public static int movie_img = 2131362177;
        public static int music = 2131362202;
        public static int name = 2131362203;
        public static int next = 2131362214;
        public static int pa = 2131362231;
        public static int page_0 = 2131362233;
        public static int page_1 = 2131362234;
        public static int page_2 = 2131362235;
        public static int page_4 = 2131362236;
        public static int parent = 2131362238;
        public static int pbVideoLoading = 2131362245;
        public static int play_pause_button = 2131362249;
        public static int playerView = 2131362250;
        public static int previous = 2131362254;
        public static int progress = 2131362256;
        public static int quality = 2131362259;
        public static int quality_layout = 2131362260;
        public static int rating = 2131362262;
        public static int rating_layout = 2131362263;
        public static int recycler = 2131362266;
        public static int recyclerview_img = 2131362268;
        public static int release = 2131362269;
        public static int release_layout = 2131362270;
        public static int resume = 2131362274;
        public static int resume_Movie_main_category = 2131362275;
        public static int resume_Video = 2131362276;
        public static int resume_movie = 2131362277;
        public static int resume_recycler_view = 2131362278;
        public static int resume_video_main_category = 2131362279;
        public static int resume_video_recycler_view = 2131362280;
        public static int sdk = 2131362299;
        public static int seekbar = 2131362310;
        public static int sliderName = 2131362324;
        public static int surfaceView = 2131362356;
        public static int tv = 2131362417;
        public static int tv_text = 2131362419;
        public static int video_layout = 2131362428;
        public static int video_surface = 2131362429;
        public static int vido_ = 2131362430;
        public static int vido_pa = 2131362431;
        public static int viewPager = 2131362432;
        public static int viewall_progress = 2131362440;
        public static int vlc_button_play_pause = 2131362443;
        public static int vlc_overlay = 2131362444;
        public static int volumeControl = 2131362445;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558428;
        public static int custom_exo_controller = 2131558430;
        public static int custom_exoplayer_layout = 2131558431;
        public static int custom_name = 2131558432;
        public static int detail_page = 2131558448;
        public static int dialog_movie_detail = 2131558449;
        public static int dialog_selection = 2131558450;
        public static int f_activity = 2131558462;
        public static int image_list_item = 2131558464;
        public static int list_item = 2131558466;
        public static int live_streaming = 2131558467;
        public static int livetv = 2131558468;
        public static int muscidetail_adapter_custom = 2131558515;
        public static int music_detail_page = 2131558516;
        public static int newhome_page = 2131558517;
        public static int resume_activity = 2131558536;
        public static int resume_movie_layout = 2131558537;
        public static int resume_video_layout = 2131558538;
        public static int selection_custom = 2131558542;
        public static int show__array = 2131558543;
        public static int slidingimages_layout = 2131558544;
        public static int splash = 2131558545;
        public static int test_grid_lib = 2131558552;
        public static int video_layout = 2131558565;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation_menu = 2131623936;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int bg = 2131689472;
        public static int c1 = 2131689473;
        public static int c2 = 2131689474;
        public static int downlad = 2131689475;
        public static int drawerbg = 2131689476;
        public static int expand = 2131689477;
        public static int home = 2131689478;
        public static int ic_launcher = 2131689479;
        public static int ic_launcher_foreground = 2131689480;
        public static int ic_launcher_noor = 2131689481;
        public static int ic_launcher_round = 2131689482;
        public static int img_border = 2131689483;
        public static int img_border1 = 2131689484;
        public static int logo1 = 2131689485;
        public static int m1 = 2131689486;
        public static int m2 = 2131689487;
        public static int menu_logo1 = 2131689488;
        public static int menu_logso1 = 2131689489;
        public static int more = 2131689490;
        public static int movie = 2131689491;
        public static int movie_icon = 2131689492;
        public static int movie_screen = 2131689493;
        public static int movie_screen_crop = 2131689494;
        public static int music = 2131689495;
        public static int placeholder = 2131689496;
        public static int play = 2131689497;
        public static int recent = 2131689498;
        public static int s1 = 2131689499;
        public static int s2 = 2131689500;
        public static int search = 2131689501;
        public static int splah_logo1 = 2131689502;
        public static int splash_bg = 2131689503;
        public static int support = 2131689504;
        public static int test = 2131689505;
        public static int test2 = 2131689506;
        public static int test3 = 2131689507;
        public static int transpent = 2131689508;
        public static int tshir = 2131689509;
        public static int v1 = 2131689510;
        public static int v2 = 2131689511;
        public static int video = 2131689512;
        public static int video_noimage = 2131689513;
        public static int webtv = 2131689514;
        public static int webtv_noimage = 2131689515;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886088;

        private style() {
        }
    }
}
