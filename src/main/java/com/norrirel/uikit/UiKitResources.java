package com.norrirel.uikit;

/**
 * Holds the numeric ids of this library's resources, grouped by type, along with the attribute
 * arrays and indexes used to read styled attributes. Every value must equal what the resource
 * build assigns to the same name. A value changed by hand here would make lookups resolve a
 * different resource, or none at all.
 */
public final class UiKitResources {
  /**
   * Attribute ids. Declaration order here is not id order, and the styleable arrays follow id
   * order. One attribute can feed several arrays: ratio (0x7f010004) appears in
   * DrawableTagHintImageView, GradientImageView and SquareImageView. Changing its id means
   * updating each of those arrays.
   */
  public static final class Attr {
    public static final int alertIcon = 0x7f010023;
    public static final int alertBackgroundColor = 0x7f010024;
    public static final int alertTitle = 0x7f010025;
    public static final int alertText = 0x7f010026;
    /**
     * AlertStyle lies outside the 0x7f010023 to 0x7f010026 run used by the Alert array. It is read
     * only through the separate single-entry Alerter array.
     */
    public static final int alertStyle = 0x7f01002c;
    public static final int heightRatio = 0x7f010002;
    /**
     * 宽高比
     */
    public static final int ratio = 0x7f010004;
    public static final int svgBackground = 0x7f010005;
    public static final int svgSrc = 0x7f010126;
    public static final int svgDrawableLeft = 0x7f010127;
    public static final int svgDrawableTop = 0x7f010128;
    public static final int svgDrawableRight = 0x7f010129;
    public static final int svgDrawableBottom = 0x7f01012a;
    public static final int scrollview_maxHeight = 0x7f01011b;
    public static final int startColor = 0x7f010103;
    public static final int centerColor = 0x7f010104;
    public static final int endColor = 0x7f010105;
    public static final int startPos = 0x7f010106;
    public static final int centerPos = 0x7f010107;
    public static final int endPos = 0x7f010108;
    public static final int gradientLen = 0x7f010109;
    public static final int direction = 0x7f01010a;
    public static final int letterSpacing = 0x7f01010b;
    public static final int dot_drawable = 0x7f010131;
    public static final int item_margin = 0x7f010132;
    public static final int ptr_header = 0x7f010137;
    /**
     * This id is lower than ptr_header and is not part of PtrFrameLayout. It is read only through
     * PtrClassicHeader.
     */
    public static final int ptr_rotate_ani_time = 0x7f010136;
    public static final int ptr_content = 0x7f010138;
    public static final int ptr_resistance = 0x7f010139;
    public static final int ptr_ratio_of_header_height_to_refresh = 0x7f01013a;
    public static final int ptr_duration_to_close = 0x7f01013b;
    public static final int ptr_duration_to_close_header = 0x7f01013c;
    public static final int ptr_pull_to_fresh = 0x7f01013d;
    public static final int ptr_keep_header_when_refresh = 0x7f01013e;
    public static final int ptr_header_layout = 0x7f01013f;
    public static final int ptr_header_offset = 0x7f010140;
    public static final int ptr_offset_keep_header_while_loading = 0x7f010141;
    public static final int ptr_offset_to_refresh = 0x7f010142;
    public static final int ptr_pin_content = 0x7f010143;
    public static final int ptr_pin_header = 0x7f010144;
    public static final int ptr_header_bring_front = 0x7f010145;
    public static final int ptr_drag_up_height = 0x7f010146;
    public static final int ptr_footer_layout = 0x7f010147;
    public static final int ptr_footer_offset = 0x7f010148;
    public static final int ptr_drag_up_max_height = 0x7f010149;
    public static final int circle_borderWidth = 0x7f0100b2;
    public static final int circle_borderColor = 0x7f0100b3;
    public static final int circle_shadowWidth = 0x7f0100b4;
    public static final int circle_shadowX = 0x7f0100b5;
    public static final int circle_shadowY = 0x7f0100b6;
    public static final int circle_shadowColor = 0x7f0100b7;
    public static final int circle_pressPinchRadius = 0x7f0100b8;
    public static final int tagPosition = 0x7f010006;
    public static final int tagSrc = 0x7f0100dc;
    public static final int showTag = 0x7f0100dd;
    public static final int maskColor = 0x7f0100de;
    public static final int showMask = 0x7f0100df;
    public static final int forceShowMask = 0x7f0100e0;
    public static final int aspectRatioWidth = 0x7f0100e9;
    public static final int aspectRatioHeight = 0x7f0100ea;
    /**
     * ImgBorderWidth is declared before cornerRadius, but cornerRadius has the lower id
     * (0x7f01014e). So in RoundImageView, cornerRadius is index 0 and imgBorderWidth is index 1.
     */
    public static final int imgBorderWidth = 0x7f01014f;
    public static final int cornerRadius = 0x7f01014e;
    public static final int shape = 0x7f010151;
    public static final int imgBorderColor = 0x7f010150;
    public static final int shadowRadius = 0x7f010152;
    public static final int shadowMoveX = 0x7f010153;
    public static final int shadowMoveY = 0x7f010154;
    public static final int shadowColor = 0x7f010155;
    public static final int fillTextColor = 0x7f0100a3;
    public static final int strokeTextColor = 0x7f0100a4;
    public static final int fillStyleBackground = 0x7f0100a5;
    public static final int strokeStyleBackground = 0x7f0100a6;
    public static final int textview_position = 0x7f01017d;
    public static final int vo_resistance = 0x7f0101a1;
    public static final int vo_ratio_of_header_height_to_refresh = 0x7f0101a2;
    public static final int vo_duration_to_close = 0x7f0101a3;
    public static final int vo_pull_to_fresh = 0x7f0101a4;
    public static final int vo_keep_header_when_refresh = 0x7f0101a5;
    public static final int vo_header_offset = 0x7f0101a6;
    public static final int vo_offset_keep_header_while_loading = 0x7f0101a7;
    public static final int vo_offset_to_refresh = 0x7f0101a8;
    public static final int vo_down_pos = 0x7f0101a9;
    /**
     * Vo_content is declared last yet has the lowest vo_ id (0x7f0101a0). That is why
     * ViewOffsetLayout_vo_content is index 0 and vo_resistance is index 1.
     */
    public static final int vo_content = 0x7f0101a0;
    public static final int seekBarRotation = 0x7f01019a;
    public static final int isDropDownStyle = 0x7f0101aa;
    public static final int isOnBottomStyle = 0x7f0101ab;
    public static final int isAutoLoadOnBottom = 0x7f0101ac;
  }

