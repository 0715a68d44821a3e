package com.ct.rantu.business.homepage.index.subject;

import android.view.View;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.index.data.model.SubjectInfo;
import com.ct.rantu.libraries.uikit.displayer.CornerDisplayer;
import com.alralix.export.ImageOptions;
import com.alralix.export.NGImageView;

/**
 * One cell of the horizontal recent-subject list.
 */
public class RecentSubjectItemViewHolder extends ItemViewHolder {

    private NGImageView imageView;

    private TextView titleView;

    private TextView subTitleView;

    private ImageOptions plainImageOptions;

    private ImageOptions roundImageOptions;

    public RecentSubjectItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void setData(Object data) {
        final SubjectInfo subjectInfo = (SubjectInfo) data;
        super.setData(subjectInfo);
        // subjectType 2 gets corner radius 3; every other type gets square corners (0).
        imageView.setImageURL(subjectInfo.imageUrl, subjectInfo.subjectType == 2 ? roundImageOptions : plainImageOptions);
        titleView.setText(subjectInfo.title);
        subTitleView.setText(subjectInfo.subTitle);
    }

    @Override
    public final void onCreateView(View view) {
        // Views and image options are built here, not in the constructor, so setData relies on
        // this having run first.
        imageView = (NGImageView) findItemView(R.id.iv_image);
        titleView = (TextView) findItemView(R.id.tv_title);
        subTitleView = (TextView) findItemView(R.id.tv_sub_title);

        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.displayer = new CornerDisplayer(0);
        builder.stubImageRes = R.color.white;
        builder.failImageRes = R.color.white;
        builder.emptyImageRes = R.color.white;
        plainImageOptions = builder.build();

        ImageOptions.Builder builder2 = new ImageOptions.Builder();
        builder2.displayer = new CornerDisplayer(3);
        builder2.stubImageRes = R.color.white;
        builder2.failImageRes = R.color.white;
        builder2.emptyImageRes = R.color.white;
        roundImageOptions = builder2.build();
    }
}
