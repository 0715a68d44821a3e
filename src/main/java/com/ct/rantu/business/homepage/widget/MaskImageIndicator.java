/*
 * Shows a row of thumbnails, one per IndexTopItem, beside the channel poster. The current item is
 * highlighted by scale and alpha, and each tap is reported through OnIndicatorClickListener with
 * that item's position tag. Child views, itemViews and items are kept as parallel lists that share
 * the same index. While the view is attached, it subscribes to ItemStateEvent on EventBus so that
 * collect icons follow state changes made elsewhere.
 */
package com.ct.rantu.business.homepage.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrirel.uikit.util.ViewUtils;
import com.vellatia.commonlibrary.util.ImageLoadUtils;
import com.ct.rantu.R;
import com.ct.rantu.business.common.EventBus;
import com.ct.rantu.business.homepage.index.event.ItemStateEvent;
import com.ct.rantu.business.homepage.index.top.IndexTopItem;
import com.alralix.export.DisplayImageOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.RoundedCornerDisplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 频道顶部 海报 右边图片指示器
 */
public class MaskImageIndicator extends LinearLayout {

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }

    private LayoutInflater inflater;

    /**
     * Both radii are read from dimension resources and passed to RoundedCornerDisplayer for items
     * that load a real image.
     */
    private int radius;
    private int bottomRadius;
    private int itemCount;
    private int itemMargin;
    /**
     * The root of the highlighted item. It is compared by identity, so it must be an entry of
     * itemViews.
     */
    public ViewGroup currentItemView;
    private ArrayList<ViewGroup> itemViews;
    private b.j.c subscription;      // 订阅对象,用于取消事件订阅信号

    public MaskImageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflater = LayoutInflater.from(context);

        radius = getResources().getDimensionPixelSize(R.dimen.index_indicator_radius);
        bottomRadius = getResources().getDimensionPixelSize(R.dimen.index_indicator_bottom_radius);
        // 15dp is applied to both the left and right margin of every item in addItem.
        itemMargin = ViewUtils.dpToPx(context, 15);

    }


    // 首页 频道顶部 海报绑定 指示器数据
    public void setIndicatorInfo(List<IndexTopItem> items) {
        // Views and lists are cleared first. With a null or empty list the method returns there, and
        // currentItemView is kept. Otherwise the lists are refilled so that list index
        // equals child index, and item 0 is highlighted.
        removeAllViews();
        itemViews = new ArrayList<>();
        // The parameter items shadows the field, so this line clears the field, not the list that
        // was passed in.
        this.items = new ArrayList<>();
        // A null list is treated as empty.
        itemCount = items != null ? items.size() : 0;
        if (itemCount == 0) {
            return;
        }
        for (int i = 0; i < itemCount; i++) {
            IndexTopItem item = items.get(i);
            addItem(item, i);
        }
        // The first item is highlighted after every rebuild.
        selectItem(0);
    }

    public void setItemView(List<IndexTopItem> items) {

    }

    /**
     * 定阅事件总线
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier subscription is dropped first, so a repeated attach leaves only one handler
        // receiving events.
        unsubscribe();
        // The first callback passes each event to onItemStateChanged; the second receives errors
        // and does nothing with them.
        b.k subscribe = EventBus.getInstance().toObservable(ItemStateEvent.class).a(new b.c.b<ItemStateEvent>() {
            @Override
            public void call(ItemStateEvent stateEvent) {
                onItemStateChanged(stateEvent);
            }
        }, new b.c.b<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
        // Created lazily, because unsubscribe sets the field to null.
        if (subscription == null) {
            subscription = new b.j.c();
        }
        subscription.a(subscribe);
    }

    // 同步收藏状态到对应的海报
    private void onItemStateChanged(ItemStateEvent stateEvent) {
        // Every item whose id matches is updated, not only the first one. refreshItem uses the
        // same index i as a child index, which only works while children and items stay aligned.
        int count = items != null ? items.size() : 0;
        for (int i = 0; i < count; i++) {
            IndexTopItem item = items.get(i);
            if (item.id == stateEvent.id) {
                item.collectState = stateEvent.collectState;
                refreshItem(item, i);
            }
        }
    }

    /**
     * 取消定阅事件总线
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unsubscribe();
    }

    private void unsubscribe() {
        if (subscription != null && !subscription.a) {
            subscription.b();
            // Setting the field to null lets the next attach build a fresh container.
            subscription = null;
        }
    }

    private void selectItem(int position) {
        // position must be a valid index into itemViews; the highlight moves only when a different
        // item is chosen.
        ViewGroup viewGroup = itemViews.get(position);
        if (currentItemView != viewGroup) {
            if (currentItemView != null) {
                applyState((ViewHolder) currentItemView.getTag(R.id.tag_indicator_viewholder), false);
            }
            currentItemView = viewGroup;
            applyState((ViewHolder) currentItemView.getTag(R.id.tag_indicator_viewholder), true);
        }
    }

    /**
     * 一个item(海报),对应了多个子控件(ImageView)
     */
    public static final class ViewHolder {
        public NGImageView imageView;      //显示海报图片
        public ImageView collectIcon;      //显示收藏按钮
        public ViewGroup itemContainer;
    }

    OnIndicatorClickListener clickListener;

    public List<IndexTopItem> items = new ArrayList<>();

    /**
     * Removes the entry at the same index from all three lists to keep them aligned. Position tags
     * of later items stay stale until updatePositionTags runs.
     */
    public final void removeItemAt(int position) {
        removeViewAt(position);
        itemViews.remove(position);
        items.remove(position);
    }

    /**
     * Renumbers each child's position tag to its current index after items are inserted or
     * removed.
     */
    public final void updatePositionTags() {

        final int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            getChildAt(i).setTag(R.id.tag_indicator_position, i);
        }
    }

    /**
     * 添加子View,包括收藏按钮,海报图片.
     */
    public final ViewGroup addItem(IndexTopItem info, int itemIndex) {
        // Inflating with this as parent but not attaching gives LinearLayout params, which are
        // MarginLayoutParams; the cast further down relies on that.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.indicator_item, this, false);
        bindItem(info, viewGroup);

        // With a negative itemIndex the tag stays negative even though the item is appended, until
        // updatePositionTags renumbers it.
        viewGroup.setTag(R.id.tag_indicator_position, itemIndex);   //设置位置索引
        viewGroup.setOnClickListener(new OnClickListener() {      //设置点击监听
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onIndicatorClick((Integer) v.getTag(R.id.tag_indicator_position));
                }
            }
        });

        // A negative index appends to the end. Otherwise the index must be between 0 and the
        // current size, and all three lists insert at that same index.
        if (itemIndex < 0) {
            this.addView(viewGroup);
            itemViews.add(viewGroup);
            items.add(info);
        } else {
            this.addView(viewGroup, itemIndex);
            itemViews.add(itemIndex, viewGroup);
            items.add(itemIndex, info);
        }

        // The margins are changed in place on params already attached to the child, so they take
        // effect at the next layout pass.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
        lp.leftMargin = itemMargin;
        lp.rightMargin = itemMargin;

        return viewGroup;
    }

    /**
     * Rebinds the existing child at itemIndex and reuses its cached ViewHolder.
     */
    public final void refreshItem(IndexTopItem info, int itemIndex) {
        ViewGroup viewGroup = (ViewGroup) this.getChildAt(itemIndex);
        bindItem(info, viewGroup);
    }

    private void bindItem(IndexTopItem info, ViewGroup viewGroup) {
        // The holder is cached in a tag, so the findViewById lookups run only on the first bind of
        // each item.
        ViewHolder viewHolder = (ViewHolder) viewGroup.getTag(R.id.tag_indicator_viewholder);
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.imageView = (NGImageView) viewGroup.findViewById(R.id.img);
            viewHolder.collectIcon = (ImageView) viewGroup.findViewById(R.id.collect_icon);

            viewHolder.itemContainer = (ViewGroup) viewGroup.findViewById(R.id.item_container);
            viewGroup.setTag(R.id.tag_indicator_viewholder, viewHolder);
        }

        // 海报右边 圆角图片处理
        if (ImageLoadUtils.isImageLoadEnabled() && info.type == 1 && !TextUtils.isEmpty(info.imageUrl)) {
            // 建造者模式
            DisplayImageOptions.Builder method = new DisplayImageOptions.Builder();
            method.displayer = new RoundedCornerDisplayer(radius, radius, bottomRadius, bottomRadius);
            viewHolder.imageView.setImageURL(info.imageUrl, method.build(), null);
            viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            viewHolder.imageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.indicator_loading_shape));
        }

        // Only collectState 1 shows the icon; any other value hides it.
        viewHolder.collectIcon.setVisibility(info.collectState == 1 ? VISIBLE : GONE);
        // Re-applies the highlight, so a refresh does not reset the look of the current item.
        applyState(viewHolder, currentItemView == viewHolder.itemContainer);

    }

    private static void applyState(ViewHolder viewHolder, boolean isHighlight) {

        // Example: the highlighted item gets alpha 1 and scale 1.4, while the others get alpha 0.3
        // and scale 1. Alpha goes on the image and icon, and scale on the container.
        float alpha = isHighlight ? 1 : 0.3f;
        float scale = isHighlight ? 1.4f : 1;
        viewHolder.imageView.setAlpha(alpha);
        viewHolder.collectIcon.setAlpha(alpha);
        viewHolder.itemContainer.setScaleX(scale);
        viewHolder.itemContainer.setScaleY(scale);
    }

    public void setCurrentItem(int currentItemIndex) {
        if (items != null) {
            // Indexes outside 0 to items.size()-1 are ignored.
            if (currentItemIndex >= 0 && currentItemIndex < items.size()) {
                // Selecting the item that is already current does nothing.
                if (currentItemView != itemViews.get(currentItemIndex)) {
                    selectItem(currentItemIndex);
                }
            }
        }
    }

    /**
     * The listener receives the position tag of the tapped item, or null to stop receiving clicks.
     */
    public void setOnIndicatorClickListener(OnIndicatorClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