  public static final class Drawable {
    public static final int alert_edit_dialog_bg = 0x7f02004b;
    public static final int alert_edit_text = 0x7f02004c;
    public static final int alert_edit_text_bg = 0x7f02004d;
    public static final int bg_toast = 0x7f020059;
    public static final int bottom_loading_animation = 0x7f02005a;
    public static final int expand_top_mask = 0x7f02006c;
    public static final int expandable_icon_arrow_down = 0x7f02006d;
    public static final int expandable_icon_arrow_down_double = 0x7f02006e;
    public static final int expandable_icon_arrow_up = 0x7f02006f;
    public static final int expandable_icon_arrow_up_double = 0x7f020070;
    public static final int input_icon_clear = 0x7f02007a;
    public static final int loading_point_1 = 0x7f02007d;
    public static final int loading_point_2 = 0x7f02007e;
    public static final int loading_point_3 = 0x7f02007f;
    public static final int r2_push_comment_bg_img = 0x7f020087;
    public static final int toast_bg_black = 0x7f0200a1;
  }

  /**
   * View and value ids. Ids are compared by value, so each name must keep a value distinct from
   * the others in this class; all values shown differ.
   */
  public static final class Id {
    /**
     * 左
     */
    public static final int left = 0x7f0e0049;
    /**
     * 右
     */
    public static final int right = 0x7f0e004a;
    /**
     * 上
     */
    public static final int top = 0x7f0e004c;
    /**
     * 底部
     */
    public static final int bottom = 0x7f0e0044;
    public static final int center = 0x7f0e002d;
    /**
     * 左上
     */
    public static final int left_up = 0x7f0e002f;
    /**
     * 右上
     */
    public static final int right_up = 0x7f0e0031;
    /**
     * 左下
     */
    public static final int left_bottom = 0x7f0e002e;
    /**
     * 右下
     */
    public static final int right_bottom = 0x7f0e0030;
    public static final int round = 0x7f0e0065;
    public static final int circle = 0x7f0e0064;
    /**
     * 顺时针旋转270度
     */
    public static final int CW270 = 0x7f0e0068;
    /**
     * 顺时针旋转90度
     */
    public static final int CW90 = 0x7f0e0069;
    public static final int list_footer = 0x7f0e00c3;
    public static final int drop_down_list_footer_button = 0x7f0e00c4;
    public static final int bottom_loading_animation_view = 0x7f0e00c5;
    public static final int listview_padding = 0x7f0e00c6;
    public static final int root_layout = 0x7f0e00d6;
    public static final int btn_dialog_negative = 0x7f0e00a1;
    public static final int btn_dialog_positive = 0x7f0e00a2;
    public static final int flAlertBackground = 0x7f0e0099;
    public static final int innerContainer = 0x7f0e009b;
    public static final int ivBackground = 0x7f0e009a;
    public static final int ivIcon = 0x7f0e009c;
    public static final int page_indicator_selected = 0x7f0e001f;
    public static final int page_indicator_unselected = 0x7f0e0020;
    public static final int status_bar = 0x7f0e0025;
    public static final int tvSummary = 0x7f0e009e;
    public static final int tvTitle = 0x7f0e009d;
    public static final int tv_dialog_input = 0x7f0e00a0;
    public static final int tv_dialog_title = 0x7f0e009f;
  }

