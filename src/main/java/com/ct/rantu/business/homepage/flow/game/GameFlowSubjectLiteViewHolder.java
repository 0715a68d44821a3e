/*
 * Shows a subject as a single rounded background image. Tapping it reports the subject's statId,
 * bizType and image action to an OnSubjectLiteClickListener. Image options are built once in
 * onCreateView, using one default drawable for loading, failure and empty addresses and a URL
 * rewriter that sizes requests through this holder's context. Binding data sets the image, and
 * binding events picks up the listener and attaches a debounced click handler.
 */
package com.ct.rantu.business.homepage.flow.game;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.uikit.tool.DrawableCompat;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.flow.game.pojo.FlowGameColumnDetail;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.RoundedBitmapDisplayer;

/**
 * 专辑精简样式 Holder
 */
public class GameFlowSubjectLiteViewHolder extends ItemViewHolder {

    private NGImageView bgImage;

    private DisplayOptions imageOptions;

    OnSubjectLiteClickListener clickListener;

    public GameFlowSubjectLiteViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View view) {
        super.onCreateView(view);
        bgImage = (NGImageView) findView(R.id.iv_subject_bg);
        int cornerRadius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.list_img_corn_radius);
        Drawable defImage = DrawableCompat.getDrawable(itemView.getContext(), R.drawable.bg_default_list_img_conner);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.cacheInMemory = true;
        builder.considerExifParams = true;
        builder.drawableOnLoading = defImage;
        builder.drawableOnFail = defImage;
        builder.drawableForEmptyUri = defImage;
        builder.displayer = new RoundedBitmapDisplayer(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        // Each request URL is rewritten for the target width and height using this holder's
        // context.
        builder.requestOpt = new LiteImageUrlOpt(this);
        imageOptions = builder.build();
    }

    @Override
    public void onBindItemData(Object itemData) {
        FlowGameColumnDetail columnData = (FlowGameColumnDetail) itemData;
        super.onBindItemData(columnData);
        mData = columnData;
        if (columnData.extInfo != null) {
            bgImage.setImageURL(columnData.extInfo.backImage, imageOptions);
        } else {
            // Without extInfo an empty URL is passed, so the empty-URI default drawable replaces
            // any earlier image.
            bgImage.setImageURL("", imageOptions);
        }
    }

    @Override
    public void onBindItemEvent(Object itemData, Object eventHandler) {
        FlowGameColumnDetail columnData = (FlowGameColumnDetail) itemData;
        super.onBindItemEvent(columnData, eventHandler);
        // Any other handler type, or null, clears the listener so that taps on the image do
        // nothing.
        if (eventHandler instanceof OnSubjectLiteClickListener) {
            this.clickListener = (OnSubjectLiteClickListener) eventHandler;
        } else {
            this.clickListener = null;
        }
        ClickDebouncer.setDebouncedClickListener(bgImage, new LiteBackImageClickListener(this, columnData));
    }

    public interface OnSubjectLiteClickListener {
        void onBackImageClick(String flowId, String bizType, String action);
    }

}
