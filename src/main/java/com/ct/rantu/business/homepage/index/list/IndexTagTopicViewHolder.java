/*
 * Binds a tag-topic section to a card that shows a subject title, subtitle and banner above a
 * horizontal list of ranked games. The constructor builds the view structure once: it sizes the
 * banner, sets up the image options with their load listener, and creates an ItemSource-backed
 * RecyclerViewAdapter with a load-more footer and an over-scroll helper. bindData replaces the
 * list contents from TagTopicInfo and logs a subject exposure. setListener stores the
 * OnTagTopicActionListener used by the click handlers and wires the footer's click.
 */
package com.ct.rantu.business.homepage.index.list;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrirel.adapter.RecyclerViewAdapter;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.ItemViewHolderFactory;
import com.norrirel.uikit.util.DensityUtil;
import com.norrirel.uikit.util.SvgDrawableUtil;
import com.vellatia.commonlibrary.stat.log.StatLog;
import com.vellatia.commonlibrary.util.DeviceUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.common.click.TextViewClickHelper;
import com.ct.rantu.business.homepage.index.model.section.IndexSection;
import com.ct.rantu.business.homepage.widget.overscroll.OverScrollHelper;
import com.ct.rantu.business.homepage.widget.overscroll.RecyclerViewWrapper;
import com.ct.rantu.business.tagtopic.model.GameItemModel;
import com.ct.rantu.business.tagtopic.model.TagTopicInfo;
import com.ct.rantu.business.tagtopic.viewholder.RankGameItemViewHolder;
import com.ct.rantu.libraries.mvp.base.list.ItemSource;
import com.ct.rantu.libraries.uikit.loadmore.RtHorizontalOverScrollLoadMore;
import com.alralix.export.ImageLoadOptions;
import com.alralix.export.NGImageView;

/**
 * 标签专题ViewHolder
 */
public class IndexTagTopicViewHolder extends ItemViewHolder {

    /**
     * 标签专题标题
     */
    private TextView titleText;
    /**
     * 标签专题副标题
     */
    private TextView subTitleText;
    /**
     * 标签专题图片
     */
    private NGImageView bannerImage;

    private RecyclerView gameListRecyclerView;
    private ItemSource<GameItemModel> gameList;

    boolean initialized;
    private ImageLoadOptions imageOptions;

    RtHorizontalOverScrollLoadMore loadMoreView;

    OnTagTopicActionListener listener;

