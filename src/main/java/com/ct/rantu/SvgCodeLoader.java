/*
 * Maps raw resource ids to hand-written SvgElement subclasses and caches one element per id.
 * loadCode is a plain switch that builds a new element on every call and returns null for ids it
 * does not list. get is the entry point for repeated lookups: it calls loadCode only the first
 * time an id is seen and stores the result in svgCache. The cache is keyed by id, not by class, so
 * two ids that map to the same icon class end up with two separate cached instances. Ids that
 * loadCode does not recognise are cached as null too, so they are not looked up again.
 */
package com.ct.rantu;

import android.util.SparseArray;

import cn.elravo.svg.ISVGLoader;
import cn.elravo.svg.SvgElement;

import com.ct.rantu.icons.ChevronDownIcon;
import com.ct.rantu.icons.DownloadingIcon;
import com.ct.rantu.icons.FigureIcon;
import com.ct.rantu.icons.GradientPanelIcon;
import com.ct.rantu.icons.ThumbUpIcon;
import com.ct.rantu.icons.ThumbDownIcon;
import com.ct.rantu.icons.ChatBubbleIcon;
import com.ct.rantu.icons.HeartIcon;
import com.ct.rantu.icons.CatIcon;
import com.ct.rantu.icons.FavoriteBadgeIcon;
import com.ct.rantu.icons.MenuLinesIcon;
import com.ct.rantu.icons.BannerCardIcon;
import com.ct.rantu.icons.ImageFrameIcon;
import com.ct.rantu.icons.PillShapeIcon;
import com.ct.rantu.icons.IconStepsLeft;
import com.ct.rantu.icons.IconStepsRight;
import com.ct.rantu.icons.IconDualLoop;
import com.ct.rantu.icons.IconDualArc;
import com.ct.rantu.icons.IconRoundedSquareCorners;
import com.ct.rantu.icons.IconCircleCorner;
import com.ct.rantu.icons.BannerIcon;
import com.ct.rantu.icons.SpiderIcon;
import com.ct.rantu.icons.BugIcon;
import com.ct.rantu.icons.BookmarkIcon;
import com.ct.rantu.icons.CloseCircleIcon;
import com.ct.rantu.icons.RoundedCardIcon;
import com.ct.rantu.icons.MicIcon;
import com.ct.rantu.icons.CircleRowIcon;
import com.ct.rantu.icons.ThreeDotsIcon;
import com.ct.rantu.icons.LeafIcon;
import com.ct.rantu.icons.BookIcon;
import com.ct.rantu.icons.FileIcon;
import com.ct.rantu.icons.AlignIcon;
import com.ct.rantu.icons.SwapBlocksIcon;
import com.ct.rantu.icons.HexagonChevronIcon;
import com.ct.rantu.icons.WaveBannerIcon;
import com.ct.rantu.icons.GlobeIcon;
import com.ct.rantu.icons.LinkChainIcon;
import com.ct.rantu.icons.RefreshArrowIcon;
import com.ct.rantu.icons.RingBadgeIcon;
import com.ct.rantu.icons.MobileFrameIcon;
import com.ct.rantu.icons.ColumnsOutlineIcon;
import com.ct.rantu.icons.SearchIcon;
import com.ct.rantu.icons.SolidBagIcon;
import com.ct.rantu.icons.OutlineCameraIcon;
import com.ct.rantu.icons.SettingsGearIcon;
import com.ct.rantu.icons.SunIcon;
import com.ct.rantu.icons.CloseIcon2;
import com.ct.rantu.icons.ExpandIcon;
import com.ct.rantu.icons.FastForwardIcon;
import com.ct.rantu.icons.CollapseIcon;
import com.ct.rantu.icons.IconFourColorBadge;
import com.ct.rantu.icons.IconThreeColorBadge;
import com.ct.rantu.icons.IconCircleFrame;
import com.ct.rantu.icons.IconPlayTriangle;
import com.ct.rantu.icons.IconSpeakerVolume;
import com.ct.rantu.icons.IconSunBurst;
import com.ct.rantu.icons.IconSpeakerWave;
import com.ct.rantu.icons.IconSpeakerMuted;
import com.ct.rantu.icons.IconPauseBars;
import com.ct.rantu.icons.IconCircleTarget;
import com.ct.rantu.icons.IconChevronLeft;
import com.ct.rantu.icons.FemaleIcon;
import com.ct.rantu.icons.MaleIcon;
import com.ct.rantu.icons.ArrowRightIcon;
import com.ct.rantu.icons.ThinChevronRightIcon;
import com.ct.rantu.icons.ArmIcon;
import com.ct.rantu.icons.FigureIcon2;
import com.ct.rantu.icons.FigureSvg;
import com.ct.rantu.icons.FigureIcon3;
import com.ct.rantu.icons.PlayCircleIcon;
import com.ct.rantu.icons.CloseWhiteIcon;
import com.ct.rantu.icons.CommentDislikeIcon;
import com.ct.rantu.icons.CommentDislikeDisabledIcon;
import com.ct.rantu.icons.CommentDislikeHoverIcon;
import com.ct.rantu.icons.CommentListLabelGoodpoint;
import com.ct.rantu.icons.BannerIcon2;
import com.ct.rantu.icons.CommentLikeIcon;
import com.ct.rantu.icons.CommentLikeDisabledIcon;
import com.ct.rantu.icons.CommentLikeHoverIcon;
import com.ct.rantu.icons.SmileyFaceIcon;
import com.ct.rantu.icons.CircleWithDotsIcon;
import com.ct.rantu.icons.ThreeRingsIcon;
import com.ct.rantu.icons.CrossIcon;
import com.ct.rantu.icons.ThreeDotsIcon2;
import com.ct.rantu.icons.ChevronDownIcon2;

