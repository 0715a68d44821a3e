/*
 * Feed section that FlowDataFactory parses for content type 1, with fastjson binding by public
 * field name. It is a card with title, text, background image, video URL and click action. It also
 * carries a list of MoreAction links, an extInfo block, one game and one user.
 */
package com.ct.rantu.business.homepage.index.model.pojo;

import android.support.annotation.Keep;

import com.ct.rantu.business.homepage.flow.FlowDataBase;
import com.ct.rantu.business.homepage.flow.MoreAction;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameInfo;
import com.elravo.model.user.UserDetailInfo;

import java.util.List;

@Keep
public class RecommendGameInfo extends FlowDataBase {

    public static final String FRIEND_PLAY_GAME = "FRIEND_PLAY_GAME";
    public static final String GUESS_LIKE_GAME = "GUESS_LIKE_GAME";
    public static final String GUESS_LIKE_GAME_FOR_HEAD = "GUESS_LIKE_GAME_FOR_HEAD";
    public static final String EDITOR_GAME = "EDITOR_GAME";

    public String bizType;

    public String statId;

    public String title;
    public String content;

    public String backImage;
    public String action;
    public String videoUrl;

    public List<MoreAction> moreList;

    /**
     * Parsed into RecommendGameExtraInfo. It stays null when the JSON has no extInfo member, as do
     * the other object fields.
     */
    public RecommendGameExtraInfo extInfo;

    public FlowGameInfo gameInfo;

    public UserDetailInfo userInfo;
}
