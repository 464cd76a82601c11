/*
 * Maps view id names to int identifiers, one public static final field per name. Every value is
 * set in its declaration, so each is a constant variable that callers compile in and may use in
 * switch case labels. The names run in alphabetical order, with uppercase letters sorting before
 * lowercase as in mIjkVideoView before magnification, and the values rise strictly with them, from
 * aim_style at 2131296335 to wp at 2131297098. No two fields share a value, so each name selects
 * exactly one id.
 */
package com.gallafen.device;

/**
 * The class keeps no instance state; code refers to R$id.name, and a name is matched exactly as
 * spelled, including forms like ll_rigth or fhx_forzen.
 */
public final class R$id {
    public static final int aim_style = 2131296335;
    public static final int all = 2131296338;
    public static final int all_select = 2131296339;
    public static final int amin_pic = 2131296341;
    public static final int auto = 2131296349;
    public static final int back = 2131296354;
    public static final int bannerViewPager = 2131296356;
    public static final int bg = 2131296363;
    public static final int bg_view = 2131296364;
    public static final int brightness = 2131296371;
    public static final int bt_recyclerView = 2131296373;
    public static final int btn_addx = 2131296376;
    public static final int btn_addy = 2131296377;
    public static final int btn_reducex = 2131296378;
    public static final int btn_reducey = 2131296379;
    public static final int cancel = 2131296384;
    /**
     * card_view (2131296387) and cardview (2131296388) differ only by an underscore but are
     * separate ids, so a view tagged with one is not found by the other.
     */
    public static final int card_view = 2131296387;
    public static final int cardview = 2131296388;
    public static final int check = 2131296395;
    public static final int chronometer = 2131296405;
    public static final int circle = 2131296406;
    public static final int circle_view = 2131296408;
    public static final int class_type = 2131296410;
    public static final int clip = 2131296412;
    public static final int close = 2131296416;
    public static final int color = 2131296418;
    public static final int confirm = 2131296419;
    public static final int connect = 2131296421;
    public static final int connect_device = 2131296422;
    public static final int container = 2131296424;
    public static final int content = 2131296425;
    public static final int cur_times = 2131296432;
    public static final int date = 2131296439;
    public static final int delete = 2131296446;
    public static final int distance = 2131296462;
    public static final int distance_unit = 2131296463;
    public static final int download = 2131296464;
    /**
     * drawerLayout (2131296472) and drawerLayouts (2131296473) are one letter and one number
     * apart, yet they name two different ids.
     */
    public static final int drawerLayout = 2131296472;
    public static final int drawerLayouts = 2131296473;
    public static final int drawview = 2131296474;
    public static final int end_time = 2131296489;
    public static final int fhx = 2131296520;
    public static final int fhx_forzen = 2131296521;
    public static final int file_name = 2131296522;
    public static final int filefragment = 2131296523;
    public static final int footerTv = 2131296537;
    public static final int gpl = 2131296547;
    public static final int gyroscope = 2131296554;
    public static final int hdr = 2131296556;
    /**
     * header (2131296557) and heads (2131296559) are distinct ids, with header_title (2131296558)
     * between them because values follow the alphabetical order of the names.
     */
    public static final int header = 2131296557;
    public static final int header_title = 2131296558;
    public static final int heads = 2131296559;
    public static final int hecheng = 2131296560;
    /**
     * image (2131296572) and images (2131296581) are separate ids, nine apart, with image1 through
     * image5, imageView, imageView2 and image_nodata between them.
     */
    public static final int image = 2131296572;
    public static final int image1 = 2131296573;
    public static final int image2 = 2131296574;
    public static final int image3 = 2131296575;
    public static final int image4 = 2131296576;
    public static final int image5 = 2131296577;
    public static final int imageView = 2131296578;
    public static final int imageView2 = 2131296579;
    public static final int image_nodata = 2131296580;
    public static final int images = 2131296581;
    public static final int includeIsBrightness = 2131296585;
    public static final int includedColor = 2131296586;
    /**
     * ir (2131296590), ir_led_type, ir_level and irs (2131296593) are four separate ids; ll_ir
     * (2131296646) and ll_ir_led_type (2131296647) are further distinct ids in the ll_ block.
     */
    public static final int ir = 2131296590;
    public static final int ir_led_type = 2131296591;
    public static final int ir_level = 2131296592;
    public static final int irs = 2131296593;
    public static final int iv = 2131296600;
    public static final int iv1 = 2131296601;
    public static final int iv2 = 2131296602;
    public static final int iv3 = 2131296603;
    public static final int iv_bg = 2131296605;
    public static final int jz_video = 2131296611;
    public static final int land = 2131296613;
    /**
     * langages (2131296614) and language (2131296615) are spelled differently and have different
     * values, so choosing one name over the other changes which view is meant.
     */
    public static final int langages = 2131296614;
    public static final int language = 2131296615;
    public static final int listview = 2131296627;
    public static final int ll = 2131296628;
    public static final int ll_aim_style = 2131296629;
    public static final int ll_bottom = 2131296630;
    public static final int ll_clip = 2131296631;
    public static final int ll_clip_head = 2131296632;
    public static final int ll_connect = 2131296633;
    public static final int ll_date = 2131296635;
    public static final int ll_device = 2131296636;
    public static final int ll_distance_unit = 2131296637;
    public static final int ll_edit = 2131296638;
    public static final int ll_folder = 2131296639;
    public static final int ll_format = 2131296640;
    public static final int ll_gpl = 2131296641;
    public static final int ll_hdr = 2131296642;
    public static final int ll_head = 2131296643;
    public static final int ll_high = 2131296644;
    public static final int ll_image = 2131296645;
    public static final int ll_ir = 2131296646;
    public static final int ll_ir_led_type = 2131296647;
    public static final int ll_item = 2131296648;
    public static final int ll_language = 2131296649;
    public static final int ll_local = 2131296650;
    public static final int ll_mag = 2131296651;
    public static final int ll_menu = 2131296652;
    public static final int ll_menu_detail = 2131296653;
    public static final int ll_nodata = 2131296654;
    public static final int ll_record = 2131296655;
    public static final int ll_reset = 2131296656;
    public static final int ll_rigth = 2131296657;
    public static final int ll_root = 2131296658;
    public static final int ll_seek = 2131296659;
    public static final int ll_slow = 2131296660;
    public static final int ll_synthesis = 2131296661;
    public static final int ll_time = 2131296662;
    public static final int ll_unconnect = 2131296663;
    public static final int ll_video_audio = 2131296664;
    public static final int ll_wifi = 2131296665;
    public static final int loading = 2131296671;
    public static final int logo = 2131296675;
    public static final int loop_time = 2131296676;
    public static final int loop_video = 2131296677;
    public static final int mIjkVideoView = 2131296679;
    public static final int mRecyclerView = 2131296680;
    public static final int magnification = 2131296682;
    public static final int magnification_narrow = 2131296683;
    public static final int main_mian_fragment_container = 2131296684;
    public static final int model = 2131296712;
    public static final int more = 2131296720;
    /**
     * move (2131296722) and moves (2131296723) name different ids, one apart.
     */
    public static final int move = 2131296722;
    public static final int moves = 2131296723;
    public static final int name = 2131296751;
    public static final int nav_view = 2131296754;
    /**
     * navigation_file is 2131296760 and navigation_message is 2131296762, with no field at
     * 2131296761, so these four ids are not a contiguous run and one cannot be computed from
     * another by adding one.
     */
    public static final int navigation_device = 2131296759;
    public static final int navigation_file = 2131296760;
    public static final int navigation_message = 2131296762;
    public static final int navigation_my = 2131296763;
    public static final int normal_video = 2131296776;
    public static final int ok = 2131296781;
    public static final int open_device = 2131296786;
    public static final int pic = 2131296808;
    public static final int play = 2131296811;
    public static final int previewFragment = 2131296816;
    public static final int previewLeftFragment = 2131296817;
    public static final int product = 2131296819;
    public static final int record = 2131296826;
    public static final int recyclerView = 2131296829;
    public static final int reset = 2131296831;
    public static final int revoke = 2131296837;
    /**
     * rgb (2131296838) and rgd (2131296839) differ by one letter and by one in value; they are
     * distinct ids.
     */
    public static final int rgb = 2131296838;
    public static final int rgd = 2131296839;
    /**
     * rl0 through rl4 happen to be consecutive, 2131296844 to 2131296848, whereas tv1 through tv4
     * step by two, so index arithmetic on these numbered ids is not a rule the class keeps.
     */
    public static final int rl0 = 2131296844;
    public static final int rl1 = 2131296845;
    public static final int rl2 = 2131296846;
    public static final int rl3 = 2131296847;
    public static final int rl4 = 2131296848;
    public static final int rl_bottom = 2131296849;
    public static final int rl_delete = 2131296850;
    public static final int rl_download = 2131296851;
    public static final int rl_item = 2131296852;
    public static final int rl_more = 2131296853;
    public static final int rl_record = 2131296854;
    public static final int rl_rtsp = 2131296855;
    public static final int rl_save = 2131296856;
    public static final int rl_select = 2131296857;
    public static final int rl_style = 2131296858;
    public static final int rl_tip = 2131296859;
    public static final int root = 2131296860;
    public static final int save = 2131296866;
    public static final int sdcard = 2131296882;
    public static final int seekBar = 2131296894;
    public static final int setting = 2131296898;
    public static final int shares = 2131296900;
    public static final int size = 2131296906;
    public static final int slow = 2131296909;
    public static final int sound = 2131296916;
    /**
     * R$id.star (2131296929) is unrelated to R$drawable.star (2131231038); the same name in two
     * classes is two different ints.
     */
    public static final int star = 2131296929;
    public static final int start_times = 2131296935;
    public static final int stop = 2131296940;
    public static final int style = 2131296942;
    public static final int style_select = 2131296943;
    public static final int sum_time = 2131296946;
    public static final int sure = 2131296947;
    public static final int swipeLayout = 2131296950;
    public static final int synthesis = 2131296954;
    public static final int text = 2131296973;
    public static final int time = 2131296992;
    public static final int time_mark = 2131296993;
    public static final int tips = 2131296995;
    public static final int title = 2131296996;
    public static final int tv = 2131297012;
    public static final int tv1 = 2131297013;
    public static final int tv2 = 2131297015;
    public static final int tv3 = 2131297017;
    public static final int tv4 = 2131297019;
    public static final int tv_all_select = 2131297030;
    public static final int tv_delete = 2131297036;
    public static final int tv_device = 2131297037;
    public static final int tv_download = 2131297038;
    public static final int tv_edit = 2131297040;
    /**
     * tv_frozen (2131297041) and fhx_forzen (2131296521) are spelled differently, so code must use
     * each name exactly as declared.
     */
    public static final int tv_frozen = 2131297041;
    public static final int tv_gyroscope = 2131297042;
    public static final int tv_high = 2131297043;
    public static final int tv_local = 2131297045;
    public static final int tv_magnification = 2131297046;
    /**
     * tvx (2131297056) and tvy (2131297057) are paired in name with btn_addx, btn_addy,
     * btn_reducex and btn_reducey, yet each of these is a separate int.
     */
    public static final int tvx = 2131297056;
    public static final int tvy = 2131297057;
    public static final int unlock = 2131297061;
    public static final int version = 2131297067;
    public static final int videoView = 2131297070;
    public static final int video_audio = 2131297071;
    public static final int video_layout = 2131297074;
    public static final int view = 2131297076;
    public static final int view_line_device = 2131297077;
    public static final int view_line_edit = 2131297078;
    public static final int view_line_local = 2131297079;
    public static final int voice = 2131297086;
    public static final int watermark = 2131297091;
    public static final int wifi_name = 2131297093;
    public static final int wonderful_video = 2131297096;
    public static final int wp = 2131297098;
}