/**
 *  根据raw资源id创建对应的SVG代码对象
 */
public final class SvgCodeLoader implements ISVGLoader {

  /**
   * 存储着已经加载过的图标。缓存避免频繁的实例化。
   */
  private final SparseArray<SvgElement> svgCache = new SparseArray<>();


  /**
   * Builds a new element for figureId on every call and caches nothing, so callers that want reuse
   * go through get. The result depends only on the id. Adding an icon means adding a case here
   * that pairs its R.raw id with the class that draws it.
   */
  @Override
  public final SvgElement loadCode(int figureId) {
    // Starts as null, so an unmatched id yields null even without the default branch.
    SvgElement svg = null;
    switch (figureId) {
      // Each case pairs one raw resource id with the SvgElement subclass that draws it. When
      // looking for the icon a screen uses, search by its R.raw id rather than by class name,
      // because class names and resource names do not line up one to one.
      case R.raw.download_arrow_down_icon:
        svg = new ChevronDownIcon();
        break;
      case R.raw.icon_downloading:
        svg = new DownloadingIcon();
        break;
      case R.raw.r2_about_img_logo:
        svg = new FigureIcon();
        break;
      case R.raw.r2_arrow_right_least:
        svg = new ArrowRightIcon();
        break;
      case R.raw.r2_arrow_right_small:
        svg = new ThinChevronRightIcon();
        break;
      case R.raw.r2_blank_img_common:
        svg = new ArmIcon();
        break;
      // The blank-state ids each map to a different class, so each empty-state picture is drawn by
      // its own code.
      case R.raw.r2_blank_img_networkerror:
        svg = new FigureIcon2();
        break;
      case R.raw.r2_blank_img_nocontent:
        svg = new FigureSvg();
        break;
      case R.raw.r2_blank_img_nosearch:
        svg = new FigureIcon3();
        break;
      case R.raw.r2_btn_videoplay:
        svg = new PlayCircleIcon();
        break;
      case R.raw.r2_close_white:
        svg = new CloseWhiteIcon();
        break;
      case R.raw.r2_commentlist_dislike:
        svg = new CommentDislikeIcon();
        break;
      case R.raw.r2_commentlist_dislike_dis:
        svg = new CommentDislikeDisabledIcon();
        break;
      case R.raw.r2_commentlist_dislike_hover:
        svg = new CommentDislikeHoverIcon();
        break;
      case R.raw.r2_commentlist_label_goodpoint:
        svg = new CommentListLabelGoodpoint();
        break;
      case R.raw.r2_commentlist_label_guest:
        svg = new BannerIcon2();
        break;
      case R.raw.r2_commentlist_like:
        svg = new CommentLikeIcon();
        break;
      case R.raw.r2_commentlist_like_dis:
        svg = new CommentLikeDisabledIcon();
        break;
      case R.raw.r2_commentlist_like_hover:
        svg = new CommentLikeHoverIcon();
        break;
      // SmileyFaceIcon is also returned for r2_guide_p1_bg below, so editing that class changes
      // both pictures. Each id still gets its own instance in the cache.
      case R.raw.r2_commentlist_reply:
        svg = new SmileyFaceIcon();
        break;
      case R.raw.r2_commentlist_reply_dis:
        svg = new CircleWithDotsIcon();
        break;
      case R.raw.r2_comments:
        svg = new ThreeRingsIcon();
        break;
      case R.raw.r2_detail_close:
        svg = new CrossIcon();
        break;
      // ThreeDotsIcon2 is shared with r2_toolbar_more. ThreeDotsIcon, without the suffix, is a
      // separate class used for r2_mylise_more_icon.
      case R.raw.r2_detail_more:
        svg = new ThreeDotsIcon2();
        break;
      case R.raw.r2_detail_replylist_arrowdown:
        svg = new ChevronDownIcon2();
        break;
      case R.raw.r2_guide_p1_bg:
        svg = new SmileyFaceIcon();
        break;
      case R.raw.r2_home_banner_mask_img:
        svg = new GradientPanelIcon();
        break;
      case R.raw.r2_home_btn_like:
        svg = new ThumbUpIcon();
        break;
      case R.raw.r2_home_btn_unlike:
        svg = new ThumbDownIcon();
        break;
      case R.raw.r2_home_comment_qty_icon:
        svg = new ChatBubbleIcon();
        break;
      case R.raw.r2_home_like_icon:
        svg = new HeartIcon();
        break;
      case R.raw.r2_home_nocomment_icon:
        svg = new CatIcon();
        break;
      case R.raw.r2_home_page_liked:
        svg = new FavoriteBadgeIcon();
        break;
      case R.raw.r2_home_pushdown_icon:
        svg = new MenuLinesIcon();
        break;
      case R.raw.r2_home_testplay_card_bg:
        svg = new BannerCardIcon();
        break;
      case R.raw.r2_icon_imggroup:
        svg = new ImageFrameIcon();
        break;
      // PillShapeIcon also serves r2_toolbar_notice_img_bg, so a change to that class shows up in
      // both places.
      case R.raw.r2_icon_labelbg:
        svg = new PillShapeIcon();
        break;
      case R.raw.r2_icon_quote_down:
        svg = new IconStepsLeft();
        break;
      case R.raw.r2_icon_quote_up:
        svg = new IconStepsRight();
        break;
      case R.raw.r2_icon_review_quote_down:
        svg = new IconDualLoop();
        break;
      case R.raw.r2_icon_review_quote_up:
        svg = new IconDualArc();
        break;
      case R.raw.r2_icon_video_refresh_icon:
        svg = new IconRoundedSquareCorners();
        break;
      case R.raw.r2_icon_video_replay_icon:
        svg = new IconCircleCorner();
        break;
      case R.raw.r2_img_list_default:
        svg = new BannerIcon();
        break;
      case R.raw.r2_img_loadingmore_error:
        svg = new SpiderIcon();
        break;
      case R.raw.r2_img_loadingmore_nomore:
        svg = new BugIcon();
        break;
      case R.raw.r2_index_rate_bg:
        svg = new BookmarkIcon();
        break;
      case R.raw.r2_input_clear:
        svg = new CloseCircleIcon();
        break;
      case R.raw.r2_light_scroll_more_bg:
        svg = new RoundedCardIcon();
        break;
      case R.raw.r2_loading_refresh_anim:
        svg = new MicIcon();
        break;
      case R.raw.r2_multipoints:
        svg = new CircleRowIcon();
        break;
      case R.raw.r2_mylise_more_icon:
        svg = new ThreeDotsIcon();
        break;
      case R.raw.r2_profile_small_fire_icon:
        svg = new LeafIcon();
        break;
      case R.raw.r2_profile_upload_guide_img:
        svg = new BookIcon();
        break;
      case R.raw.r2_publish_write:
        svg = new FileIcon();
        break;
      case R.raw.r2_quote_down_yellow:
        svg = new AlignIcon();
        break;
      case R.raw.r2_quote_up_yellow:
        svg = new SwapBlocksIcon();
        break;
      case R.raw.r2_scroll_more_icon:
        svg = new HexagonChevronIcon();
        break;
      case R.raw.r2_seach_page_bg_img:
        svg = new WaveBannerIcon();
        break;
      case R.raw.r2_share_menu_browser:
        svg = new GlobeIcon();
        break;
      case R.raw.r2_share_menu_copylink:
        svg = new LinkChainIcon();
        break;
      case R.raw.r2_share_menu_refresh:
        svg = new RefreshArrowIcon();
        break;
      case R.raw.r2_tabbar_discover_icon_normal:
        svg = new RingBadgeIcon();
        break;
      case R.raw.r2_tabbar_home_icon_normal:
        svg = new MobileFrameIcon();
        break;
      case R.raw.r2_tabbar_rank_icon_normal:
        svg = new ColumnsOutlineIcon();
        break;
      case R.raw.r2_tabbar_seach_icon_normal:
        svg = new SearchIcon();
        break;
      // IconChevronLeft is also returned for toolbar_back_icon_black, so both back arrows share
      // one drawing.
      case R.raw.r2_toolbar_arrow_left:
        svg = new IconChevronLeft();
        break;
      // CloseIcon2 is reused by r2_video_close_icon. To give one of them a different look, point
      // its case at another class instead of editing CloseIcon2.
      case R.raw.r2_toolbar_close_icon:
        svg = new CloseIcon2();
        break;
      // SolidBagIcon is also returned for r2_toolbar_share, so the download and share toolbar
      // entries draw the same shape.
      case R.raw.r2_toolbar_download_icon:
        svg = new SolidBagIcon();
        break;
      case R.raw.r2_toolbar_more:
        svg = new ThreeDotsIcon2();
        break;
      case R.raw.r2_toolbar_notice_img_bg:
        svg = new PillShapeIcon();
        break;
      case R.raw.r2_toolbar_share:
        svg = new SolidBagIcon();
        break;
      case R.raw.r2_toolbar_toolbox_icon:
        svg = new OutlineCameraIcon();
        break;
      case R.raw.r2_video_brightness_max_icon:
        svg = new SettingsGearIcon();
        break;
      case R.raw.r2_video_brightness_min_icon:
        svg = new SunIcon();
        break;
      case R.raw.r2_video_close_icon:
        svg = new CloseIcon2();
        break;
      case R.raw.r2_video_exit_fullscreen_icon:
        svg = new ExpandIcon();
        break;
      case R.raw.r2_video_fastforward_icon:
        svg = new FastForwardIcon();
        break;
      case R.raw.r2_video_fullscreen_icon:
        svg = new CollapseIcon();
        break;
      case R.raw.r2_video_guide_btn_voice_off:
        svg = new IconFourColorBadge();
        break;
      case R.raw.r2_video_guide_btn_voice_on:
        svg = new IconThreeColorBadge();
        break;
      case R.raw.r2_video_lock_icon:
        svg = new IconCircleFrame();
        break;
      case R.raw.r2_video_play_btn:
        svg = new IconPlayTriangle();
        break;
      case R.raw.r2_video_sound_max_icon:
        svg = new IconSpeakerVolume();
        break;
      case R.raw.r2_video_sound_min_icon:
        svg = new IconSunBurst();
        break;
      case R.raw.r2_video_sound_open_icon:
        svg = new IconSpeakerWave();
        break;
      case R.raw.r2_video_sound_shut_icon:
        svg = new IconSpeakerMuted();
        break;
      case R.raw.r2_video_stop_btn:
        svg = new IconPauseBars();
        break;
      case R.raw.r2_video_unlock_icon:
        svg = new IconCircleTarget();
        break;
      case R.raw.toolbar_back_icon_black:
        svg = new IconChevronLeft();
        break;
      case R.raw.user_profile_icon_female:
        svg = new FemaleIcon();
        break;
      case R.raw.user_profile_icon_male:
        svg = new MaleIcon();
        break;
      // Any raw id not listed above yields null, and get stores that null as well.
      default: svg = null;
    }
    return svg;

  }

  /**
   * Returns the cached element for figureId and creates it through loadCode on the first request.
   * Every later call for the same id returns the same object, so all callers share one instance
   * per id and any state set on it. Example: calling get(R.raw.r2_input_clear) twice builds one
   * CloseCircleIcon and returns it both times.
   */
  @Override
  public final SvgElement get(int figureId) {
    SvgElement result;
    // Uses indexOfKey instead of testing get for null, because a key stored with a null value must
    // count as present. A negative index means the key was never put.
    int index = svgCache.indexOfKey(figureId);
    if (index >= 0) {
      result = svgCache.get(figureId);
    } else {
      // Stores whatever loadCode returns, null included. An unknown id therefore runs the switch
      // once and takes the index >= 0 branch on every later call.
      svgCache.put(figureId, loadCode(figureId));
      // Reads the value back from the cache, which gives the same object later calls will receive.
      result = svgCache.get(figureId);
    }
    return result;

  }

}
