package com.ct.rantu.business.modules.user.loader;

import android.text.style.ImageSpan;
import android.widget.TextView;

import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.user.pojo.UserSummary;
import com.ct.rantu.libraries.binding.PropertyBinder;
import cn.elravo.svg.SVGDrawable;
import cn.elravo.svg.SvgDrawables;

/**
 * Nickname followed by a gender icon. Unlike the detail variant, it adds no spacer and has no
 * null-summary guard.
 */
final class UserSummaryNicknameGenderBinder implements PropertyBinder<TextView, UserSummary, Long> {
    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setDefaultProperty(TextView textView, Object obj) {
        textView.setText(obj.toString());
    }

    @Override // com.ct.rantu.libraries.binding.PropertyBinder
    public final void setProperty(TextView textView, UserSummary userSummary) {
        TextView textView2 = textView;
        UserSummary userSummary2 = userSummary;
        SpanBuilder spanBuilder = new SpanBuilder(textView2.getContext());
        spanBuilder.append(userSummary2.getNickname());
        int gender = userSummary2.getGender();
        int textSize = (int) textView2.getTextSize();
        SVGDrawable sVGDrawable = null;
        // Gender 0 and 1 get the female and male SVG resources with their tail colours. Any other
        // value shows the nickname alone.
        switch (gender) {
            case 0:
                SVGDrawable sVGDrawable2 = (SVGDrawable) SvgDrawables.getDrawable(R.raw.user_profile_icon_female);
                sVGDrawable2.setTailColor(-1029248);
                sVGDrawable = sVGDrawable2;
                break;
            case 1:
                SVGDrawable sVGDrawable3 = (SVGDrawable) SvgDrawables.getDrawable(R.raw.user_profile_icon_male);
                sVGDrawable3.setTailColor(-13653543);
                sVGDrawable = sVGDrawable3;
                break;
            default:
                break;
        }
        if (sVGDrawable != null) {
            // Square bounds of the text size, e.g. 40px text gives a 40x40 icon.
            sVGDrawable.setBounds(0, 0, textSize, textSize);
        }
        if (sVGDrawable != null) {
            // The placeholder has no newline, so replace leaves "[bitmap]", 8 characters, which is
            // the range the ImageSpan covers.
            String replace = "[bitmap]".replace('\n', ' ');
            spanBuilder.text.append(replace);
            int intrinsicWidth = sVGDrawable.getIntrinsicWidth();
            int intrinsicHeight = sVGDrawable.getIntrinsicHeight();
            // A positive intrinsic size replaces the text-size bounds. The square only applies
            // when the drawable reports no size.
            if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                sVGDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            }
            // The span starts at mPosition, so mPosition must equal the text length before the
            // placeholder. text.append does not advance it, hence the manual step below.
            spanBuilder.text.setSpan(new ImageSpan(sVGDrawable, 1), spanBuilder.mPosition, spanBuilder.mPosition + replace.length(), 33);
            spanBuilder.mPosition += replace.length();
        }
        textView2.setText(spanBuilder.text);
    }

    @Override
    public final String toString() {
        return "NICKNAME_GENDER > TextView";
    }
}
