/*
 * Fixed title, subtitle and image resources for each kind of error or empty screen.
 * AGStateLayout.showErrorTip and showEmptyTip read an entry's fields and pass them to the state
 * view's ITipView methods.
 */
package com.ct.rantu.libraries.uikit.stateview;

import android.support.annotation.DrawableRes;
import android.support.annotation.RawRes;
import android.support.annotation.StringRes;

import com.ct.rantu.R;

/**
 * 状态 View 的标题、副标题与图片
 *
 */
public enum StateViewType {

    NETWORK_ERROR(
            R.string.ng_error_network_title,
            R.string.ng_error_network_subtitle,
            R.raw.r2_blank_img_networkerror),
    COMMON_ERROR(
            R.string.ng_general_title,
            0,
            R.raw.r2_blank_img_common),
    CONTENT_EMPTY(
            R.string.empty_title,
            0,
            R.raw.r2_blank_img_nocontent),
    CONTENT_LIST_EMPTY(
            R.string.empty_list_title,
            0,
            R.raw.r2_blank_img_nocontent),
    SEARCH_EMPTY(
            R.string.empty_search,
            0,
            R.raw.r2_blank_img_nosearch),
    MY_GAME_EMPTY(
            R.string.empty_my_game,
            0,
            R.raw.r2_blank_img_nocontent),
    USER_GAME_EMPTY(
            R.string.empty_user_game,
            0,
            R.raw.r2_blank_img_nocontent),
    MY_GAME_IMAGE_EMPTY(
            R.string.empty_my_game_image,
            R.string.empty_my_game_image_sub,
            R.raw.r2_profile_upload_guide_img),
    USER_GAME_IMAGE_EMPTY(
            R.string.empty_user_game_image,
            0,
            R.raw.r2_blank_img_nocontent),
    GAME_TAGS_EMPTY(
            R.string.txt_game_tags_empty,
            0,
            R.raw.r2_blank_img_nocontent),

    ;

    /**
     * Package-private so AGStateLayout reads the fields directly.
     */
    final int titleRes;

    /**
     * 0 means no subtitle, and EmptyView and ErrorView hide the subtitle line for it; only
     * NETWORK_ERROR and MY_GAME_IMAGE_EMPTY supply one.
     */
    final int subtitleRes;

    /**
     * A raw or drawable resource; the shown views load it only when the id is above 0.
     */
    final int imageRes;

    private StateViewType(@StringRes int titleRes, @StringRes int subtitleRes, @RawRes @DrawableRes int imageRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.imageRes = imageRes;
    }
}
