/*
 * A comment author's id, avatar and name, plus the id, name and icon of an equipment item.
 */
package com.ct.rantu.business.widget.comment.data.pojo;

/**
 * 评论人：头像、名字、装备（id、icon、名字）
 */
public interface UserEntry {
    long getId();

    String getAvatar();

    String getName();

    long getEquipmentId();

    String getEquipmentName();

    String getEquipmentIcon();
}