    public IndexTagTopicViewHolder(View itemView) {
        super(itemView);
        titleText = (TextView) findView(R.id.titleTextView);
        subTitleText = (TextView) findView(R.id.subTitleTextView);
        bannerImage = (NGImageView) findView(R.id.bannerImageView);

        int screenWidth = DeviceUtil.getScreenWidth();
        int width = screenWidth;
        // The banner is as wide as the screen with height width*9/25 in integer math; for example,
        // 1080 px gives 9720/25 = 388.
        int height = width * 9 / 25;
        ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
        params.width = width;
        params.height = height;
        bannerImage.setOnClickListener(new BannerClickListener(this));

        Drawable defaultDrawable = SvgDrawableUtil.getDrawable(itemView.getContext(), R.raw.r2_img_list_default);
        ImageLoadOptions.Builder optionsBuilder = new ImageLoadOptions.Builder();
        optionsBuilder.cacheInMemory = true;
        optionsBuilder.cacheOnDisk = true;
        optionsBuilder.loadingDrawable = defaultDrawable;
        optionsBuilder.emptyDrawable = defaultDrawable;
        optionsBuilder.failDrawable = defaultDrawable;
        // All three placeholder states use the same default drawable, and load results are
        // reported through a listener that holds this holder.
        optionsBuilder.imageLoadListener = new BannerImageLoadListener(this);

        imageOptions = optionsBuilder.build();

        gameListRecyclerView = (RecyclerView) findView(R.id.gameListRecyclerView);
        gameListRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        gameList = new ItemSource<>();
        // One view type (0) maps every game item to RankGameItemViewHolder with
        // layout_rank_game_item, and item callbacks go through RankGameItemListener.
        ItemViewHolderFactory itemLifeCycle = new ItemViewHolderFactory<>();
        itemLifeCycle.add(0, R.layout.layout_rank_game_item, RankGameItemViewHolder.class, new RankGameItemListener(this));
        gameListRecyclerView.setAdapter(new RecyclerViewAdapter<>(itemView.getContext(), gameList, itemLifeCycle));
        initialized = true;

        // This footer is appended after the last game, takes the list height, and is padded 12 dp
        // on the left.
        loadMoreView = new RtHorizontalOverScrollLoadMore(itemView.getContext());
        loadMoreView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadMoreView.setPadding(DensityUtil.dp2px(itemView.getContext(), 12f), 0, 0, 0);
        loadMoreView.initView();

        ((RecyclerViewAdapter) gameListRecyclerView.RN).addFooter(loadMoreView);

        // These 15 dp, 10 dp and 20 dp sizes, converted to pixels, are passed to the over-scroll
        // listener that drives the footer.
        final int h1 = DensityUtil.dp2px(itemView.getContext(), 15f);
        final int h2 = DensityUtil.dp2px(itemView.getContext(), 20f);
        final int divider = DensityUtil.dp2px(itemView.getContext(), 10f);

        RecyclerViewWrapper recyclerViewWrapper = new RecyclerViewWrapper(gameListRecyclerView);
        // The helper is not kept in a field; it stays reachable through the listener it installs
        // on the wrapper.
        new OverScrollHelper(recyclerViewWrapper).setOnOverScrollListener(new HorizontalOverScrollListener(this, h1, divider, h2));
    }

    @Override
    public void bindData(Object data) {
        IndexSection indexSection = (IndexSection) data;
        super.bindData(indexSection);
        mData = indexSection;

        // The section must be non-null, because its data is read before any check; only the
        // TagTopicInfo itself is checked for null.
        TagTopicInfo tagTopicInfo = (TagTopicInfo) indexSection.data;
        if (tagTopicInfo != null) {
            // Without a subject the header views keep their previous content and no exposure is
            // logged.
            if (tagTopicInfo.subject != null) {
                titleText.setText(tagTopicInfo.subject.title);
                subTitleText.setText(tagTopicInfo.subject.subTitle);
                bannerImage.setImageURL(tagTopicInfo.subject.imageUrl, imageOptions);
                StatLog.action("tagsub_show")
                        .page("homepage")
                        .itemType("subjectid")
                        .itemId(String.valueOf(tagTopicInfo.subject.subjectId))
                        .asExposure()
                        .commit();
            }
            gameList.setAll(tagTopicInfo.games.items);
            // The footer shows only when there are more than 4 games: 5 items show it, while 4 or
            // fewer hide it.
            loadMoreView.setVisibility(tagTopicInfo.games.items.size() > 4 ? View.VISIBLE : View.GONE);
        }
        gameListRecyclerView.ge();
    }

    @Override
    public void setListener(Object data, Object listener) {
        IndexSection indexSection = (IndexSection) data;
        super.setListener(indexSection, listener);
        // The cast requires the listener to implement OnTagTopicActionListener; the stored
        // reference is the one the click handlers use.
        this.listener = (OnTagTopicActionListener) listener;

        // The footer's click handler receives the section bound in this call.
        TextViewClickHelper.setClickListener(loadMoreView, new LoadMoreClickListener(this, indexSection));
    }

    /**
     * Callbacks the host implements: a subject click passes the subject id, and a game click
     * passes the tag type and the game id.
     */
    public interface OnTagTopicActionListener {
        void onSubjectClick(long subjectId);

        void onGameItemClick(int tagType, long gameId);
    }
}
