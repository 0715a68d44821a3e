/*
 * Holds one video URL per object and converts the server's game-video list into these objects, in
 * the server's order.
 */
package com.ct.rantu.business.homepage.index.data.model;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏精彩视频 bean (one video of a subject's game, Game.videos)
 */
public class GameVideo {
    // 视频地址
    public String videoUrl;

    /**
     * Never returns null; null entries are skipped.
     */
    public static ArrayList<GameVideo> fromVideoList(List<ListGameModulesResponse.ResponseDataGamemodulesGameVideos> videos) {
        ArrayList<GameVideo> list = new ArrayList<>();
        if (videos != null) {
            for (ListGameModulesResponse.ResponseDataGamemodulesGameVideos video : videos) {
                if (video != null) {
                    GameVideo gameVideo = new GameVideo();
                    // Only the URL is copied, so a null videoUrl on the server side stays null
                    // here.
                    gameVideo.videoUrl = video.videoUrl;
                    list.add(gameVideo);
                }
            }
        }
        return list;
    }
}
