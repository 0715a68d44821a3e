/*
 * Turns a get-detail reply into a UserDetail holding a summary and an equipment list. After the
 * state check it returns null unless the reply has data with a summary whose ucid is above 0.
 * Otherwise it builds the summary, copies each equipment entry including its obtain time, and
 * stamps both the summary and the detail with the current time.
 */
package com.ct.rantu.business.modules.user.model.net;

import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.modules.user.api.model.noah_user.base.profile.GetDetailResponse;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import rx.functions.Func1;

final class UserDetailResponseMapper implements Func1<GetDetailResponse, UserDetail> {

    final ProfileRemoteImpl remote;

    UserDetailResponseMapper(ProfileRemoteImpl remote) {
        this.remote = remote;
    }

    @Override
    public final UserDetail call(GetDetailResponse response) {
        ErrorHandler.checkState(response.result.state);

        UserDetail user = null;

        if (response.result.data != null) {
            GetDetailResponse.ResponseData data = response.result.data;
            GetDetailResponse.ResponseDataSummary summary = data.summary;

            // A ucid of 0 or less counts as no user, so, for example, ucid 0 makes the call return
            // null rather than an empty detail.
            if (summary != null && summary.ucid > 0) {
                UserSummary summaryModel = new UserSummary();
                summaryModel.setUid(summary.ucid);
                summaryModel.setRtId(String.valueOf(summary.rtid));
                summaryModel.setAvatarUrl(summary.avatar);
                summaryModel.setGender(summary.gender);
                summaryModel.setNickname(summary.nickName);
                summaryModel.setLastUpdateTime(System.currentTimeMillis());

                List<GetDetailResponse.ResponseDataEquipments> equips = data.equipments;
                Collection<Equipment> equipments = null;
                if (equips != null) {
                    List<Equipment> result = new ArrayList<>(equips.size());
                    for (GetDetailResponse.ResponseDataEquipments equip : equips) {
                        Equipment equipment = null;
                        // Null reply entries become null Equipment elements, so a reply list of
                        // three that includes one null still gives three elements.
                        if (equip != null) {
                            equipment = new Equipment();
                            equipment.setId(equip.id);
                            equipment.setName(equip.name);
                            equipment.setType(equip.type);
                            equipment.setDescription(equip.description);
                            equipment.setStyleType(equip.styleType);
                            equipment.setStyleImageUrl(equip.styleImgUrl);
                            equipment.setObtainTime(equip.obtainTime);
                        }
                        result.add(equipment);
                    }
                    equipments = result;
                }

                // A missing equipment list becomes an immutable empty list, and a present one is
                // wrapped read-only, so callers cannot change the detail's list.
                if (equipments == null) {
                    equipments = Collections.emptyList();
                } else {
                    equipments = Collections.unmodifiableList((List<Equipment>) equipments);
                }
                
                user = new UserDetail();
                user.setSummary(summaryModel);
                user.setEquipments(equipments);
                // The detail's time is read separately from the summary's, so the two values can
                // differ by a few milliseconds.
                user.setLastUpdateTime(System.currentTimeMillis());
            }
        }
        
        return user;
    }
}
