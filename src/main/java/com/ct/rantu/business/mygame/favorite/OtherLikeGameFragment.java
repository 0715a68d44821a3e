package com.ct.rantu.business.mygame.favorite;

import com.ct.rantu.platformadapter.gundam.PageAlias;

// 其他人(游戏收藏)页面
@PageAlias("tdxh")
public class OtherLikeGameFragment extends BaseLikeGameFragment {

}
