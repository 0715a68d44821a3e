/*
 * Response model for the game-collect like call. The constructor creates result up front, so its
 * success flag, boolean data and state can be filled from the reply.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect.game;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

/**
* like
* /api/noah_game_biz.collect.game.like
* 网络响应类
*/
@ModelRef
public class LikeResponse extends NGResponse<LikeResponse.Result>{
    public LikeResponse(){
        super();
        result = new Result();
    }

    //Result类
    @ModelRef
    public static class Result {
        public boolean success;
        public boolean data;
        public NGState state;
    }

}
