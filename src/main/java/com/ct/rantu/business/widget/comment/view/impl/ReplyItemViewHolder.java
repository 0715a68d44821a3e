/*
 * Renders one reply in a list: author avatar and name, an optional equipment badge, the reply text
 * with a clickable reply-to-user prefix, and a relative publish time. Binding fills the views from
 * the ReplyEntry. It then attaches click listeners to the menu button, avatar and user info. When
 * the handler supports them, it also adds a debounced item click and a long click. The menu offers
 * delete when RTLogin.getUcid() equals the author id, and report otherwise. ReplyMenuListener maps
 * menu indexes 0 and 1 to the presenter's delete and report calls.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norrirel.adapter.model.IListModel;
import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.norrirel.adapter.viewholder.event.OnItemClickListener;
import com.norrirel.adapter.viewholder.event.OnItemLongClickListener;
import com.norrirel.uikit.tool.touchspan.SpanBuilder;
import com.norrirel.uikit.widget.toast.NGToast;
import com.vellatia.commonlibrary.util.DateFormatUtil;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.util.rxbinding.ClickDebouncer;
import com.ct.rantu.business.widget.comment.adapter.CommentHelper;
import com.ct.rantu.business.widget.comment.adapter.UserHomeNavigator;
import com.ct.rantu.business.widget.comment.data.pojo.ReplyEntry;
import com.ct.rantu.business.widget.comment.data.pojo.UserEntry;
import com.ct.rantu.business.widget.comment.presenter.IReplyPresenter;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;
import com.ct.rantu.business.widget.comment.view.IReplyView;
import com.ct.rantu.libraries.uikit.menu.RTMenu;
import com.alralix.export.NGImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复item（回复内容，发布者信息，发布时间）的View
 */
public class ReplyItemViewHolder extends ItemViewHolder implements IReplyView {

	private FrameLayout menuView;
	private NGImageView avatarView;
	private TextView userNameView;

	private NGImageView equipmentIconView;
	private TextView equipmentNameView;

	private TextView contentView;
	private TextView dateView;

	private View userInfoView;

	/**
	 * Set from the bound event handler in bindEvents or directly by setReplyViewListener.
	 * Whichever call runs last wins.
	 */
	OnReplyViewListener replyViewListener;
	private IPublishWindow publishWindow;

	@Override
	public void onBindItemData(Object data) {
		ReplyEntry reply = (ReplyEntry) data;
		super.onBindItemData(reply);
		update(reply);
	}

	@Override
	public void onBindItemEvent(Object data, Object eventHandler) {
		bindEvents((ReplyEntry) data, eventHandler);
	}

	@Override
	public void onBindListItemEvent(IListModel listViewModel, int position, Object data, Object _eventHandler) {
		ReplyEntry entry = (ReplyEntry) data;

		// Item click and long click are attached only if the handler implements those interfaces.
		// The click goes through ClickDebouncer so rapid taps are debounced.
		if (_eventHandler instanceof OnItemClickListener) {
			ClickDebouncer.setDebouncedClickListener(getView(),
					new ReplyItemClickListener(ReplyItemViewHolder.this, entry, _eventHandler, listViewModel, position));
		}

		if (_eventHandler instanceof OnItemLongClickListener) {
			getView().setOnLongClickListener(new ReplyItemLongClickListener(ReplyItemViewHolder.this,
					entry, _eventHandler, listViewModel, position));
		}

		// bindEvents then casts the same handler to OnReplyViewListener. A non-null handler passed
		// here must also implement that interface, or ClassCastException is thrown.
		bindEvents(entry, _eventHandler);

	}

	public ReplyItemViewHolder(View itemView) {
		super(itemView);
	}

	@Override
	public void onCreateView(View view) {
		super.onCreateView(view);

		menuView = (FrameLayout) findView(R.id.comment_fl_menu);

		avatarView = (NGImageView) findView(R.id.comment_iv_user_avatar);
		userNameView = (TextView) findView(R.id.comment_iv_user_name);

		equipmentIconView = (NGImageView) findView(R.id.comment_iv_equipment_icon);
		equipmentNameView = (TextView) findView(R.id.comment_iv_equipment_name);

		contentView = (TextView) findView(R.id.comment_tv_content);
		dateView = (TextView) findView(R.id.comment_tv_date);

		userInfoView = findView(R.id.comment_ll_user_info);
	}

	private void bindEvents(ReplyEntry entry, Object eventHandler) {
		super.onBindItemEvent(entry, eventHandler);
		// eventHandler is assigned by the super call, so the cast has to follow it.
		this.replyViewListener = (OnReplyViewListener) this.eventHandler;

		menuView.setOnClickListener(new ReplyMenuClickListener(this, entry));
		avatarView.setOnClickListener(new UserAvatarClickListener(this, entry));
		userInfoView.setOnClickListener(new UserInfoClickListener(this, entry));

	}

