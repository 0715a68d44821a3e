package com.ct.rantu.business.mygame.model.info;

import com.ct.rantu.business.commdata.pojo.GameCate;
import com.ct.rantu.business.commdata.pojo.RecommendSummary;

/**
 * 游戏简要信息
 */
public final class GameSummary {

	/**
	 * 游戏 Id
	 */
	public int gameId;

	/**
	 * 游戏名称
	 */
	public String gameName;

	/**
	 * 游戏 Icon
	 */
	public String gameIcon;

	/**
	 * 游戏描述
	 */
	public String description;

	/**
	 * 游戏评论数量
	 */
	public int reviewCount;

	/**
	 * 推荐信息
	 */
	public RecommendSummary recommendSummary;

	/**
	 * 游戏类型
	 */
	public int gameType;

	/**
	 * 游戏类目
	 */
	public GameCate gameCate;
}
