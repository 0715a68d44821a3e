/*
 * Right-aligned vertical block with a rating-name label and two number fields, a recommendation
 * percentage and a count, with only one shown at a time. Construction inflates the layout, gives
 * both number fields the shared numeric font and starts in mode 0. setRecommendSummary fills both
 * number fields from a summary, and the display mode decides which of them is visible.
 */
package com.ct.rantu.business.widget.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct.rantu.R;
import com.ct.rantu.business.commdata.pojo.RecommendSummary;
import com.ct.rantu.business.util.FontManager;
import com.ct.rantu.business.util.FormatUtils;

public class GameRecommendStatusView extends LinearLayout {

    private TextView rateNameView;
    private TextView recommendRateView;
    private TextView attitudeCountView;

    public GameRecommendStatusView(Context context) {
        super(context);
        init();
    }

    public GameRecommendStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);

        View.inflate(getContext(), R.layout.game_recommend_status_view, this);

        rateNameView = (TextView) findViewById(R.id.tv_rate_name);

        recommendRateView = (TextView) findViewById(R.id.tv_recommend_rate);
        recommendRateView.setTypeface(FontManager.InstanceHolder.getInstance().numberMediumFont);

        attitudeCountView = (TextView) findViewById(R.id.tv_attitude_count);
        attitudeCountView.setTypeface(FontManager.InstanceHolder.getInstance().numberMediumFont);

        // Starts with the percentage visible and the count hidden.
        setDisplayMode(0);
    }

    /**
     * Mode 0 shows the rate; 1 and any other value fall through to showing the count.
     */
    public void setDisplayMode(int mode) {
        switch (mode) {
            case 0:
                recommendRateView.setVisibility(View.VISIBLE);
                attitudeCountView.setVisibility(View.GONE);
                break;
            case 1:
            default:
                recommendRateView.setVisibility(View.GONE);
                attitudeCountView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setRateName(String name) {
        rateNameView.setText(name);
    }

    public void setRecommendRate(int recommendRate) {
        // Plain integer followed by a percent sign, e.g. 85 gives "85%".
        recommendRateView.setText(recommendRate + "%");
    }

    public void setAttitudeCount(int count) {
        attitudeCountView.setText(FormatUtils.formatThousands(count));
    }

    public void setRecommendSummary(RecommendSummary summary) {
        // A null summary leaves both fields with their previous text.
        if (summary != null) {
            setRecommendRate(summary.recommendRate);
            setAttitudeCount(summary.attitudeCount);
        }
    }

    public void setRecommendSummary(RecommendSummary summary, int displayMode) {
        // The mode is applied even when summary is null.
        setDisplayMode(displayMode);
        setRecommendSummary(summary);
    }

}
