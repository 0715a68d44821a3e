/*
 * Renders the nickname followed by a small inline gender icon in one TextView. It uses a
 * SpanBuilder whose text and mPosition are edited directly. A null summary sets nothing, and a
 * null nickname or a null icon just leaves that part out.
 */
package com.ct.rantu.business.modules.user.loader;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.ct.rantu.business.modules.user.pojo.UserDetail;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.business.modules.user.util.UserProfileUtil;
import com.ct.rantu.libraries.binding.PropertyBinder;

final class UserDetailNicknameGenderBinder implements PropertyBinder<TextView, UserDetail, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserDetail userDetail) {
        UserSummary summary = userDetail.getSummary();
        if (summary != null) {
            SpanBuilder spanBuilder = new SpanBuilder(textView.getContext());
            String nickname = summary.getNickname();
            if (nickname != null) {
                spanBuilder.append(nickname);
            }
            Drawable defaultAvatar = UserProfileUtil.getDefaultAvatar(summary.getGender());
            if (defaultAvatar != null) {
                // The icon's side is 85% of the text size, truncated. For example, 40px text gives
                // a 34px icon.
                int textSize = (int) (textView.getTextSize() * 0.85d);
                // a spacer character between the nickname and the gender icon
                spanBuilder.text.append(' ');
                // Colour and underline spans go on the single position at mPosition, then
                // mPosition moves forward one to stay in step with the appended spacer.
                int position = spanBuilder.mPosition;
                int end = spanBuilder.mPosition + 1;
                spanBuilder.applyColorSpan(position, end);
                spanBuilder.applyUnderlineSpan(position, end);
                spanBuilder.mPosition++;
                // The ImageSpan covers this eight-character placeholder, so its length must match
                // the 8 used in setSpan and when advancing mPosition.
                spanBuilder.text.append("[bitmap]");
                if (textSize > 0 && textSize > 0) {
                    defaultAvatar.setBounds(0, 0, textSize, textSize);
                }
                // Baseline alignment keeps the icon on the text line rather than centred or
                // bottom-aligned.
                spanBuilder.text.setSpan(new ImageSpan(defaultAvatar, ImageSpan.ALIGN_BASELINE), spanBuilder.mPosition, spanBuilder.mPosition + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.mPosition += 8;
            }
            textView.setText(spanBuilder.text);
        }
    }

    @Override
    public final String toString() {
        return "NICKNAME_GENDER > TextView";
    }
}
