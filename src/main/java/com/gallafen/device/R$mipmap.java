/*
 * Declares the int identifiers by which the app's mipmap images are referenced, one public static
 * final int per image name, with no methods and no mutable state. Other code reads a field by name
 * and passes its value to whatever resource call it makes, so there is no call order to respect.
 * The values rise strictly in declaration order, so no two fields share a value. That order
 * follows the names compared character by character, with '_' sorting before digits and letters,
 * rather than any number written inside a name. Runs of consecutive values alternate with small
 * gaps, so arithmetic from one field to another holds only inside a run.
 */
package com.gallafen.device;

/**
 * Final and without declared constructors, so it has only Java's default no-argument constructor
 * and no instance members for an object to use; every field is static. Each field is a
 * compile-time constant, so classes that read one carry the number itself rather than a live
 * reference. After a value here changes, those classes keep the old number until they are rebuilt.
 * Being constants, the fields may also serve as switch case labels, and their distinct values keep
 * such labels from colliding.
 */
public final class R$mipmap {
    /**
     * Names sort as text, so _100 (2131623937) falls between _10 (2131623936) and _20
     * (2131623938). Code that walks these six values in numeric order cannot assume they climb in
     * the sequence 10, 20, 40, 60, 80, 100; it has to name each field.
     */
    public static final int _10 = 2131623936;
    public static final int _100 = 2131623937;
    public static final int _20 = 2131623938;
    public static final int _40 = 2131623939;
    public static final int _60 = 2131623940;
    public static final int _80 = 2131623941;
    /**
     * all_select, amin_green and amin_red are consecutive (2131623942 to 2131623944), because "al"
     * sorts before "am".
     */
    public static final int all_select = 2131623942;
    public static final int amin_green = 2131623943;
    public static final int amin_red = 2131623944;
    public static final int banner = 2131623945;
    /**
     * bat1 through bat4 take four consecutive values, 2131623946 to 2131623949, so bat1 + 2 equals
     * bat3. That relation comes only from their adjacent names and ends at bat4, since bg_edit_bg
     * takes the next value.
     */
    public static final int bat1 = 2131623946;
    public static final int bat2 = 2131623947;
    public static final int bat3 = 2131623948;
    public static final int bat4 = 2131623949;
    public static final int bg_edit_bg = 2131623950;
    public static final int bg_nodata_local = 2131623951;
    public static final int black_2 = 2131623952;
    public static final int black_3 = 2131623953;
    public static final int black_4 = 2131623954;
    public static final int black_5 = 2131623955;
    /**
     * black_6x sorts after black_5 because '6' follows '5', which gives it 2131623956, one above
     * black_5.
     */
    public static final int black_6x = 2131623956;
    /**
     * Pairs ending _nor and _sel sit next to each other with the _sel value one higher, as
     * 2131623957 and 2131623958 here. color_nor and color_sel at 2131623969 and 2131623970 follow
     * the same pattern, but the gap between the two pairs is set by whatever names sort between
     * them.
     */
    public static final int brightness_nor = 2131623957;
    public static final int brightness_sel = 2131623958;
    public static final int cancel_x = 2131623959;
    public static final int charging = 2131623960;
    /**
     * check_box_sel (2131623962) comes before check_oval (2131623963) because the comparison is
     * decided at 'b' against 'o', before the suffix length matters.
     */
    public static final int check_box = 2131623961;
    public static final int check_box_sel = 2131623962;
    public static final int check_oval = 2131623963;
    public static final int clip_edit_nor = 2131623964;
    public static final int clip_edit_select = 2131623965;
    public static final int clip_nor = 2131623966;
    public static final int clip_select = 2131623967;
    public static final int close = 2131623968;
    public static final int color_nor = 2131623969;
    public static final int color_sel = 2131623970;
    /**
     * No field holds 2131623971, so continues is two above color_sel. Counting fields from the top
     * gives the wrong answer from here on: continues is the 36th field, and 2131623936 + 35 is
     * 2131623971, not its actual 2131623972.
     */
    public static final int continues = 2131623972;
    /**
     * Each cp_258_fhx_0_k group has seven fields suffixed 10x, 12_5x, 15x, 17_5x, 20x, 5x and
     * 7_5x, in that text order. As a result the 5x entry (2131623978) is larger than the 20x entry
     * (2131623977). A lookup that maps a numeric step to one of these has to name the field or use
     * a table keyed by suffix; adding an offset that assumes 5x comes first lands on the wrong
     * image.
     */
    public static final int cp_258_fhx_0_0_10x = 2131623973;
    public static final int cp_258_fhx_0_0_12_5x = 2131623974;
    public static final int cp_258_fhx_0_0_15x = 2131623975;
    public static final int cp_258_fhx_0_0_17_5x = 2131623976;
    public static final int cp_258_fhx_0_0_20x = 2131623977;
    public static final int cp_258_fhx_0_0_5x = 2131623978;
    public static final int cp_258_fhx_0_0_7_5x = 2131623979;
    public static final int cp_258_fhx_0_1_10x = 2131623980;
    public static final int cp_258_fhx_0_1_12_5x = 2131623981;
    public static final int cp_258_fhx_0_1_15x = 2131623982;
    public static final int cp_258_fhx_0_1_17_5x = 2131623983;
    public static final int cp_258_fhx_0_1_20x = 2131623984;
    public static final int cp_258_fhx_0_1_5x = 2131623985;
    public static final int cp_258_fhx_0_1_7_5x = 2131623986;
    /**
     * The 0_0 through 0_4 groups are contiguous at seven values each, 2131623973 to 2131624007.
     * Within them, 0_k_10x equals 2131623973 + 7*k; for k = 2 that gives 2131623987, matching this
     * field.
     */
    public static final int cp_258_fhx_0_2_10x = 2131623987;
    public static final int cp_258_fhx_0_2_12_5x = 2131623988;
    public static final int cp_258_fhx_0_2_15x = 2131623989;
    public static final int cp_258_fhx_0_2_17_5x = 2131623990;
    public static final int cp_258_fhx_0_2_20x = 2131623991;
    public static final int cp_258_fhx_0_2_5x = 2131623992;
    public static final int cp_258_fhx_0_2_7_5x = 2131623993;
    public static final int cp_258_fhx_0_3_10x = 2131623994;
    public static final int cp_258_fhx_0_3_12_5x = 2131623995;
    public static final int cp_258_fhx_0_3_15x = 2131623996;
    public static final int cp_258_fhx_0_3_17_5x = 2131623997;
    public static final int cp_258_fhx_0_3_20x = 2131623998;
    public static final int cp_258_fhx_0_3_5x = 2131623999;
    public static final int cp_258_fhx_0_3_7_5x = 2131624000;
    public static final int cp_258_fhx_0_4_10x = 2131624001;
    public static final int cp_258_fhx_0_4_12_5x = 2131624002;
    public static final int cp_258_fhx_0_4_15x = 2131624003;
    public static final int cp_258_fhx_0_4_17_5x = 2131624004;
    public static final int cp_258_fhx_0_4_20x = 2131624005;
    public static final int cp_258_fhx_0_4_5x = 2131624006;
    public static final int cp_258_fhx_0_4_7_5x = 2131624007;
    /**
     * cp_258_fhx_1_0 to 1_4 and 2_0 to 2_4 carry no suffix. They fill the ten consecutive values
     * 2131624008 to 2131624017, and they follow the 0_4 group because '1' sorts after '0'.
     */
    public static final int cp_258_fhx_1_0 = 2131624008;
    public static final int cp_258_fhx_1_1 = 2131624009;
    public static final int cp_258_fhx_1_2 = 2131624010;
    public static final int cp_258_fhx_1_3 = 2131624011;
    public static final int cp_258_fhx_1_4 = 2131624012;
    public static final int cp_258_fhx_2_0 = 2131624013;
    public static final int cp_258_fhx_2_1 = 2131624014;
    public static final int cp_258_fhx_2_2 = 2131624015;
    public static final int cp_258_fhx_2_3 = 2131624016;
    public static final int cp_258_fhx_2_4 = 2131624017;
    /**
     * The cp_258_sty groups repeat the fhx layout but spell the first index pair as 00 to 04
     * rather than 0_0 to 0_4. They start at 2131624018, which is 45 above cp_258_fhx_0_0_10x, the
     * size of the whole fhx run (35 suffixed plus 10 plain). Each sty field is therefore its fhx
     * counterpart plus 45.
     */
    public static final int cp_258_sty_00_10x = 2131624018;
    public static final int cp_258_sty_00_12_5x = 2131624019;
    public static final int cp_258_sty_00_15x = 2131624020;
    public static final int cp_258_sty_00_17_5x = 2131624021;
    public static final int cp_258_sty_00_20x = 2131624022;
    public static final int cp_258_sty_00_5x = 2131624023;
    public static final int cp_258_sty_00_7_5x = 2131624024;
    public static final int cp_258_sty_01_10x = 2131624025;
    public static final int cp_258_sty_01_12_5x = 2131624026;
    public static final int cp_258_sty_01_15x = 2131624027;
    public static final int cp_258_sty_01_17_5x = 2131624028;
    public static final int cp_258_sty_01_20x = 2131624029;
    public static final int cp_258_sty_01_5x = 2131624030;
    public static final int cp_258_sty_01_7_5x = 2131624031;
    public static final int cp_258_sty_02_10x = 2131624032;
    public static final int cp_258_sty_02_12_5x = 2131624033;
    public static final int cp_258_sty_02_15x = 2131624034;
    public static final int cp_258_sty_02_17_5x = 2131624035;
    public static final int cp_258_sty_02_20x = 2131624036;
    public static final int cp_258_sty_02_5x = 2131624037;
    public static final int cp_258_sty_02_7_5x = 2131624038;
    public static final int cp_258_sty_03_10x = 2131624039;
    public static final int cp_258_sty_03_12_5x = 2131624040;
    public static final int cp_258_sty_03_15x = 2131624041;
    public static final int cp_258_sty_03_17_5x = 2131624042;
    public static final int cp_258_sty_03_20x = 2131624043;
    public static final int cp_258_sty_03_5x = 2131624044;
    public static final int cp_258_sty_03_7_5x = 2131624045;
    public static final int cp_258_sty_04_10x = 2131624046;
    public static final int cp_258_sty_04_12_5x = 2131624047;
    public static final int cp_258_sty_04_15x = 2131624048;
    public static final int cp_258_sty_04_17_5x = 2131624049;
    public static final int cp_258_sty_04_20x = 2131624050;
    public static final int cp_258_sty_04_5x = 2131624051;
    public static final int cp_258_sty_04_7_5x = 2131624052;
    /**
     * cp_258_sty_10 to 14 and 20 to 24 are ten plain consecutive values, 2131624053 to 2131624062.
     * They mirror fhx_1_x and fhx_2_x at the same offset of 45; for example, 2131624053 minus
     * fhx_1_0's 2131624008 is 45.
     */
    public static final int cp_258_sty_10 = 2131624053;
    public static final int cp_258_sty_11 = 2131624054;
    public static final int cp_258_sty_12 = 2131624055;
    public static final int cp_258_sty_13 = 2131624056;
    public static final int cp_258_sty_14 = 2131624057;
    public static final int cp_258_sty_20 = 2131624058;
    public static final int cp_258_sty_21 = 2131624059;
    public static final int cp_258_sty_22 = 2131624060;
    public static final int cp_258_sty_23 = 2131624061;
    public static final int cp_258_sty_24 = 2131624062;
    /**
     * delete is the first plain name after the cp_258 entries, at 2131624063, one past
     * cp_258_sty_24.
     */
    public static final int delete = 2131624063;
    public static final int device_bg = 2131624064;
    public static final int device_logo = 2131624065;
    public static final int dismiss_dialog = 2131624066;
    /**
     * down_line (2131624067) precedes download (2131624068) because '_' sorts before 'l'.
     */
    public static final int down_line = 2131624067;
    public static final int download = 2131624068;
    public static final int edit_normal = 2131624069;
    public static final int edit_save = 2131624070;
    public static final int edit_select = 2131624071;
    /**
     * 2131624072 belongs to no field, so electric_charge is two above edit_select. The same
     * one-value skip recurs before file, frozen, ic_launcher_round, launcher, magnification_nor,
     * mine_nor, pause, prodcutpic, save, start_record and video_nor.
     */
    public static final int electric_charge = 2131624073;
    public static final int end = 2131624074;
    public static final int end_record = 2131624075;
    public static final int file = 2131624077;
    public static final int file_nor = 2131624078;
    public static final int file_sel = 2131624079;
    public static final int frozen = 2131624081;
    public static final int gaze = 2131624082;
    /**
     * The two values between gaze and hecheng_nor, 2131624083 and 2131624084, are both skipped,
     * which makes this the widest gap among the fields.
     */
    public static final int hecheng_nor = 2131624085;
    public static final int hecheng_select = 2131624086;
    public static final int home_nor = 2131624087;
    public static final int home_sel = 2131624088;
    /**
     * ic_launcher (2131624089) and ic_launcher_round (2131624091) differ by two, not one, even
     * though no field sorts between them.
     */
    public static final int ic_launcher = 2131624089;
    public static final int ic_launcher_round = 2131624091;
    public static final int information_nor = 2131624092;
    public static final int information_sel = 2131624093;
    public static final int ir_nor = 2131624094;
    public static final int ir_sel = 2131624095;
    public static final int launcher = 2131624097;
    public static final int left_blue = 2131624098;
    public static final int left_gray = 2131624099;
    public static final int left_white = 2131624100;
    public static final int magnification_nor = 2131624102;
    public static final int magnification_sel = 2131624103;
    public static final int mine_nor = 2131624105;
    public static final int mine_sel = 2131624106;
    public static final int more = 2131624107;
    public static final int more_sel = 2131624108;
    public static final int narrow_nor = 2131624109;
    public static final int narrow_sel = 2131624110;
    public static final int no_data = 2131624111;
    public static final int no_file = 2131624112;
    public static final int ok_check = 2131624113;
    public static final int open = 2131624114;
    /**
     * pause, pause_edit, pip_nor, pip_sel, play and play_edit are six consecutive values,
     * 2131624116 to 2131624121. pip_nor and pip_sel land between the pause and play entries purely
     * from text order, since "pi" sorts before "pl".
     */
    public static final int pause = 2131624116;
    public static final int pause_edit = 2131624117;
    public static final int pip_nor = 2131624118;
    public static final int pip_sel = 2131624119;
    public static final int play = 2131624120;
    public static final int play_edit = 2131624121;
    public static final int prodcutpic = 2131624123;
    public static final int red_5x = 2131624124;
    public static final int resume = 2131624125;
    public static final int retract = 2131624126;
    public static final int return_l = 2131624127;
    public static final int return_w = 2131624128;
    public static final int revoke = 2131624129;
    /**
     * rigth_blue, rigth_gray and rigth_white sit at 2131624130 to 2131624132, matching the order
     * of left_blue, left_gray and left_white (2131624098 to 2131624100). The two sets are 32
     * apart, a distance set only by the names sorted between them.
     */
    public static final int rigth_blue = 2131624130;
    public static final int rigth_gray = 2131624131;
    public static final int rigth_white = 2131624132;
    public static final int save = 2131624134;
    public static final int sd_card = 2131624135;
    public static final int selectall_nor = 2131624136;
    public static final int selectall_sel = 2131624137;
    public static final int set_nor = 2131624138;
    public static final int share = 2131624139;
    /**
     * The five slow_ entries run consecutively from 2131624140 to 2131624144, with slow_edit_nor
     * and slow_edit_select first because 'e' sorts before 'g' and 'n'.
     */
    public static final int slow_edit_nor = 2131624140;
    public static final int slow_edit_select = 2131624141;
    public static final int slow_gray = 2131624142;
    public static final int slow_nor = 2131624143;
    public static final int slow_select = 2131624144;
    public static final int sound_edit = 2131624145;
    public static final int sound_edit_close = 2131624146;
    public static final int start_record = 2131624148;
    public static final int success = 2131624149;
    public static final int switchs = 2131624150;
    public static final int synthesis_nor = 2131624151;
    public static final int synthesis_select = 2131624152;
    public static final int ten = 2131624153;
    public static final int time_out = 2131624154;
    public static final int up_line = 2131624155;
    /**
     * video_select sorts before videotape because '_' precedes 't', which gives them 2131624158
     * and 2131624159.
     */
    public static final int video_nor = 2131624157;
    public static final int video_select = 2131624158;
    public static final int videotape = 2131624159;
    public static final int voice = 2131624160;
    public static final int voice_dis = 2131624161;
    /**
     * wonderful, at 2131624162, is the last name that follows no numbered family, and the zhd_312
     * values begin at the next integer.
     */
    public static final int wonderful = 2131624162;
    /**
     * The zhd_312 fields use a different suffix set: 10_5x, 12x, 3x, 4_5x, 6x, 7_5x and 9x, again
     * in text order and seven per group. The fhx groups 00 to 04 and then 40 to 44 run without
     * gaps from 2131624163 to 2131624232. For group position i from 0 to 9, the 10_5x entry is
     * 2131624163 + 7*i.
     */
    public static final int zhd_312_fhx_00_10_5x = 2131624163;
    public static final int zhd_312_fhx_00_12x = 2131624164;
    /**
     * Because 3x sorts after 10_5x and 12x, the zhd_312 entry with the smallest multiplier is
     * third in its group; here that is 2131624165.
     */
    public static final int zhd_312_fhx_00_3x = 2131624165;
    public static final int zhd_312_fhx_00_4_5x = 2131624166;
    public static final int zhd_312_fhx_00_6x = 2131624167;
    public static final int zhd_312_fhx_00_7_5x = 2131624168;
    public static final int zhd_312_fhx_00_9x = 2131624169;
    public static final int zhd_312_fhx_01_10_5x = 2131624170;
    public static final int zhd_312_fhx_01_12x = 2131624171;
    public static final int zhd_312_fhx_01_3x = 2131624172;
    public static final int zhd_312_fhx_01_4_5x = 2131624173;
    public static final int zhd_312_fhx_01_6x = 2131624174;
    public static final int zhd_312_fhx_01_7_5x = 2131624175;
    public static final int zhd_312_fhx_01_9x = 2131624176;
    public static final int zhd_312_fhx_02_10_5x = 2131624177;
    public static final int zhd_312_fhx_02_12x = 2131624178;
    public static final int zhd_312_fhx_02_3x = 2131624179;
    public static final int zhd_312_fhx_02_4_5x = 2131624180;
    public static final int zhd_312_fhx_02_6x = 2131624181;
    public static final int zhd_312_fhx_02_7_5x = 2131624182;
    public static final int zhd_312_fhx_02_9x = 2131624183;
    public static final int zhd_312_fhx_03_10_5x = 2131624184;
    public static final int zhd_312_fhx_03_12x = 2131624185;
    public static final int zhd_312_fhx_03_3x = 2131624186;
    public static final int zhd_312_fhx_03_4_5x = 2131624187;
    public static final int zhd_312_fhx_03_6x = 2131624188;
    public static final int zhd_312_fhx_03_7_5x = 2131624189;
    public static final int zhd_312_fhx_03_9x = 2131624190;
    public static final int zhd_312_fhx_04_10_5x = 2131624191;
    public static final int zhd_312_fhx_04_12x = 2131624192;
    public static final int zhd_312_fhx_04_3x = 2131624193;
    public static final int zhd_312_fhx_04_4_5x = 2131624194;
    public static final int zhd_312_fhx_04_6x = 2131624195;
    public static final int zhd_312_fhx_04_7_5x = 2131624196;
    public static final int zhd_312_fhx_04_9x = 2131624197;
    /**
     * The 40 group starts one past 04's last value, 2131624197. At position 5 of the ten groups,
     * its 10_5x entry is 2131624163 + 7*5 = 2131624198. For 43, at position 8, the same formula
     * gives 2131624219, which matches zhd_312_fhx_43_10_5x.
     */
    public static final int zhd_312_fhx_40_10_5x = 2131624198;
    public static final int zhd_312_fhx_40_12x = 2131624199;
    public static final int zhd_312_fhx_40_3x = 2131624200;
    public static final int zhd_312_fhx_40_4_5x = 2131624201;
    public static final int zhd_312_fhx_40_6x = 2131624202;
    public static final int zhd_312_fhx_40_7_5x = 2131624203;
    public static final int zhd_312_fhx_40_9x = 2131624204;
    public static final int zhd_312_fhx_41_10_5x = 2131624205;
    public static final int zhd_312_fhx_41_12x = 2131624206;
    public static final int zhd_312_fhx_41_3x = 2131624207;
    public static final int zhd_312_fhx_41_4_5x = 2131624208;
    public static final int zhd_312_fhx_41_6x = 2131624209;
    public static final int zhd_312_fhx_41_7_5x = 2131624210;
    public static final int zhd_312_fhx_41_9x = 2131624211;
    public static final int zhd_312_fhx_42_10_5x = 2131624212;
    public static final int zhd_312_fhx_42_12x = 2131624213;
    public static final int zhd_312_fhx_42_3x = 2131624214;
    public static final int zhd_312_fhx_42_4_5x = 2131624215;
    public static final int zhd_312_fhx_42_6x = 2131624216;
    public static final int zhd_312_fhx_42_7_5x = 2131624217;
    public static final int zhd_312_fhx_42_9x = 2131624218;
    public static final int zhd_312_fhx_43_10_5x = 2131624219;
    public static final int zhd_312_fhx_43_12x = 2131624220;
    public static final int zhd_312_fhx_43_3x = 2131624221;
    public static final int zhd_312_fhx_43_4_5x = 2131624222;
    public static final int zhd_312_fhx_43_6x = 2131624223;
    public static final int zhd_312_fhx_43_7_5x = 2131624224;
    public static final int zhd_312_fhx_43_9x = 2131624225;
    public static final int zhd_312_fhx_44_10_5x = 2131624226;
    public static final int zhd_312_fhx_44_12x = 2131624227;
    public static final int zhd_312_fhx_44_3x = 2131624228;
    public static final int zhd_312_fhx_44_4_5x = 2131624229;
    public static final int zhd_312_fhx_44_6x = 2131624230;
    public static final int zhd_312_fhx_44_7_5x = 2131624231;
    public static final int zhd_312_fhx_44_9x = 2131624232;
    /**
     * zhd_312_sty repeats the fhx groups in the same order, exactly 70 values later.
     * zhd_312_sty_00_10_5x is 2131624163 + 70 = 2131624233, and each sty field equals the
     * like-named fhx field plus 70, through sty_44_9x at 2131624302.
     */
    public static final int zhd_312_sty_00_10_5x = 2131624233;
    public static final int zhd_312_sty_00_12x = 2131624234;
    public static final int zhd_312_sty_00_3x = 2131624235;
    public static final int zhd_312_sty_00_4_5x = 2131624236;
    public static final int zhd_312_sty_00_6x = 2131624237;
    public static final int zhd_312_sty_00_7_5x = 2131624238;
    public static final int zhd_312_sty_00_9x = 2131624239;
    public static final int zhd_312_sty_01_10_5x = 2131624240;
    public static final int zhd_312_sty_01_12x = 2131624241;
    public static final int zhd_312_sty_01_3x = 2131624242;
    public static final int zhd_312_sty_01_4_5x = 2131624243;
    public static final int zhd_312_sty_01_6x = 2131624244;
    public static final int zhd_312_sty_01_7_5x = 2131624245;
    public static final int zhd_312_sty_01_9x = 2131624246;
    public static final int zhd_312_sty_02_10_5x = 2131624247;
    public static final int zhd_312_sty_02_12x = 2131624248;
    public static final int zhd_312_sty_02_3x = 2131624249;
    public static final int zhd_312_sty_02_4_5x = 2131624250;
    public static final int zhd_312_sty_02_6x = 2131624251;
    public static final int zhd_312_sty_02_7_5x = 2131624252;
    public static final int zhd_312_sty_02_9x = 2131624253;
    public static final int zhd_312_sty_03_10_5x = 2131624254;
    public static final int zhd_312_sty_03_12x = 2131624255;
    public static final int zhd_312_sty_03_3x = 2131624256;
    public static final int zhd_312_sty_03_4_5x = 2131624257;
    public static final int zhd_312_sty_03_6x = 2131624258;
    public static final int zhd_312_sty_03_7_5x = 2131624259;
    public static final int zhd_312_sty_03_9x = 2131624260;
    public static final int zhd_312_sty_04_10_5x = 2131624261;
    public static final int zhd_312_sty_04_12x = 2131624262;
    public static final int zhd_312_sty_04_3x = 2131624263;
    public static final int zhd_312_sty_04_4_5x = 2131624264;
    public static final int zhd_312_sty_04_6x = 2131624265;
    public static final int zhd_312_sty_04_7_5x = 2131624266;
    public static final int zhd_312_sty_04_9x = 2131624267;
    /**
     * The sty 40 to 44 groups keep the +70 offset from their fhx twins; for example, sty_40_10_5x
     * is 2131624198 + 70 = 2131624268.
     */
    public static final int zhd_312_sty_40_10_5x = 2131624268;
    public static final int zhd_312_sty_40_12x = 2131624269;
    public static final int zhd_312_sty_40_3x = 2131624270;
    public static final int zhd_312_sty_40_4_5x = 2131624271;
    public static final int zhd_312_sty_40_6x = 2131624272;
    public static final int zhd_312_sty_40_7_5x = 2131624273;
    public static final int zhd_312_sty_40_9x = 2131624274;
    public static final int zhd_312_sty_41_10_5x = 2131624275;
    public static final int zhd_312_sty_41_12x = 2131624276;
    public static final int zhd_312_sty_41_3x = 2131624277;
    public static final int zhd_312_sty_41_4_5x = 2131624278;
    public static final int zhd_312_sty_41_6x = 2131624279;
    public static final int zhd_312_sty_41_7_5x = 2131624280;
    public static final int zhd_312_sty_41_9x = 2131624281;
    public static final int zhd_312_sty_42_10_5x = 2131624282;
    public static final int zhd_312_sty_42_12x = 2131624283;
    public static final int zhd_312_sty_42_3x = 2131624284;
    public static final int zhd_312_sty_42_4_5x = 2131624285;
    public static final int zhd_312_sty_42_6x = 2131624286;
    public static final int zhd_312_sty_42_7_5x = 2131624287;
    public static final int zhd_312_sty_42_9x = 2131624288;
    public static final int zhd_312_sty_43_10_5x = 2131624289;
    public static final int zhd_312_sty_43_12x = 2131624290;
    public static final int zhd_312_sty_43_3x = 2131624291;
    public static final int zhd_312_sty_43_4_5x = 2131624292;
    public static final int zhd_312_sty_43_6x = 2131624293;
    public static final int zhd_312_sty_43_7_5x = 2131624294;
    public static final int zhd_312_sty_43_9x = 2131624295;
    public static final int zhd_312_sty_44_10_5x = 2131624296;
    public static final int zhd_312_sty_44_12x = 2131624297;
    public static final int zhd_312_sty_44_3x = 2131624298;
    public static final int zhd_312_sty_44_4_5x = 2131624299;
    public static final int zhd_312_sty_44_6x = 2131624300;
    public static final int zhd_312_sty_44_7_5x = 2131624301;
    public static final int zhd_312_sty_44_9x = 2131624302;
    /**
     * zhd_520_fhx uses the cp_258 suffix set, with more plain entries in between. It runs 00 to 04
     * (35 values from 2131624303), then 1_0 to 3_4 (15), then 40 to 44 (35), then 5_0 to 5_4 (5),
     * each block following the last without gaps.
     */
    public static final int zhd_520_fhx_00_10x = 2131624303;
    public static final int zhd_520_fhx_00_12_5x = 2131624304;
    public static final int zhd_520_fhx_00_15x = 2131624305;
    public static final int zhd_520_fhx_00_17_5x = 2131624306;
    public static final int zhd_520_fhx_00_20x = 2131624307;
    public static final int zhd_520_fhx_00_5x = 2131624308;
    public static final int zhd_520_fhx_00_7_5x = 2131624309;
    public static final int zhd_520_fhx_01_10x = 2131624310;
    public static final int zhd_520_fhx_01_12_5x = 2131624311;
    public static final int zhd_520_fhx_01_15x = 2131624312;
    public static final int zhd_520_fhx_01_17_5x = 2131624313;
    public static final int zhd_520_fhx_01_20x = 2131624314;
    public static final int zhd_520_fhx_01_5x = 2131624315;
    public static final int zhd_520_fhx_01_7_5x = 2131624316;
    public static final int zhd_520_fhx_02_10x = 2131624317;
    public static final int zhd_520_fhx_02_12_5x = 2131624318;
    public static final int zhd_520_fhx_02_15x = 2131624319;
    public static final int zhd_520_fhx_02_17_5x = 2131624320;
    public static final int zhd_520_fhx_02_20x = 2131624321;
    public static final int zhd_520_fhx_02_5x = 2131624322;
    public static final int zhd_520_fhx_02_7_5x = 2131624323;
    public static final int zhd_520_fhx_03_10x = 2131624324;
    public static final int zhd_520_fhx_03_12_5x = 2131624325;
    public static final int zhd_520_fhx_03_15x = 2131624326;
    public static final int zhd_520_fhx_03_17_5x = 2131624327;
    public static final int zhd_520_fhx_03_20x = 2131624328;
    public static final int zhd_520_fhx_03_5x = 2131624329;
    public static final int zhd_520_fhx_03_7_5x = 2131624330;
    public static final int zhd_520_fhx_04_10x = 2131624331;
    public static final int zhd_520_fhx_04_12_5x = 2131624332;
    public static final int zhd_520_fhx_04_15x = 2131624333;
    public static final int zhd_520_fhx_04_17_5x = 2131624334;
    public static final int zhd_520_fhx_04_20x = 2131624335;
    public static final int zhd_520_fhx_04_5x = 2131624336;
    public static final int zhd_520_fhx_04_7_5x = 2131624337;
    /**
     * The 1_x, 2_x and 3_x entries fall between the 04 and 40 groups because '1', '2' and '3' sort
     * after '0' and before '4'. The 40 group therefore starts at 2131624337 + 1 + 15 = 2131624353.
     */
    public static final int zhd_520_fhx_1_0 = 2131624338;
    public static final int zhd_520_fhx_1_1 = 2131624339;
    public static final int zhd_520_fhx_1_2 = 2131624340;
    public static final int zhd_520_fhx_1_3 = 2131624341;
    public static final int zhd_520_fhx_1_4 = 2131624342;
    public static final int zhd_520_fhx_2_0 = 2131624343;
    public static final int zhd_520_fhx_2_1 = 2131624344;
    public static final int zhd_520_fhx_2_2 = 2131624345;
    public static final int zhd_520_fhx_2_3 = 2131624346;
    public static final int zhd_520_fhx_2_4 = 2131624347;
    public static final int zhd_520_fhx_3_0 = 2131624348;
    public static final int zhd_520_fhx_3_1 = 2131624349;
    public static final int zhd_520_fhx_3_2 = 2131624350;
    public static final int zhd_520_fhx_3_3 = 2131624351;
    public static final int zhd_520_fhx_3_4 = 2131624352;
    public static final int zhd_520_fhx_40_10x = 2131624353;
    public static final int zhd_520_fhx_40_12_5x = 2131624354;
    public static final int zhd_520_fhx_40_15x = 2131624355;
    public static final int zhd_520_fhx_40_17_5x = 2131624356;
    public static final int zhd_520_fhx_40_20x = 2131624357;
    public static final int zhd_520_fhx_40_5x = 2131624358;
    public static final int zhd_520_fhx_40_7_5x = 2131624359;
    public static final int zhd_520_fhx_41_10x = 2131624360;
    public static final int zhd_520_fhx_41_12_5x = 2131624361;
    public static final int zhd_520_fhx_41_15x = 2131624362;
    public static final int zhd_520_fhx_41_17_5x = 2131624363;
    public static final int zhd_520_fhx_41_20x = 2131624364;
    public static final int zhd_520_fhx_41_5x = 2131624365;
    public static final int zhd_520_fhx_41_7_5x = 2131624366;
    public static final int zhd_520_fhx_42_10x = 2131624367;
    public static final int zhd_520_fhx_42_12_5x = 2131624368;
    public static final int zhd_520_fhx_42_15x = 2131624369;
    public static final int zhd_520_fhx_42_17_5x = 2131624370;
    public static final int zhd_520_fhx_42_20x = 2131624371;
    public static final int zhd_520_fhx_42_5x = 2131624372;
    public static final int zhd_520_fhx_42_7_5x = 2131624373;
    public static final int zhd_520_fhx_43_10x = 2131624374;
    public static final int zhd_520_fhx_43_12_5x = 2131624375;
    public static final int zhd_520_fhx_43_15x = 2131624376;
    public static final int zhd_520_fhx_43_17_5x = 2131624377;
    public static final int zhd_520_fhx_43_20x = 2131624378;
    public static final int zhd_520_fhx_43_5x = 2131624379;
    public static final int zhd_520_fhx_43_7_5x = 2131624380;
    public static final int zhd_520_fhx_44_10x = 2131624381;
    public static final int zhd_520_fhx_44_12_5x = 2131624382;
    public static final int zhd_520_fhx_44_15x = 2131624383;
    public static final int zhd_520_fhx_44_17_5x = 2131624384;
    public static final int zhd_520_fhx_44_20x = 2131624385;
    public static final int zhd_520_fhx_44_5x = 2131624386;
    public static final int zhd_520_fhx_44_7_5x = 2131624387;
    /**
     * The 5_x entries come after every 44_ field because '5' sorts after '4', so they end the fhx
     * run at 2131624392.
     */
    public static final int zhd_520_fhx_5_0 = 2131624388;
    public static final int zhd_520_fhx_5_1 = 2131624389;
    public static final int zhd_520_fhx_5_2 = 2131624390;
    public static final int zhd_520_fhx_5_3 = 2131624391;
    public static final int zhd_520_fhx_5_4 = 2131624392;
    /**
     * zhd_520_sty begins at 2131624393, 90 above zhd_520_fhx_00_10x, which is the length of the
     * fhx run (70 suffixed plus 20 plain). Each sty field is 90 above the fhx field with matching
     * digits; for example, sty_44_7_5x is 2131624387 + 90 = 2131624477.
     */
    public static final int zhd_520_sty_00_10x = 2131624393;
    public static final int zhd_520_sty_00_12_5x = 2131624394;
    public static final int zhd_520_sty_00_15x = 2131624395;
    public static final int zhd_520_sty_00_17_5x = 2131624396;
    public static final int zhd_520_sty_00_20x = 2131624397;
    public static final int zhd_520_sty_00_5x = 2131624398;
    public static final int zhd_520_sty_00_7_5x = 2131624399;
    public static final int zhd_520_sty_01_10x = 2131624400;
    public static final int zhd_520_sty_01_12_5x = 2131624401;
    public static final int zhd_520_sty_01_15x = 2131624402;
    public static final int zhd_520_sty_01_17_5x = 2131624403;
    public static final int zhd_520_sty_01_20x = 2131624404;
    public static final int zhd_520_sty_01_5x = 2131624405;
    public static final int zhd_520_sty_01_7_5x = 2131624406;
    public static final int zhd_520_sty_02_10x = 2131624407;
    public static final int zhd_520_sty_02_12_5x = 2131624408;
    public static final int zhd_520_sty_02_15x = 2131624409;
    public static final int zhd_520_sty_02_17_5x = 2131624410;
    public static final int zhd_520_sty_02_20x = 2131624411;
    public static final int zhd_520_sty_02_5x = 2131624412;
    public static final int zhd_520_sty_02_7_5x = 2131624413;
    public static final int zhd_520_sty_03_10x = 2131624414;
    public static final int zhd_520_sty_03_12_5x = 2131624415;
    public static final int zhd_520_sty_03_15x = 2131624416;
    public static final int zhd_520_sty_03_17_5x = 2131624417;
    public static final int zhd_520_sty_03_20x = 2131624418;
    public static final int zhd_520_sty_03_5x = 2131624419;
    public static final int zhd_520_sty_03_7_5x = 2131624420;
    public static final int zhd_520_sty_04_10x = 2131624421;
    public static final int zhd_520_sty_04_12_5x = 2131624422;
    public static final int zhd_520_sty_04_15x = 2131624423;
    public static final int zhd_520_sty_04_17_5x = 2131624424;
    public static final int zhd_520_sty_04_20x = 2131624425;
    public static final int zhd_520_sty_04_5x = 2131624426;
    public static final int zhd_520_sty_04_7_5x = 2131624427;
    /**
     * zhd_520_sty_10 to 34 are the fifteen consecutive values 2131624428 to 2131624442. Each is 90
     * above the fhx field that writes the same digits with an underscore between them, as fhx_1_0
     * is at 2131624338.
     */
    public static final int zhd_520_sty_10 = 2131624428;
    public static final int zhd_520_sty_11 = 2131624429;
    public static final int zhd_520_sty_12 = 2131624430;
    public static final int zhd_520_sty_13 = 2131624431;
    public static final int zhd_520_sty_14 = 2131624432;
    public static final int zhd_520_sty_20 = 2131624433;
    public static final int zhd_520_sty_21 = 2131624434;
    public static final int zhd_520_sty_22 = 2131624435;
    public static final int zhd_520_sty_23 = 2131624436;
    public static final int zhd_520_sty_24 = 2131624437;
    public static final int zhd_520_sty_30 = 2131624438;
    public static final int zhd_520_sty_31 = 2131624439;
    public static final int zhd_520_sty_32 = 2131624440;
    public static final int zhd_520_sty_33 = 2131624441;
    public static final int zhd_520_sty_34 = 2131624442;
    /**
     * The sty 40 to 44 groups run from 2131624443 to 2131624477, keeping the offset of 90;
     * sty_40_10x minus fhx_40_10x is 2131624443 - 2131624353.
     */
    public static final int zhd_520_sty_40_10x = 2131624443;
    public static final int zhd_520_sty_40_12_5x = 2131624444;
    public static final int zhd_520_sty_40_15x = 2131624445;
    public static final int zhd_520_sty_40_17_5x = 2131624446;
    public static final int zhd_520_sty_40_20x = 2131624447;
    public static final int zhd_520_sty_40_5x = 2131624448;
    public static final int zhd_520_sty_40_7_5x = 2131624449;
    public static final int zhd_520_sty_41_10x = 2131624450;
    public static final int zhd_520_sty_41_12_5x = 2131624451;
    public static final int zhd_520_sty_41_15x = 2131624452;
    public static final int zhd_520_sty_41_17_5x = 2131624453;
    public static final int zhd_520_sty_41_20x = 2131624454;
    public static final int zhd_520_sty_41_5x = 2131624455;
    public static final int zhd_520_sty_41_7_5x = 2131624456;
    public static final int zhd_520_sty_42_10x = 2131624457;
    public static final int zhd_520_sty_42_12_5x = 2131624458;
    public static final int zhd_520_sty_42_15x = 2131624459;
    public static final int zhd_520_sty_42_17_5x = 2131624460;
    public static final int zhd_520_sty_42_20x = 2131624461;
    public static final int zhd_520_sty_42_5x = 2131624462;
    public static final int zhd_520_sty_42_7_5x = 2131624463;
    public static final int zhd_520_sty_43_10x = 2131624464;
    public static final int zhd_520_sty_43_12_5x = 2131624465;
    public static final int zhd_520_sty_43_15x = 2131624466;
    public static final int zhd_520_sty_43_17_5x = 2131624467;
    public static final int zhd_520_sty_43_20x = 2131624468;
    public static final int zhd_520_sty_43_5x = 2131624469;
    public static final int zhd_520_sty_43_7_5x = 2131624470;
    public static final int zhd_520_sty_44_10x = 2131624471;
    public static final int zhd_520_sty_44_12_5x = 2131624472;
    public static final int zhd_520_sty_44_15x = 2131624473;
    public static final int zhd_520_sty_44_17_5x = 2131624474;
    public static final int zhd_520_sty_44_20x = 2131624475;
    public static final int zhd_520_sty_44_5x = 2131624476;
    public static final int zhd_520_sty_44_7_5x = 2131624477;
    /**
     * zhd_520_sty_50 to 54 are the last five values, 2131624478 to 2131624482, and the highest in
     * the class. Each is 90 above zhd_520_fhx_5_0 to 5_4.
     */
    public static final int zhd_520_sty_50 = 2131624478;
    public static final int zhd_520_sty_51 = 2131624479;
    public static final int zhd_520_sty_52 = 2131624480;
    public static final int zhd_520_sty_53 = 2131624481;
    public static final int zhd_520_sty_54 = 2131624482;
}
