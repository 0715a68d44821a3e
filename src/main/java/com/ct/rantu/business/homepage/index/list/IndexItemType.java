package com.ct.rantu.business.homepage.index.list;

/**
 * 首页列表的Item类型定义
 */
public @interface IndexItemType {
}
