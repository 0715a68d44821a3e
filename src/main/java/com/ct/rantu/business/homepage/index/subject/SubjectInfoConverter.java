/*
 * Maps the getSubjectInfo response onto a SubjectInfo for use as a Func1 in an Rx chain. It copies
 * the header fields and rebuilds the author as a UserDetail holding a UserSummary and an Equipment
 * list.
 */
package com.ct.rantu.business.homepage.index.subject;

import com.ct.rantu.business.homepage.data.api.model.noah_server.subject.GetSubjectInfoResponse;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * The subject page's getSubjectInfo answer as a SubjectInfo (with its author as a UserDetail).
 */
final class SubjectInfoConverter implements Func1<GetSubjectInfoResponse, SubjectInfo> {

    final GameSubjectDetailModel model;

    SubjectInfoConverter(GameSubjectDetailModel model) {
        this.model = model;
    }

    @Override
    public final SubjectInfo call(GetSubjectInfoResponse response) {
        GetSubjectInfoResponse.ResponseData data = response.result.data;
        SubjectInfo info = new SubjectInfo();
        // The id comes from the model, not the response, so the header stays tied to the subject
        // this page was opened for.
        info.subjectId = model.subjectId;
        info.title = data.title;
        info.subTitle = data.subTitle;
        info.description = data.description;
        info.imageUrl = data.imageUrl;
        info.publishTime = data.publishTime;
        // With no user in the response, info.user stays null; UserIconClickListener checks for
        // that before opening a home.
        if (data.user != null) {
            UserDetail user = new UserDetail();
            // A missing summary leaves the UserDetail without one, while the equipment list is
            // still copied.
            if (data.user.summary != null) {
                UserSummary summary = new UserSummary();
                summary.setUid(data.user.summary.ucid);
                summary.setNickname(data.user.summary.nickName);
                summary.setAvatarUrl(data.user.summary.avatar);
                summary.setGender(data.user.summary.gender);
                user.setSummary(summary);
            }
            List<Equipment> equipments = new ArrayList<>();
            // Each server equipment becomes one Equipment in the same order. The server's
            // styleImgUrl maps to styleImageUrl, as ucid maps to uid above.
            for (GetSubjectInfoResponse.ResponseDataUserEquipments item : data.user.equipments) {
                Equipment equipment = new Equipment();
                equipment.setId(item.id);
                equipment.setType(item.type);
                equipment.setName(item.name);
                equipment.setDescription(item.description);
                equipment.setStyleImageUrl(item.styleImgUrl);
                equipments.add(equipment);
            }
            user.setEquipments(equipments);
            info.user = user;
        }
        return info;
    }
}
