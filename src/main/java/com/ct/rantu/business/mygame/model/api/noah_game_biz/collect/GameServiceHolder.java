/*
 * Enum singleton that builds the GameService proxy once, from MasoClient's shared client, when
 * INSTANCE initialises.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.collect;

import cn.brivovia.maso.base.client.MasoClient;

public enum GameServiceHolder {
    INSTANCE;

    public GameService gameService;

    GameServiceHolder() {
        gameService = MasoClient.INSTANCE.client.create(GameService.class);
    }
}
