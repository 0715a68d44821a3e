/*
 * Converts the server's recommended-content entries of a game module into GameReview objects, each
 * holding the review text and a UserDetail for its author. For each entry, fromRecommendContents
 * builds a new UserSummary and a new Equipment list and sets both on the review's user, even when
 * the server gave no user. Fields the server left out keep their defaults instead of leaving the
 * containers null.
 */
package com.ct.rantu.business.homepage.index.data.model;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.ListGameModulesResponse;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题游戏的推荐评测 (a recommended review of a subject's game)
 */
public class GameReview {
    /**
     * Copied as-is from the server entry, so it is null when the server's content is null.
     */
    public String content;
    // 评测作者; never null, with a summary and an equipment list
    public UserDetail user = new UserDetail();

    /**
     * Null entries of the list are skipped; never returns null.
     */
    public static List<GameReview> fromRecommendContents(List<ListGameModulesResponse.ResponseDataGamemodulesRecommendcontents> contents) {
        // Example: an input of [a, null, b] yields two reviews in the order a, b, and a null input
        // yields an empty list.
        List<GameReview> reviews = new ArrayList<>();
        if (contents == null) {
            return reviews;
        }
        for (ListGameModulesResponse.ResponseDataGamemodulesRecommendcontents content : contents) {
            if (content == null) {
                continue;
            }
            GameReview review = new GameReview();
            review.content = content.content;
            UserSummary summary = new UserSummary();
            List<Equipment> equipments = new ArrayList<>();
            // With no server user, the review still gets an empty summary and an empty equipment
            // list below.
            if (content.user != null) {
                if (content.user.summary != null) {
                    summary.setUid(content.user.summary.ucid);
                    summary.setNickname(content.user.summary.nickName);
                    summary.setAvatarUrl(content.user.summary.avatar);
                }
                if (content.user.equipments != null) {
                    // Equipment keeps the server's order, and each field is copied one to one,
                    // with styleImgUrl going to styleImageUrl.
                    for (ListGameModulesResponse.ResponseDataGamemodulesRecommendcontentsUserEquipments item : content.user.equipments) {
                        Equipment equipment = new Equipment();
                        equipment.setId(item.id);
                        equipment.setType(item.type);
                        equipment.setName(item.name);
                        equipment.setDescription(item.description);
                        equipment.setStyleImageUrl(item.styleImgUrl);
                        equipments.add(equipment);
                    }
                }
            }
            review.user.setSummary(summary);
            review.user.setEquipments(equipments);
            reviews.add(review);
        }
        return reviews;
    }
}
