/*
 * Mutable holder pairing a GameImage with its direction flag and the size that PictureLayout
 * overwrites.
 */
package com.ct.rantu.business.modules.game.picture.entity;

/**
 * 用于游戏详情页内布局的图片实体类(含GameImage实体)，用于排版算法计算之用
 */
public class PictureItem {
    public GameImage image;
    public int direction;//vertical:1 ; horizontal:0
    public int width;
    public int height;
}
