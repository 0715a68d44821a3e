/*
 * Main-process init step that posts three framework messages in order: local message init,
 * collection of installed game list info, and upload of played games. Unlike AccountInitTask, it
 * uses sendMessage rather than sendMessageSync, passing an empty Bundle with the first two.
 */
package com.ct.rantu.libraries.init;

import android.os.Bundle;

import com.ct.rantu.libraries.init.initlib.IInitTask;

/**
 * 启动游戏service服务
 *
 */
final class GameServiceStartTask implements IInitTask {
    final NormalInitTaskFlow flow;

    GameServiceStartTask(NormalInitTaskFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void execute() {
        cn.brivovia.genericframework.basic.Framework.getInstance().getEnvironment().sendMessage(
                "msg_mc_local_msg_init", Bundle.EMPTY);

        cn.brivovia.genericframework.basic.Framework.getInstance().getEnvironment().sendMessage(
                "msg_upload_install_game_list_info", Bundle.EMPTY); //启动游戏列表安装信息收集服务

        cn.brivovia.genericframework.basic.Framework.getInstance().getEnvironment().sendMessage(
                "msg_game_played_upload"); //上传玩过的游戏
    }
}