	@Override
	public void update(ReplyEntry reply) {
		// A null reply leaves every view with whatever it showed before.
		if (reply == null) {
			return;
		}

		UserEntry user = reply.getUser();
		if ( user != null) {
			avatarView.setImageURL(user.getAvatar());
			userNameView.setText(user.getName());

			// Both equipment views are hidden first, so a reused holder does not keep an earlier
			// user's badge. They reappear only for an equipment id above 0.
			equipmentIconView.setVisibility(View.GONE);
			equipmentNameView.setVisibility(View.GONE);

			if(user.getEquipmentId()>0){
				equipmentIconView.setVisibility(View.VISIBLE);
				equipmentNameView.setVisibility(View.VISIBLE);

				equipmentNameView.setText(user.getEquipmentName());
				equipmentIconView.setImageURL(user.getEquipmentIcon());
			}

		}

		UserEntry replyToUserEntry = reply.getReplyToUser();
		String content = reply.getContent();

		// The touch listener is set on every update, not only when a clickable span is present.
		contentView.setOnTouchListener(new ReplyTextTouchListener(ReplyItemViewHolder.this));

		// With a named reply target, the text reads "回复" ("reply"), then the name, then ": ", then
		// the content. For example, target "Ann" and content "ok" give "回复Ann: ok". The name is a
		// clickable span carrying the target user's id.
		if (replyToUserEntry != null && !TextUtils.isEmpty(replyToUserEntry.getName())) {

			UserLinkClickListener spanClickListener = new UserLinkClickListener(ReplyItemViewHolder.this);

			SpannableStringBuilder spannableString =
					new SpanBuilder(itemView.getContext())
							.setColorRes(R.color.comment_content_text_color)
							.append("回复")
							.setColorRes(R.color.comment_reply_to_user_color)
							.appendClickable(replyToUserEntry.getName(), R.color.comment_reply_to_user_color,
									spanClickListener, replyToUserEntry.getId())
							.setColorRes(R.color.comment_content_text_color)
							.append(": ")
							.append(content)
							.text;

			contentView.setText(spannableString);
		} else {
			contentView.setText(content);
		}

		long publishTime = reply.getPublishTime();
		// Both the publish time and the current time are in milliseconds and are divided by 1000,
		// so the formatter compares seconds. For example, 1,500,000 ms becomes 1500 s.
		dateView.setText(DateFormatUtil.formatRelativeTime(publishTime / 1000, System.currentTimeMillis() / 1000));
	}

	@Override
	public void showMenu(ReplyEntry entry) {
		RTMenu.Builder builder = new RTMenu.Builder(itemView.getContext());

		List<String> menuItems = new ArrayList<>();

		// A reply with no author gets only the report item.
		if (null != entry.getUser()) {
			CommentHelper.CommentHelperHolder.getInstance();
			UserHomeNavigator.UserNavigatorHolder.getInstance();
			if (RTLogin.getUcid() == (entry.getUser().getId())) {
				menuItems.add("删除");
			} else {
				menuItems.add("举报");
			}
		}else {
			menuItems.add("举报");
		}

		// The list becomes an array so the select listener can map the chosen position back to its
		// label.
		final String[] items = new String[menuItems.size()];
		menuItems.toArray(items);
		builder.setItems(items,new ReplyMenuSelectListener(ReplyItemViewHolder.this,items,entry));

		// Shows the dialog held inside the created menu.
		builder.create().dialog.dialog.show();
	}

	@Override
	public void showDeleteTips(boolean success) {
		NGToast.makeToast(itemView.getContext(), success ? "删除成功" : "删除失败", 1).show();
	}

	@Override
	public void showReportTips(boolean success) {
		NGToast.makeToast(itemView.getContext(), success ? "举报成功" : "举报失败", 1).show();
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
	public void setReplyViewListener(OnReplyViewListener replyViewListener) {
		this.replyViewListener = replyViewListener;

		// Also makes this listener the holder's event target for later event binding.
		setEventTarget(this.replyViewListener);
	}

	/**
	 * Base for reply handlers. Menu index 0 deletes and index 1 reports the reply under targetId
	 * through the presenter, and other indexes are ignored. It is abstract, so remaining interface
	 * methods are left to subclasses.
	 */
	public static abstract class ReplyMenuListener implements OnItemClickListener<ReplyEntry>, OnReplyViewListener {
		private IReplyPresenter replyPresenter;
		private String targetId;

		public ReplyMenuListener(String targetId, IReplyPresenter presenter) {
			this.targetId = targetId;
			this.replyPresenter = presenter;
		}

		@Override
		public void onMenuItemClicked(ReplyEntry comment, int index) {
			switch (index) {
				case 0:
					replyPresenter.deleteReply(targetId, comment);

					break;
				case 1:
					replyPresenter.reportReply(targetId, comment);

					break;
				default:
					break;
			}
		}

		@Override
		public void onUserInfoPanelClicked(ReplyEntry comment) {
			// A tap on the author panel is handed entirely to the presenter's toggleReplyUserHome.
			replyPresenter.toggleReplyUserHome(comment);
		}

	}

}
