package com.ct.rantu.business.homepage.index.data.model;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题里的一个游戏 (one game row of the subject page: the game, its score, its recommended reviews)
 */
public class SubjectGameItem {
    public Game game;
    // 评分概要, may be null
    public ListGameModulesResponse.ResponseDataGamemodulesReviewsummary score;
    public List<GameReview> reviews = new ArrayList<>();

    /**
     * Returns null for a module without a game.
     */
    public static SubjectGameItem fromGameModule(ListGameModulesResponse.ResponseDataGamemodules module) {
        if (module == null || module.game == null) {
            return null;
        }
        SubjectGameItem item = new SubjectGameItem();
        item.game = Game.fromGameModule(module.game);
        item.score = module.reviewSummary;
        item.reviews = GameReview.fromRecommendContents(module.recommendContents);
        return item;
    }
}
