/*
 * A horizontal, vertically centred row that inflates a layout holding an avatar, a nickname, an
 * equipment image and an equipment name. The views are filled either piecemeal through the two
 * setters or all at once from a UserDetail. setData reads the nickname and avatar from the
 * detail's summary and asks UserProfileUtil for the main equipment. The equipment image and name
 * are shown when equipment is found and hidden otherwise.
 */
package com.ct.rantu.business.widget.user;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.Equipment;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.libraries.uikit.displayer.RTRoundImageView;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;

/**
 * 用户头像及装备图片
 */
public class UserAndEquipmentView extends LinearLayout {

    /**
     * 用户头像
     */
    public RTRoundImageView avatarView;

    /**
     * 用户昵称
     */
    private TextView nameText;

    /**
     * 装备图片
     */
    private NGImageView equipmentImage;

    /**
     * Shows the main equipment's name, and is shown and hidden together with equipmentImage.
     */
    private TextView authorText;

    /**
     * Built once in init and shared by the avatar and equipment loads in setData, so an empty,
     * loading or failed image there shows the default colour.
     */
    private DisplayOptions imageOptions;

    public UserAndEquipmentView(Context context) {
        super(context);
        init();
    }

    public UserAndEquipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors end here; the layout must be inflated into this view before the
     * findViewById lookups, or they find nothing.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.layout_user_and_equipment, this);
        avatarView = (RTRoundImageView) findViewById(R.id.iv_user_avatar);
        nameText = (TextView) findViewById(R.id.tv_user_name);
        equipmentImage = (NGImageView) findViewById(R.id.iv_user_equipment);
        authorText = (TextView) findViewById(R.id.tv_user_author);

        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.imageResForEmptyUri = R.color.default_colour_pic;
        builder.imageResOnLoading = R.color.default_colour_pic;
        builder.imageResOnFail = R.color.default_colour_pic;
        imageOptions = builder.build();
    }

    public void setUserName(CharSequence nickName) {
        nameText.setText(nickName);
    }

    /**
     * Unlike setData, this loads without imageOptions, so the default-colour placeholders are not
     * passed.
     */
    public void setUserAvatar(String avatarUrl) {
        avatarView.setImageURL(avatarUrl);
    }

    /**
     * A null detail changes nothing; a null summary leaves the previous name and avatar in place
     * while the equipment part is still updated.
     */
    public void setData(UserDetail userDetail) {
        if (userDetail != null) {
            UserSummary userSummary = userDetail.getSummary();
            if (userSummary != null) {
                nameText.setText(userSummary.getNickname());
                avatarView.setImageURL(userSummary.getAvatarUrl(), imageOptions);
            }
            Equipment equipment = UserProfileUtil.findMainEquipment(userDetail);
            if (equipment != null) {
                equipmentImage.setImageURL(equipment.getStyleImageUrl(),
                        imageOptions);
                authorText.setText(equipment.getName());
                equipmentImage.setVisibility(View.VISIBLE);
                authorText.setVisibility(View.VISIBLE);
            } else {
                equipmentImage.setVisibility(GONE);
                authorText.setVisibility(GONE);
            }
        }
    }
}
