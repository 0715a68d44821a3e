package com.ct.rantu.business.mygame.played;

import com.ct.rantu.platformadapter.gundam.PageAlias;

/**
 * 描述：查看别人玩过的游戏列表
 */
@PageAlias("tdwg")
public class OtherPlayedGameFragment extends BasePlayedGameFragment {
}
