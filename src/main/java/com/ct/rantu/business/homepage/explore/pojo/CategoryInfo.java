/*
 * Plain data holder for one category: its game count, id, name, a url and a list of category ids.
 */
package com.ct.rantu.business.homepage.explore.pojo;

import java.util.List;

/**
 * 分类信息
 */
public final class CategoryInfo {
    /**
     * 这些分类的游戏数量
     */
    public int count;
    /**
     * 分类数据对应的ID
     */
    public int id;

    /**
     * 分类名称
     */
    public String name;

    public String url;

    public List<Integer> categoryIdList;

}
