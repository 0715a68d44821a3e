package com.ct.rantu.business.modules.review;

/**
 * 评测-推荐状态
 */
public @interface ReviewRecommendStatusConstant {
}