  public static final class Layout {
    public static final int alerter_alert_view = 0x7f040019;
    public static final int alerter_input_layout = 0x7f04001a;
    public static final int drop_down_list_footer = 0x7f04002f;
    public static final int toast_animation = 0x7f040090;
  }

  public static final class Dimen {
    public static final int alerter_activity_horizontal_margin = 0x7f09004d;
    public static final int alerter_activity_vertical_margin = 0x7f09004e;
    public static final int alerter_alert_height = 0x7f09004f;
    public static final int alerter_alert_icn_size = 0x7f090050;
    public static final int alerter_alert_negative_margin_top = 0x7f090051;
    public static final int alerter_alert_padding = 0x7f090052;
    public static final int alerter_padding_default = 0x7f090053;
    public static final int alerter_padding_half = 0x7f090054;
    public static final int alerter_padding_small = 0x7f090055;
    public static final int alerter_text_medium = 0x7f090056;
    public static final int alerter_text_small = 0x7f090057;
    public static final int toast_title2_text_size = 0x7f0900e8;
    public static final int slideshow_indicator_item_margin = 0x7f0900da;
    public static final int tab_max_width = 0x7f0900dc;
    public static final int tab_bottom_divider_height = 0x7f0900db;
    public static final int tab_text_size = 0x7f0900dd;
    public static final int toast_title1_text_size = 0x7f0900e7;
    public static final int toast_y_offset = 0x7f0900e9;
  }

  public static final class Anim {
    public static final int alerter_pulse = 0x7f05000a;
    public static final int alerter_slide_in_from_top = 0x7f05000b;
    public static final int alerter_slide_out_to_top = 0x7f05000c;
    public static final int interpolator_slight_accelerate_decelerate = 0x7f050013;
  }

  /**
   * This nested class is named String, so inside UiKitResources an unqualified String means this
   * class and not java.lang.String. Any code added to this file must write java.lang.String to
   * mean text. Callers writing UiKitResources.String are unaffected.
   */
  public static final class String {
    public static final int app_name = 0x7f070023;
    public static final int account_input_rule_password = 0x7f07001e;
    public static final int label_game_img_wall = 0x7f070078;
    public static final int lib_name = 0x7f070079;
    public static final int load_more_fail_and_retry = 0x7f07007d;
    public static final int drop_down_list_footer_loading_text = 0x7f070051;
    public static final int drop_down_list_footer_no_more_text = 0x7f070052;
    public static final int drop_down_list_footer_default_text = 0x7f070050;
    public static final int msg_alert_cleared = 0x7f070087;
    public static final int msg_no_alert_showing = 0x7f070088;
  }

