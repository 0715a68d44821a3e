/*
 * Response of the delete call, whose Result holds only a state; the constructor creates Result, so
 * result is non-null from the start.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played.game;

import cn.brivovia.maso.annotation.ModelRef;
import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

@ModelRef
public class DeleteResponse extends NGResponse<DeleteResponse.Result> {

    @ModelRef
    public static class Result {
        public NGState state;
    }

    public DeleteResponse() {
        result = new Result();
    }
}
