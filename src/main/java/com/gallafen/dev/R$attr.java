/*
 * Declares the integer ids of custom view attributes, one per field, which R$styleable gathers
 * into per-view arrays. The values are fixed constants that only match the resource table built
 * with them, so code should refer to the fields by name and never copy the numbers.
 */
package com.gallafen.dev;

public final class R$attr {
  /**
   * circle_radius, data_stroke_width, the line_, margin_, x_ and y_ fields, rect_background_color
   * and unit_color all belong to the HistoryChartView array in R$styleable.
   */
  public static final int circle_radius=2130968786;

  /**
   * clipBorderWidth, clipType and mHorizontalPadding make up the ClipViewLayout array.
   */
  public static final int clipBorderWidth=2130968790;

  public static final int clipType=2130968791;

  public static final int data_stroke_width=2130968891;

  public static final int first_data_line_color=2130968985;

  public static final int line_color=2130969174;

  public static final int line_stroke_width=2130969175;

  public static final int mHorizontalPadding=2130969212;

  public static final int margin_bottom=2130969213;

  public static final int margin_left=2130969214;

  public static final int margin_right=2130969215;

  public static final int margin_top=2130969216;

  /**
   * The six miv_ fields form the MovingImageView array. movingImageViewStyle, further down, is the
   * only member of MovingImageViewTheme.
   */
  public static final int miv_load_on_create=2130969263;

  public static final int miv_max_relative_size=2130969264;

  public static final int miv_min_relative_offset=2130969265;

  public static final int miv_repetitions=2130969266;

  public static final int miv_speed=2130969267;

  public static final int miv_start_delay=2130969268;

  /**
   * The mn_ fields are split between two arrays. The progressbar, background_progressbar and
   * mn_progress fields go to HudCircularProgressBar. The bar, rim, radius and spin fields, along
   * with mn_linearProgress and mn_progressIndeterminate, go to HudProgressWheel.
   */
  public static final int mn_background_progressbar_color=2130969269;

  public static final int mn_background_progressbar_width=2130969270;

  public static final int mn_barColor=2130969271;

  public static final int mn_barSpinCycleTime=2130969272;

  public static final int mn_barWidth=2130969273;

  public static final int mn_circleRadius=2130969274;

  public static final int mn_fillRadius=2130969275;

  public static final int mn_linearProgress=2130969276;

  public static final int mn_progress=2130969277;

  public static final int mn_progressIndeterminate=2130969278;

  public static final int mn_progressbar_color=2130969279;

  public static final int mn_progressbar_width=2130969280;

  public static final int mn_rimColor=2130969281;

  public static final int mn_rimWidth=2130969282;

  public static final int mn_spinSpeed=2130969283;

  public static final int movingImageViewStyle=2130969311;

  public static final int rect_background_color=2130969396;

  /**
   * The three rvp_ fields form the RecyclerViewPager array.
   */
  public static final int rvp_flingFactor=2130969411;

  public static final int rvp_singlePageFling=2130969412;

  public static final int rvp_triggerOffset=2130969413;

  public static final int second_data_line_color=2130969426;

  /**
   * select_text_size and un_select_text_size join two framework attributes in HistoryModeView.
   */
  public static final int select_text_size=2130969428;

  /**
   * slide_button is the only custom member of SlideSwitchView; its other three members are
   * framework attributes.
   */
  public static final int slide_button=2130969457;

  public static final int themeColor=2130969567;

  /**
   * tip_one_text and tip_two_text are the custom members of HistoryTipsView.
   */
  public static final int tip_one_text=2130969588;

  public static final int tip_two_text=2130969589;

  public static final int un_select_text_size=2130969633;

  public static final int unit_color=2130969634;

  /**
   * The five whorlview_ fields make up the whorlview_style array.
   */
  public static final int whorlview_circle_colors=2130969679;

  public static final int whorlview_circle_speed=2130969680;

  public static final int whorlview_parallax=2130969681;

  public static final int whorlview_strokeWidth=2130969682;

  public static final int whorlview_sweepAngle=2130969683;

  public static final int widgetBackground=2130969684;

  public static final int widgetBackgroundDark=2130969685;

  public static final int widgetBackgroundTitle=2130969686;

  public static final int x_first_point_offset=2130969697;

  public static final int x_unit_text=2130969698;

  public static final int x_unit_text_size=2130969699;

  public static final int xlabel_text_size=2130969700;

  public static final int y1_unit_text=2130969701;

  public static final int y2_unit_text=2130969702;

  public static final int y_unit_text_size=2130969703;

  public static final int ylabel_text_size=2130969707;
}