  /**
   * Each array lists attribute ids in ascending order. Each Name_attr constant is the position of
   * that attribute in its array, which is also its index in the TypedArray returned by
   * obtainStyledAttributes(set, Name). Adding or removing an id shifts every later index, so an
   * array and its constants must change together. Worked number: in RoundImageView, shape is
   * 0x7f010151, the fourth id, so RoundImageView_shape is 3.
   */
  public static final class Styleable {
    public static final int Alert_alertIcon = 0;
    public static final int Alert_alertBackgroundColor = 1;
    public static final int Alert_alertTitle = 2;
    public static final int Alert_alertText = 3;
    /**
     * Indexes 0 to 3 follow alertIcon, alertBackgroundColor, alertTitle and alertText, whose ids
     * run 0x7f010023 to 0x7f010026.
     */
    public static final int[] Alert = { 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026 };
    /**
     * <p>Attributes that can be used with a Alerter.
     * <p>Includes the following attributes:
     * <table>
     * <tr>
     * <th>Attribute</th>
     * </tr>
     * <tr>
     * <td><code>{@link #Alerter_alertStyle com.norrirel.uikit:alertStyle}</code></td>
     * </tr>
     * </table>
     * @see #Alerter_alertStyle
     */
    public static final int[] Alerter = { 0x7f01002c };
    /**
     * <p>This symbol is the offset where the {@link Attr#alertStyle}
     * attribute's value can be found in the {@link #Alerter} array.
     * @attr name com.norrirel.uikit:alertStyle
     */
    public static final int Alerter_alertStyle = 0;
    public static final int ButtonTextView_fillTextColor = 0;
    public static final int ButtonTextView_strokeTextColor = 1;
    public static final int ButtonTextView_fillStyleBackground = 2;
    public static final int ButtonTextView_strokeStyleBackground = 3;
    /**
     * Four entries, ids 0x7f0100a3 to 0x7f0100a6: the two text colours at indexes 0 and 1, then
     * the two backgrounds at 2 and 3.
     */
    public static final int[] ButtonTextView = { 0x7f0100a3, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6 };
    public static final int CircleImageView_circle_borderWidth = 0;
    public static final int CircleImageView_circle_borderColor = 1;
    public static final int CircleImageView_circle_shadowWidth = 2;
    public static final int CircleImageView_circle_shadowX = 3;
    public static final int CircleImageView_circle_shadowY = 4;
    public static final int CircleImageView_circle_shadowColor = 5;
    public static final int CircleImageView_circle_pressPinchRadius = 6;
    /**
     * Seven entries, ids 0x7f0100b2 to 0x7f0100b8, at indexes 0 to 6 in declaration order.
     */
    public static final int[] CircleImageView = { 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8 };
    /**
     * Ratio is index 0 here because its id, 0x7f010004, is the smallest in this array. In
     * GradientImageView and SquareImageView the same attribute is index 1, because heightRatio
     * (0x7f010002) comes first. Always use the constant that belongs to the array passed in.
     */
    public static final int DrawableTagHintImageView_ratio = 0;
    /**
     * <p>标签位置
     */
    public static final int DrawableTagHintImageView_tagPosition = 1;
    /**
     * <p>标签图标id
     */
    public static final int DrawableTagHintImageView_tagSrc = 2;
    /**
     * <p>是否显示标签
     */
    public static final int DrawableTagHintImageView_showTag = 3;
    /**
     * <p>遮罩颜色
     */
    public static final int DrawableTagHintImageView_maskColor = 4;
    /**
     * <p>遮罩
     */
    public static final int DrawableTagHintImageView_showMask = 5;
    /**
     * <p>强制显示
     */
    public static final int DrawableTagHintImageView_forceShowMask = 6;
    /**
     * TagPosition (0x7f010006) sorts between ratio and tagSrc, so it is index 1 even though its id
     * is far from the other tag attributes, which start at 0x7f0100dc.
     */
    public static final int[] DrawableTagHintImageView = { 0x7f010004, 0x7f010006, 0x7f0100dc, 0x7f0100dd, 0x7f0100de, 0x7f0100df, 0x7f0100e0 };
    /**
     * <p>Attributes that can be used with a FixedAspectRatioFrameLayout.
     * <p>Includes the following attributes:
     * <table>
     * <tr>
     * <th>Attribute</th>
     * </tr>
     * <tr>
     * <td><code>{@link #FixedAspectRatioFrameLayout_aspectRatioWidth com.norrirel.uikit:aspectRatioWidth}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #FixedAspectRatioFrameLayout_aspectRatioHeight com.norrirel.uikit:aspectRatioHeight}</code></td>
     * </tr>
     * </table>
     * @see #FixedAspectRatioFrameLayout_aspectRatioHeight
     * @see #FixedAspectRatioFrameLayout_aspectRatioWidth
     */
    public static final int[] FixedAspectRatioFrameLayout = { 0x7f0100e9, 0x7f0100ea };
    /**
     * <p>This symbol is the offset where the {@link Attr#aspectRatioHeight}
     * attribute's value can be found in the {@link #FixedAspectRatioFrameLayout} array.
     * <p>比例height
     * @attr name com.norrirel.uikit:aspectRatioHeight
     */
    public static final int FixedAspectRatioFrameLayout_aspectRatioHeight = 1;
    /**
     * <p>This symbol is the offset where the {@link Attr#aspectRatioWidth}
     * attribute's value can be found in the {@link #FixedAspectRatioFrameLayout} array.
     * <p>比例width
     * @attr name com.norrirel.uikit:aspectRatioWidth
     */
    public static final int FixedAspectRatioFrameLayout_aspectRatioWidth = 0;
    /**
     * The constants are declared out of order, but the values match the array: heightRatio
     * (0x7f010002) is index 0, ratio (0x7f010004) is index 1, and the gradient attributes take 2
     * to 9.
     */
    public static final int GradientImageView_ratio = 1;
    public static final int GradientImageView_heightRatio = 0;
    public static final int GradientImageView_startColor = 2;
    public static final int GradientImageView_centerColor = 3;
    public static final int GradientImageView_endColor = 4;
    public static final int GradientImageView_startPos = 5;
    public static final int GradientImageView_centerPos = 6;
    public static final int GradientImageView_endPos = 7;
    public static final int GradientImageView_gradientLen = 8;
    public static final int GradientImageView_direction = 9;
    public static final int[] GradientImageView = { 0x7f010002, 0x7f010004, 0x7f010103, 0x7f010104, 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108, 0x7f010109, 0x7f01010a };
    /**
     * <p>This symbol is the offset where the {@link Attr#letterSpacing}
     * attribute's value can be found in the {@link #LetterSpacingTextView} array.
     * @attr name com.norrirel.uikit:letterSpacing
     */
    public static final int LetterSpacingTextView_letterSpacing = 0;
    /**
     * Single-entry array, so letterSpacing is always index 0.
     */
    public static final int[] LetterSpacingTextView = { 0x7f01010b };
    public static final int MaxHeightScrollView_scrollview_maxHeight = 0;
    public static final int[] MaxHeightScrollView = { 0x7f01011b };
    /**
     * <code>android:numColumns</code>
     */
    public static final int NGLineBreakLayout_android_numColumns = 3;
    /**
     * <code>android:gravity</code>
     */
    public static final int NGLineBreakLayout_android_gravity = 0;
    /**
     * <code>android:horizontalSpacing</code>
     */
    public static final int NGLineBreakLayout_android_horizontalSpacing = 1;
    /**
     * <code>android:verticalSpacing</code>
     */
    public static final int NGLineBreakLayout_android_verticalSpacing = 2;
    /**
     * <code>android:maxLines</code>
     */
    public static final int NGLineBreakLayout_android_maxLines = 5;
    /**
     * <code>android:divider</code>
     */
    public static final int NGLineBreakLayout_android_divider = 4;
    /**
     * These six are android: framework attributes, not library ones, kept in ascending id order.
     * The indexes follow that id order, not the order declared above: gravity 0, horizontalSpacing
     * 1, verticalSpacing 2, numColumns 3, divider 4, maxLines 5.
     */
    public static final int[] NGLineBreakLayout = { 0x010100af, 0x01010114, 0x01010115, 0x01010118, 0x01010129, 0x01010153 };
    /**
     * SvgBackground (0x7f010005) is the first entry in NGView, NGSVGImageView and NGTextView, so
     * its index is 0 in all three. Any further svg attribute in those arrays starts at index 1.
     */
    public static final int NGView_svgBackground = 0;
    public static final int[] NGView = { 0x7f010005 };

