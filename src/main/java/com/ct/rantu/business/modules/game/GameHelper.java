/*
 * Helpers for game screens: one builds an Rx stream that fetches a game's base info from the gzone
 * service by id and maps it into a Game, the other reads view positions and sizes to fill an
 * AnimInfo for a transition.
 */
package com.ct.rantu.business.modules.game;

import android.graphics.Point;
import android.view.View;

import cn.brivovia.maso.adapter.NGExecutorCall;

import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.ct.rantu.business.commdata.pojo.Game;
import com.ct.rantu.business.modules.game.data.api.model.noah_game_biz.gzone.GetBaseInfoByGameIdRequest;
import com.ct.rantu.business.modules.game.data.api.service.noah_game_biz.GzoneServiceHolder;
import com.ct.rantu.business.util.schedulers.SchedulerProviderImpl;
import com.ct.rantu.libraries.maso.NetworkLoader;

import rx.Observable;

/**
 * Utils
 */
public final class GameHelper {

    /**
     * Fetch game object by id
     *
     * @param id game id
     */
    public static Observable<Game> fetchGameById(final int id) {
        GzoneServiceHolder serviceHolder = GzoneServiceHolder.INSTANCE;
        GetBaseInfoByGameIdRequest request = new GetBaseInfoByGameIdRequest();
        request.data.gameId = id;
        // platform is sent as null, so the request carries only the game id.
        request.data.platform = null;
        // The call is cast to NGExecutorCall for NetworkLoader.forceNetwork; subscription runs on
        // the io scheduler, and GameResponseMapper turns each response into a Game, or null when
        // the response has no data.
        return NetworkLoader.forceNetwork((NGExecutorCall) serviceHolder.gzoneService.getBaseInfoByGameId(request))
                .subscribeOn(SchedulerProviderImpl.getInstance().io())
                .map(new GameResponseMapper());
    }


    /**
     * 根据传入的views计算动画参数
     *
     * @param imgUrl     图片地址
     * @param sourceView 提供起始位置和尺寸的view，可为空，为空时动画类型为3
     * @param targetView 用于计算起始上下边界的view
     * @return a AnimInfo
     */
    public static AnimInfo createAnimInfo(String imgUrl, View sourceView, View targetView) {
        int[] location = new int[2];
        // startTop and startBottom come from targetView's window position and measured height: a
        // view at y=200 measured 300 tall gives 200 and 500; before layout the measured height is
        // 0, so both would be equal.
        targetView.getLocationInWindow(location);
        AnimInfo animInfo = new AnimInfo();
        animInfo.imgUrl = imgUrl;
        animInfo.startTop = location[1];
        animInfo.startBottom = location[1] + targetView.getMeasuredHeight();

        if (sourceView != null) {
            // The location array is reused here; the target's values were already copied into
            // animInfo, so overwriting them loses nothing.
            sourceView.getLocationInWindow(location);
            animInfo.startLocation = new Point(location[0], location[1]);

            int width = sourceView.getMeasuredWidth();
            int height = sourceView.getMeasuredHeight();

            animInfo.width = width;
            animInfo.height = height;
        } else {
            animInfo.type = 3;
        }
        return animInfo;
    }

}
