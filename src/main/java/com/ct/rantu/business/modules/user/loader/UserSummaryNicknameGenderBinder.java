/*
 * Renders the nickname followed by an inline SVG gender icon in one TextView. Gender 0 loads the
 * resource named user_profile_icon_female and gender 1 the one named user_profile_icon_male, each
 * with a fixed tail colour. Any other value shows the nickname alone. The icon is sized and
 * attached as an ImageSpan over a placeholder string.
 */
package com.ct.rantu.business.modules.user.loader;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.PropertyBinder;
import cn.elravo.svg.SVGDrawable;
import cn.elravo.svg.SvgDrawables;

final class UserSummaryNicknameGenderBinder implements PropertyBinder<TextView, UserSummary, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserSummary userSummary) {
        SpanBuilder spanBuilder = new SpanBuilder(textView.getContext());
        spanBuilder.append(userSummary.getNickname());
        int gender = userSummary.getGender();
        // The text size is truncated to whole pixels for the first set of bounds.
        int textSize = (int) textView.getTextSize();
        SVGDrawable genderIcon = null;
        switch (gender) {
            case 0:
                SVGDrawable femaleIcon = (SVGDrawable) SvgDrawables.getDrawable(R.raw.user_profile_icon_female);
                femaleIcon.setTailColor(-1029248);
                genderIcon = femaleIcon;
                break;
            case 1:
                SVGDrawable maleIcon = (SVGDrawable) SvgDrawables.getDrawable(R.raw.user_profile_icon_male);
                maleIcon.setTailColor(-13653543);
                genderIcon = maleIcon;
                break;
            default:
                break;
        }
        if (genderIcon != null) {
            // These text-sized bounds remain only if the icon reports no positive intrinsic size.
            // Otherwise the intrinsic bounds set below replace them, so a 24x24 icon stays 24x24
            // whatever the text size.
            genderIcon.setBounds(0, 0, textSize, textSize);
        }
        if (genderIcon != null) {
            // The placeholder's length sets both the span end and how far mPosition advances,
            // which keeps the two in step.
            String placeholder = "[bitmap]".replace('\n', ' ');
            spanBuilder.text.append(placeholder);
            int intrinsicWidth = genderIcon.getIntrinsicWidth();
            int intrinsicHeight = genderIcon.getIntrinsicHeight();
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                genderIcon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            }
            spanBuilder.text.setSpan(new ImageSpan(genderIcon, ImageSpan.ALIGN_BASELINE), spanBuilder.mPosition, spanBuilder.mPosition + placeholder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.mPosition += placeholder.length();
        }
        textView.setText(spanBuilder.text);
    }

    @Override
    public final String toString() {
        return "NICKNAME_GENDER > TextView";
    }
}
