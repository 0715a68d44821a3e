/*
 * Shows one subject card in the horizontal recent-subjects row: image, title and subtitle. Views
 * and both image option sets are created in onCreateView, so binding must come after it. A
 * subjectType of 2 selects the rounded option set; any other value selects the plain one.
 */
package com.ct.rantu.business.homepage.index.subject;

import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.alralix.export.DisplayOptions;
import com.alralix.export.RoundedBitmapDisplayer;
import com.alralix.export.NGImageView;

public class RecentSubjectItemViewHolder extends ItemViewHolder {

    private NGImageView imageView;

    private TextView titleView;

    private TextView subTitleView;

    private DisplayOptions plainImageOptions;

    private DisplayOptions roundImageOptions;

    public RecentSubjectItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void onBindItemData(Object data) {
        final SubjectInfo subjectInfo = (SubjectInfo) data;
        super.onBindItemData(subjectInfo);
        // Picks the options by type, e.g. subjectType 2 uses roundImageOptions and 1 uses
        // plainImageOptions.
        imageView.setImageURL(subjectInfo.imageUrl, subjectInfo.subjectType == 2 ? roundImageOptions : plainImageOptions);
        titleView.setText(subjectInfo.title);
        subTitleView.setText(subjectInfo.subTitle);
    }

    @Override
    public final void onCreateView(View view) {
        imageView = (NGImageView) findView(R.id.iv_image);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);

        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        // The two option sets differ only in the displayer arguments; both use white placeholders.
        builder.displayer = new RoundedBitmapDisplayer(0, 0, 0, 0);
        builder.imageResOnLoading = R.color.white;
        builder.imageResOnFail = R.color.white;
        builder.imageResForEmptyUri = R.color.white;
        plainImageOptions = builder.build();

        DisplayOptions.Builder roundBuilder = new DisplayOptions.Builder();
        roundBuilder.displayer = new RoundedBitmapDisplayer(3, 3, 3, 3);
        roundBuilder.imageResOnLoading = R.color.white;
        roundBuilder.imageResOnFail = R.color.white;
        roundBuilder.imageResForEmptyUri = R.color.white;
        roundImageOptions = roundBuilder.build();
    }
}
