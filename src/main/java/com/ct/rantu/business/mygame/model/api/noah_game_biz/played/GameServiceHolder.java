/*
 * Keeps one GameService, built by the shared MasoClient client when the enum constant is first
 * initialized.
 */
package com.ct.rantu.business.mygame.model.api.noah_game_biz.played;

import cn.brivovia.maso.base.client.MasoClient;

public enum GameServiceHolder {

    INSTANCE;


    public GameService gameService;

    GameServiceHolder() {
        gameService = MasoClient.INSTANCE.client.create(GameService.class);
    }
}
