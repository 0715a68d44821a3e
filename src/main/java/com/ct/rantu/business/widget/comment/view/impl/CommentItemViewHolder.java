/*
 * Binds a CommentEntry into a comment row: user, optional equipment, content, counts, relative
 * date and like icon. It also wires click listeners that reach the bound event handler. The
 * adapter's onBind callbacks route to bindData, bindEvents and bindListEvents, and the interface
 * methods show toasts, the menu, or the user home page. The nested CommentActionListener turns row
 * actions into presenter calls, and its createAnimInfo records the row and avatar geometry used by
 * the detail screen's expand animation.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.norrirel.adapter.viewholder.event.OnItemLongClickListener;
import com.norrirel.uikit.widget.switchlayout.AnimInfo;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.DateFormatUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.util.FormatUtils;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;
import com.ct.rantu.business.widget.comment.presenter.ICommentPresenter;
import com.ct.rantu.business.widget.comment.view.ICommentView;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;
import com.ct.rantu.libraries.uikit.menu.RTMenu;
import com.alralix.export.NGImageView;

import cn.elravo.svg.SvgDrawables;

import java.util.ArrayList;
import java.util.List;

public class CommentItemViewHolder extends ItemViewHolder implements ICommentView {

    NGImageView avatarView;
    TextView userNameView;
    TextView equipmentNameView;
    NGImageView equipmentIconView;

    TextView contentView;
    TextView phoneModelView;
    TextView likeCountView;
    TextView replyCountView;
    TextView dateView;
    TextView expandAllView;

    ImageView likeIconView;
    ImageView unlikeIconView;

    View likeLayout;
    View unlikeLayout;
    View userInfoLayout;

    Drawable likeDrawable;
    Drawable likeHoverDrawable;

    IPublishWindow publishWindow;

    /**
     * Set only through setEventTarget and only when the handler implements OnCommentViewListener;
     * otherwise it keeps its previous value.
     */
    OnCommentViewListener commentViewListener;

    public CommentItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateView(View convertView) {
        super.onCreateView(convertView);
        avatarView = (NGImageView) findView(R.id.comment_iv_user_avatar);
        userNameView = (TextView) findView(R.id.comment_iv_user_name);
        equipmentNameView = (TextView) findView(R.id.comment_iv_equipment_name);
        equipmentIconView = (NGImageView) findView(R.id.comment_iv_equipment_icon);
        contentView = (TextView) findView(R.id.comment_tv_content);
        phoneModelView = (TextView) findView(R.id.comment_tv_phone_model);
        dateView = (TextView) findView(R.id.comment_tv_date);
        likeIconView = (ImageView) findView(R.id.comment_iv_like);
        likeCountView = (TextView) findView(R.id.comment_tv_like_count);
        likeLayout = findView(R.id.comment_ll_like);
        unlikeIconView = (ImageView) findView(R.id.comment_iv_unlike);
        unlikeLayout = findView(R.id.comment_ll_unlike);
        replyCountView = (TextView) findView(R.id.comment_tv_reply_count);
        expandAllView = (TextView) findView(R.id.comment_tv_expand_all);
        userInfoLayout = findView(R.id.comment_ll_user_info);
        likeDrawable = SvgDrawables.getDrawable(R.raw.r2_commentlist_like);
        likeHoverDrawable = SvgDrawables.getDrawable(R.raw.r2_commentlist_like_hover);
    }

    @Override
    public void onBindItemData(Object data) {
        bindData((CommentEntry) data);
    }

    @Override
    public void onBindItemEvent(Object data, Object eventHandler) {
        bindEvents((CommentEntry) data, eventHandler);
    }

    @Override
    public void onBindListItemEvent(IListModel listModel, int position, Object data, Object eventHandler) {
        bindListEvents(listModel, position, (CommentEntry) data, eventHandler);
    }

    public void bindData(CommentEntry entry) {
        super.onBindItemData(entry);
        update(entry);
    }

    public void bindEvents(CommentEntry data, Object eventHandler) {
        super.onBindItemEvent(data, eventHandler);
        avatarView.setOnClickListener(new UserPanelClickListener(this, data));
        userInfoLayout.setOnClickListener(new UserNameClickListener(this, data));
        likeLayout.setOnClickListener(new UsefulClickListener(this, data));
        unlikeLayout.setOnClickListener(new UselessClickListener(this, data));
        if (expandAllView != null) {
            expandAllView.setOnClickListener(new ExpandTextClickListener(this));
        }
    }

    /**
     * Item click and long-click are bound only when the handler implements the matching interface,
     * and both may apply. The per-view listeners are then bound through bindEvents.
     */
    public void bindListEvents(IListModel listModel, int position, CommentEntry data, Object eventHandler) {
        if (eventHandler instanceof OnItemClickListener) {
            getView().setOnClickListener(new ItemClickListener(this, data, eventHandler, listModel, position));
        }
        if (eventHandler instanceof OnItemLongClickListener) {
            getView().setOnLongClickListener(new ItemLongClickListener(this, eventHandler, listModel, position, data));
        }
        bindEvents(data, eventHandler);
    }

    /**
     * Content type 1 is the only type treated as text; update shows a fixed placeholder for any
     * other type.
     */
    static boolean isTextEntry(CommentEntry data) {
        return data.getContentType() == 1;
    }

    @Override
    public void update(CommentEntry data) {
        // A null entry leaves every view as it was, so a reused holder keeps the previous row's
        // content.
        if (data == null) {
            return;
        }
        UserEntry userEntry = data.getUser();
        if (userEntry != null) {
            avatarView.setImageURL(userEntry.getAvatar());
            userNameView.setText(userEntry.getName());
            // The equipment views are hidden first and shown again only for an id above 0, so a
            // reused row never keeps the previous user's equipment. When the user is null, the
            // avatar and name are left untouched.
            equipmentIconView.setVisibility(View.GONE);
            equipmentNameView.setVisibility(View.GONE);
            if (userEntry.getEquipmentId() > 0L) {
                equipmentIconView.setVisibility(View.VISIBLE);
                equipmentNameView.setVisibility(View.VISIBLE);
                equipmentNameView.setText(userEntry.getEquipmentName());
                equipmentIconView.setImageURL(userEntry.getEquipmentIcon());
            }
        }
        if (isTextEntry(data)) {
            setContent(data.getContent());
        } else {
            setContent("[当前版本暂不支持此类型评论，请升级后查看]");
        }
        setLikeCount(data.getLikeCount());
        setUnlikeCount(data.getUnlikeCount());
        setReplyCount(data.getReplyCount());
        setUserAttitude(data.getUserAttitude());
        String phoneModel = data.getPhoneModel();
        if (phoneModelView != null) {
            phoneModelView.setText(phoneModel);
        }
        long time = data.getPublishTime();
        // Both values are divided by 1000, so the publish time is expected in milliseconds, like
        // currentTimeMillis.
        dateView.setText(DateFormatUtil.formatRelativeTime(time / 1000, System.currentTimeMillis() / 1000));
    }

    @Override
    public void playVoteAnimation(@CommentConstant.IndicateDef int indicate, boolean result) {
        NGToast.makeToast(itemView.getContext(), "playVoteAnimation:" + String.valueOf(result), 1).show();
    }

    /**
     * Null or empty content hides the view. The posted checker runs on a later pass of the message
     * queue, after the setText below has taken effect.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.post(new ContentLineCountChecker(this));
            final String formatStr = FormatUtils.collapseNewlines(content);
            contentView.setText(formatStr);
        } else {
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLikeCount(int count) {
        likeCountView.setText(FormatUtils.formatThousands(count));
    }

    @Override
    public void setUnlikeCount(int count) {
    }

    public void setReplyCount(int count) {
        replyCountView.setText(FormatUtils.formatThousands(count));
    }

    /**
     * Attitude 1 shows the hover drawable. Attitude 2 and any other value share the plain
     * drawable, because default falls through into case 2.
     */
    public void setUserAttitude(@CommentConstant.AttitudeDef int userAttitude) {
        switch (userAttitude) {
            default:
            case 2:
                likeIconView.setImageDrawable(likeDrawable);
                return;

            case 1:
                likeIconView.setImageDrawable(likeHoverDrawable);
                return;

        }
    }

    @Override
    public void showVoteTips(@CommentConstant.IndicateDef int indicate, boolean result) {
        // An indicate of 1 or 2 picks the first action label and 3 or 4 picks the second; the
        // result flag adds the success or failure suffix.
        String userActionTips = (indicate <= 2) ? "赞评" : "踩评";
        String actionExecution = result ? "成功" : "失败";

        NGToast.makeToast(itemView.getContext(), userActionTips + actionExecution, 1).show();
    }

    @Override
    public void showMenu(CommentEntry comment) {
        // The menu always has exactly one entry. It offers delete when the logged-in ucid equals
        // the comment author's id, and report otherwise, including when the comment has no user.
        RTMenu.Builder builder = new RTMenu.Builder(itemView.getContext());
        List<String> menuList = new ArrayList<>();
        if (comment.getUser() != null) {
            CommentHelper.CommentHelperHolder.getInstance();
            UserHomeNavigator.UserNavigatorHolder.getInstance();
            long ucId = RTLogin.getUcid();
            if (ucId == comment.getUser().getId()) {
                menuList.add("删除");
            } else {
                menuList.add("举报");
            }
        } else {
            menuList.add("举报");
        }
        String[] menu = new String[menuList.size()];
        menuList.toArray(menu);
        builder.setItems(menu, new CommentMenuSelectListener(this, menu, comment));
        builder.create().dialog.dialog.show();
    }

    @Override
    public void showDeleteTips(boolean result) {
        NGToast.makeToast(itemView.getContext(), result ? "删除成功" : "删除失败", 1).show();
    }

    @Override
    public void showReportTips(boolean result) {
        NGToast.makeToast(itemView.getContext(), result ? "举报成功" : "举报失败", 1).show();
    }

    @Override
    public IPublishWindow getPublishWindow() {
        return publishWindow;
    }

    @Override
    public void setPublishWindow(IPublishWindow publishWindow) {
        this.publishWindow = publishWindow;
    }

    @Override
    public void showUserHome(long userId) {
        CommentHelper.CommentHelperHolder.getInstance();
        UserHomeNavigator.UserNavigatorHolder.getInstance();
        UserHomeNavigator.gotoUserHome(userId);
    }

    @Override
    public void setCommentViewListener(OnCommentViewListener listener) {
        setEventTarget(listener);
    }

    /**
     * Caches the handler as commentViewListener when it implements that interface, but always
     * passes it on to the base class.
     */
    @Override
    public final void setEventTarget(Object eventHandler) {
        if (eventHandler instanceof OnCommentViewListener) {
            commentViewListener = (OnCommentViewListener) eventHandler;
        }
        super.setEventTarget(eventHandler);
    }

    /**
     * Turns row actions into presenter calls and can serve as both the item click handler and the
     * comment view listener.
     */
    public static class CommentActionListener implements OnItemClickListener, OnCommentViewListener {

        private ICommentPresenter presenter;

        public CommentActionListener(ICommentPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onItemClicked(View view, IListModel listModel, int position, Object item) {
            onCommentClicked(view, (CommentEntry) item);
        }

        /**
         * An empty hook that subclasses override to react to a row click.
         */
        public void onCommentClicked(View view, CommentEntry comment) {
        }

        @Override
        public void onUsefulBtnClicked(CommentEntry comment) {
            if (comment != null) {
                // Toggles the like: an attitude already at 1 sends 3 instead of 1; every other
                // attitude sends 1.
                presenter.voteComment(comment.getUserAttitude() == 1 ? 3 : 1, comment);
            }
        }

        @Override
        public void onUselessBtnClicked(CommentEntry comment) {
            if (comment != null) {
                // Same pattern for the dislike: an attitude already at 2 sends 4 instead of 2;
                // every other attitude sends 2.
                presenter.voteComment(comment.getUserAttitude() == 2 ? 4 : 2, comment);
            }
        }

        @Override
        public void onMenuItemClicked(CommentEntry comment, int index) {
            // Index 0 deletes, index 1 reports, and any other index is ignored.
            switch (index) {
                case 0:
                    presenter.deleteComment(comment);
                    return;

                case 1:
                    presenter.reportComment(comment);
                    return;

                default:
                    break;
            }
        }

        @Override
        public void onUserInfoPanelClicked(CommentEntry comment) {
            presenter.toggleCommentUserHome(comment);
        }

        /**
         * Start top and bottom come from the row's window position. The location array is reused,
         * so the start point is the avatar's position when an avatar is found and the row's
         * position otherwise; width and height are 0 without an avatar.
         */
        public static AnimInfo createAnimInfo(View itemView, String imgUrl) {
            int[] location = new int[2];
            itemView.getLocationInWindow(location);
            AnimInfo animInfo = new AnimInfo();
            animInfo.imgUrl = imgUrl;
            animInfo.startTop = location[1];
            animInfo.startBottom = location[1] + itemView.getMeasuredHeight();
            NGImageView imageView = (NGImageView) itemView.findViewById(R.id.comment_iv_user_avatar);
            if (imageView != null) {
                imageView.getLocationInWindow(location);
            }
            animInfo.startLocation = new Point(location[0], location[1]);
            animInfo.width = (imageView != null) ? imageView.getMeasuredWidth() : 0;
            animInfo.height = (imageView != null) ? imageView.getMeasuredHeight() : 0;
            return animInfo;
        }
    }

}
