package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.platformadapter.gundam.PageAlias;

// 我(游戏收藏)页面
@PageAlias("wdxh")
public class MyLikeGameFragment extends BaseLikeGameFragment {

}
