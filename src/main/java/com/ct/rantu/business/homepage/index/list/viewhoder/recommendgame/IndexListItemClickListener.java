package com.ct.rantu.business.homepage.index.list.viewhoder.recommendgame;

import android.view.View;

import com.ct.rantu.business.homepage.index.model.pojo.RecommendGameInfo;

/**
 * 推荐游戏列表项点击事件
 */
public interface IndexListItemClickListener {
    /**
     * 游戏/评论区域点击事件
     * @param data
     */
    void onContentClicked(RecommendGameInfo data);

    /**
     * 视频和视频缩略图点击事件
     * @param position
     * @param view
     * @param data
     * @param isTop
     */
    void onVideoClicked(int position, View view, RecommendGameInfo data, boolean isTop);

    /**
     * 显示更多信息点击事件
     * @param position
     * @param view
     * @param gameId
     */
    void onMoreClicked(int position, View view, int gameId);

    /**
     * 跳转至用户信息页
     * @param ucid
     */
    void onUserIconClicked(long ucid);
}