    public static final int NGSVGImageView_svgBackground = 0;
    public static final int NGSVGImageView_svgSrc = 1;
    /**
     * SvgSrc (0x7f010126) sorts after svgBackground, so it is index 1.
     */
    public static final int[] NGSVGImageView = { 0x7f010005, 0x7f010126 };
    /**
     * <p>This symbol is the offset where the {@link Attr#svgBackground}
     * attribute's value can be found in the {@link #NGTextView} array.
     * @attr name com.norrirel.uikit:svgBackground
     */
    public static final int NGTextView_svgBackground = 0;
    /**
     * <p>This symbol is the offset where the {@link Attr#svgDrawableTop}
     * attribute's value can be found in the {@link #NGTextView} array.
     * @attr name com.norrirel.uikit:svgDrawableTop
     */
    public static final int NGTextView_svgDrawableTop = 2;
    /**
     * <p>This symbol is the offset where the {@link Attr#svgDrawableBottom}
     * attribute's value can be found in the {@link #NGTextView} array.
     * @attr name com.norrirel.uikit:svgDrawableBottom
     */
    public static final int NGTextView_svgDrawableBottom = 4;
    /**
     * <p>This symbol is the offset where the {@link Attr#svgDrawableRight}
     * attribute's value can be found in the {@link #NGTextView} array.
     * @attr name com.norrirel.uikit:svgDrawableRight
     */
    public static final int NGTextView_svgDrawableRight = 3;
    /**
     * <p>This symbol is the offset where the {@link Attr#svgDrawableLeft}
     * attribute's value can be found in the {@link #NGTextView} array.
     * @attr name com.norrirel.uikit:svgDrawableLeft
     */
    public static final int NGTextView_svgDrawableLeft = 1;
    /**
     * The side drawables take indexes left 1, top 2, right 3, bottom 4, following their ids
     * 0x7f010127 to 0x7f01012a.
     */
    public static final int[] NGTextView = { 0x7f010005, 0x7f010127, 0x7f010128, 0x7f010129, 0x7f01012a };
    /**
     * This is written in hex like the ids, but it is an array index: 0x00000000 is simply 0, and
     * 0x00000001 is 1. The same holds for the other hex-written indexes below.
     */
    public static final int PageIndicator_dot_drawable = 0x00000000;
    public static final int PageIndicator_item_margin = 0x00000001;
    public static final int[] PageIndicator = { 0x7f010131, 0x7f010132 };
    /**
     * PtrClassicHeader is a single-entry array, so ptr_rotate_ani_time is index 0 here and never
     * appears in PtrFrameLayout.
     */
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0x00000000;
    public static final int[] PtrClassicHeader = { 0x7f010136 };
    /**
     * The array has 19 entries, one per id from 0x7f010137 to 0x7f010149, so the indexes run 0 to
     * 18. Ptr_header and ptr_content take 0 and 1.
     */
    public static final int PtrFrameLayout_ptr_header = 0;
    public static final int PtrFrameLayout_ptr_content = 1;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_resistance}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_resistance
     */
    public static final int PtrFrameLayout_ptr_resistance = 2;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_ratio_of_header_height_to_refresh}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_ratio_of_header_height_to_refresh
     */
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_duration_to_close}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_duration_to_close
     */
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_duration_to_close_header}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_duration_to_close_header
     */
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_pull_to_fresh}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_pull_to_fresh
     */
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_keep_header_when_refresh}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_keep_header_when_refresh
     */
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_header_layout}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_header_layout
     */
    public static final int PtrFrameLayout_ptr_header_layout = 8;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_header_offset}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_header_offset
     */
    public static final int PtrFrameLayout_ptr_header_offset = 9;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_offset_keep_header_while_loading}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_offset_keep_header_while_loading
     */
    public static final int PtrFrameLayout_ptr_offset_keep_header_while_loading = 10;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_offset_to_refresh}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_offset_to_refresh
     */
    public static final int PtrFrameLayout_ptr_offset_to_refresh = 11;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_pin_content}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_pin_content
     */
    public static final int PtrFrameLayout_ptr_pin_content = 12;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_pin_header}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_pin_header
     */
    public static final int PtrFrameLayout_ptr_pin_header = 13;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_header_bring_front}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_header_bring_front
     */
    public static final int PtrFrameLayout_ptr_header_bring_front = 14;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_drag_up_height}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_drag_up_height
     */
    public static final int PtrFrameLayout_ptr_drag_up_height = 15;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_footer_layout}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_footer_layout
     */
    public static final int PtrFrameLayout_ptr_footer_layout = 16;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_footer_offset}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_footer_offset
     */
    public static final int PtrFrameLayout_ptr_footer_offset = 17;
    /**
     * <p>This symbol is the offset where the {@link Attr#ptr_drag_up_max_height}
     * attribute's value can be found in the {@link #PtrFrameLayout} array.
     * @attr name com.norrirel.uikit:ptr_drag_up_max_height
     */
    public static final int PtrFrameLayout_ptr_drag_up_max_height = 18;
    /**
     * <p>Attributes that can be used with a PtrFrameLayout.
     * <p>Includes the following attributes:
     * <table>
     * <tr>
     * <th>Attribute</th>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_header com.norrirel.uikit:ptr_header}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_content com.norrirel.uikit:ptr_content}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_resistance com.norrirel.uikit:ptr_resistance}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_ratio_of_header_height_to_refresh com.norrirel.uikit:ptr_ratio_of_header_height_to_refresh}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_duration_to_close com.norrirel.uikit:ptr_duration_to_close}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_duration_to_close_header com.norrirel.uikit:ptr_duration_to_close_header}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_pull_to_fresh com.norrirel.uikit:ptr_pull_to_fresh}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_keep_header_when_refresh com.norrirel.uikit:ptr_keep_header_when_refresh}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_header_layout com.norrirel.uikit:ptr_header_layout}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_header_offset com.norrirel.uikit:ptr_header_offset}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_offset_keep_header_while_loading com.norrirel.uikit:ptr_offset_keep_header_while_loading}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_offset_to_refresh com.norrirel.uikit:ptr_offset_to_refresh}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_pin_content com.norrirel.uikit:ptr_pin_content}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_pin_header com.norrirel.uikit:ptr_pin_header}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_header_bring_front com.norrirel.uikit:ptr_header_bring_front}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_drag_up_height com.norrirel.uikit:ptr_drag_up_height}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_footer_layout com.norrirel.uikit:ptr_footer_layout}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_footer_offset com.norrirel.uikit:ptr_footer_offset}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #PtrFrameLayout_ptr_drag_up_max_height com.norrirel.uikit:ptr_drag_up_max_height}</code></td>
     * </tr>
     * </table>
     * @see #PtrFrameLayout_ptr_content
     * @see #PtrFrameLayout_ptr_drag_up_height
     * @see #PtrFrameLayout_ptr_drag_up_max_height
     * @see #PtrFrameLayout_ptr_duration_to_close
     * @see #PtrFrameLayout_ptr_duration_to_close_header
     * @see #PtrFrameLayout_ptr_footer_layout
     * @see #PtrFrameLayout_ptr_footer_offset
     * @see #PtrFrameLayout_ptr_header
     * @see #PtrFrameLayout_ptr_header_bring_front
     * @see #PtrFrameLayout_ptr_header_layout
     * @see #PtrFrameLayout_ptr_header_offset
     * @see #PtrFrameLayout_ptr_keep_header_when_refresh
     * @see #PtrFrameLayout_ptr_offset_keep_header_while_loading
     * @see #PtrFrameLayout_ptr_offset_to_refresh
     * @see #PtrFrameLayout_ptr_pin_content
     * @see #PtrFrameLayout_ptr_pin_header
     * @see #PtrFrameLayout_ptr_pull_to_fresh
     * @see #PtrFrameLayout_ptr_ratio_of_header_height_to_refresh
     * @see #PtrFrameLayout_ptr_resistance
     */
    public static final int[] PtrFrameLayout = {
        0x7f010137, 0x7f010138, 0x7f010139, 0x7f01013a,
        0x7f01013b, 0x7f01013c, 0x7f01013d, 0x7f01013e,
        0x7f01013f, 0x7f010140, 0x7f010141, 0x7f010142,
        0x7f010143, 0x7f010144, 0x7f010145, 0x7f010146,
        0x7f010147, 0x7f010148, 0x7f010149
    };
    /**
     * These indexes follow id order, not the order in Attr: cornerRadius 0, imgBorderWidth 1,
     * imgBorderColor 2, shape 3, then the shadow attributes 4 to 7.
     */
    public static final int RoundImageView_cornerRadius = 0x00000000;
    public static final int RoundImageView_imgBorderWidth = 0x00000001;
    public static final int RoundImageView_imgBorderColor = 0x00000002;
    public static final int RoundImageView_shape = 0x00000003;
    public static final int RoundImageView_shadowRadius = 0x00000004;
    public static final int RoundImageView_shadowMoveX = 0x00000005;
    public static final int RoundImageView_shadowMoveY = 0x00000006;
    public static final int RoundImageView_shadowColor = 0x00000007;
    /**
     * Eight entries, ids 0x7f01014e to 0x7f010155.
     */
    public static final int[] RoundImageView = {
        0x7f01014e, 0x7f01014f, 0x7f010150, 0x7f010151,
        0x7f010152, 0x7f010153, 0x7f010154, 0x7f010155
    };
    /**
     * These are the same two attributes as the first two in GradientImageView, with the same
     * indexes.
     */
    public static final int SquareImageView_heightRatio = 0;
    public static final int SquareImageView_ratio = 1;
    public static final int[] SquareImageView = { 0x7f010002, 0x7f010004 };
    /**
     * Single-entry array, so textview_position is always index 0.
     */
    public static final int TextAutoFitLinearLayout_textview_position = 0x00000000;
    public static final int[] TextAutoFitLinearLayout = { 0x7f01017d };
    /**
     * Single-entry array, so seekBarRotation is always index 0.
     */
    public static final int VerticalSeekBar_seekBarRotation = 0x00000000;
    public static final int[] VerticalSeekBar = { 0x7f01019a };
    /**
     * These indexes follow id order from vo_content (0x7f0101a0) to vo_down_pos (0x7f0101a9), ten
     * entries numbered 0 to 9.
     */
    public static final int ViewOffsetLayout_vo_content = 0x00000000;
    public static final int ViewOffsetLayout_vo_resistance = 0x00000001;
    public static final int ViewOffsetLayout_vo_ratio_of_header_height_to_refresh = 0x00000002;
    public static final int ViewOffsetLayout_vo_duration_to_close = 0x00000003;
    public static final int ViewOffsetLayout_vo_pull_to_fresh = 0x00000004;
    public static final int ViewOffsetLayout_vo_keep_header_when_refresh = 0x00000005;
    public static final int ViewOffsetLayout_vo_header_offset = 0x00000006;
    public static final int ViewOffsetLayout_vo_offset_keep_header_while_loading = 0x00000007;
    public static final int ViewOffsetLayout_vo_offset_to_refresh = 0x00000008;
    public static final int ViewOffsetLayout_vo_down_pos = 0x00000009;
    public static final int[] ViewOffsetLayout = {
        0x7f0101a0, 0x7f0101a1, 0x7f0101a2, 0x7f0101a3,
        0x7f0101a4, 0x7f0101a5, 0x7f0101a6, 0x7f0101a7,
        0x7f0101a8, 0x7f0101a9
    };
    /**
     * <p>Attributes that can be used with a drop_down_list_attr.
     * <p>Includes the following attributes:
     * <table>
     * <tr>
     * <th>Attribute</th>
     * </tr>
     * <tr>
     * <td><code>{@link #drop_down_list_attr_isDropDownStyle com.norrirel.uikit:isDropDownStyle}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #drop_down_list_attr_isOnBottomStyle com.norrirel.uikit:isOnBottomStyle}</code></td>
     * </tr>
     * <tr>
     * <td><code>{@link #drop_down_list_attr_isAutoLoadOnBottom com.norrirel.uikit:isAutoLoadOnBottom}</code></td>
     * </tr>
     * </table>
     * @see #drop_down_list_attr_isAutoLoadOnBottom
     * @see #drop_down_list_attr_isDropDownStyle
     * @see #drop_down_list_attr_isOnBottomStyle
     */
    public static final int[] drop_down_list_attr = {
        0x7f0101aa, 0x7f0101ab, 0x7f0101ac
    };
    /**
     * <p>This symbol is the offset where the {@link Attr#isAutoLoadOnBottom}
     * attribute's value can be found in the {@link #drop_down_list_attr} array.
     * @attr name com.norrirel.uikit:isAutoLoadOnBottom
     */
    public static final int drop_down_list_attr_isAutoLoadOnBottom = 2;
    /**
     * <p>This symbol is the offset where the {@link Attr#isDropDownStyle}
     * attribute's value can be found in the {@link #drop_down_list_attr} array.
     * @attr name com.norrirel.uikit:isDropDownStyle
     */
    public static final int drop_down_list_attr_isDropDownStyle = 0;
    /**
     * <p>This symbol is the offset where the {@link Attr#isOnBottomStyle}
     * attribute's value can be found in the {@link #drop_down_list_attr} array.
     * @attr name com.norrirel.uikit:isOnBottomStyle
     */
    public static final int drop_down_list_attr_isOnBottomStyle = 1;
  }

}
