/*
 * One entry of an IndexHotReview list. It holds text, images, two click action strings, the
 * posting user and the related game's id, icon and name.
 */
package com.ct.rantu.business.homepage.index.model.pojo;

import android.support.annotation.Keep;

import com.elravo.model.user.UserDetailInfo;

@Keep
public class IndexHotReviewItem {

    public String bizType;

    public String statId;
    public String clickContentAction;
    public String clickImageAction;
    public String backImage;
    public String content;

    public String id;

    public UserDetailInfo userInfo;

    public int gameId;
    public String gameIcon;
    public String gameName;
}
