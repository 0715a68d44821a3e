/*
 * Binds a comment summary header row: a count label and two radio buttons for hot and newest
 * order. Data binding checks the radio that matches the entry's sort type and writes the count.
 * Event binding attaches check listeners that report to the handler, cast to
 * OnCommentSummaryViewListener. CommentSortListener is one such handler; it asks the presenter to
 * load the list with the chosen sort type.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrirel.adapter.viewholder.ItemViewHolder;
import com.ct.rantu.R;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.data.pojo.CommentSummaryEntry;
import com.ct.rantu.business.widget.comment.presenter.ICommentListPresenter;
import com.ct.rantu.business.widget.comment.view.ICommentSummaryView;

public class CommentSummaryView extends ItemViewHolder implements ICommentSummaryView {
	public TextView commentCountView;
	private RadioButton hotRadio;
	private RadioButton newRadio;

	@Override
	public void onBindItemData(Object data) {
		bindData((CommentSummaryEntry) data);
	}

	@Override
	public void onBindItemEvent(Object data, Object eventHandler) {
		bindEvents((CommentSummaryEntry) data, eventHandler);
	}

	public CommentSummaryView(View itemView) {
		super(itemView);
	}

	@Override
	public void onCreateView(View view) {
		super.onCreateView(view);
		commentCountView = (TextView) findView(R.id.comment_tv_comment_count);
		hotRadio = (RadioButton) findView(R.id.comment_tv_hot);
		newRadio = (RadioButton) findView(R.id.comment_tv_new);
	}

	public void bindData(CommentSummaryEntry data) {
		super.onBindItemData(data);

		setSortType(data.getSortType());
		setCommentCount(data.getCommentCount());
	}

	public void bindEvents(CommentSummaryEntry data, Object eventHandler) {
		super.onBindItemEvent(data, eventHandler);

		// this.eventHandler is assigned by the super call above, so the cast must come after it. A
		// handler of any other type throws ClassCastException.
		final OnCommentSummaryViewListener listener = (OnCommentSummaryViewListener) this.eventHandler;

		hotRadio.setOnCheckedChangeListener(new HotSortCheckListener(this, listener));
		newRadio.setOnCheckedChangeListener(new NewSortCheckListener(this, listener));

	}

	@Override
	public void setCommentCount(int count) {
		// Wraps the count in parentheses, so 42 becomes "(42)".
		commentCountView.setText(String.format("(%s)", count));
	}

	@Override
	public void setSortType(@CommentConstant.SortTypeDef int sortType) {

		// Sort types 0 and 2 both check the hot radio, and 1 checks the new radio. Any other value
		// leaves both radios unchanged. setChecked fires an attached check listener when the state
		// changes, so binding data after events can trigger a sort callback.
		switch (sortType) {
			case 0:
			case 2:
				hotRadio.setChecked(true);
				newRadio.setChecked(false);
				break;
			case 1:
				hotRadio.setChecked(false);
				newRadio.setChecked(true);
				break;
			default:
				break;
		}

	}

	/**
	 * 评论排序engine
	 */
	public static final class CommentSortListener implements OnCommentSummaryViewListener {

		long contextId;

		ICommentListPresenter presenter;

		public CommentSortListener(long contextId, ICommentListPresenter presenter) {
			this.contextId = contextId;
			this.presenter = presenter;
		}

		@Override
		public final void onHotBtnClicked(@CommentConstant.SortTypeDef int sortType) {
			// Both buttons make the same presenter call. Only the sort type passed in tells them
			// apart.
			presenter.loadCommentList(false, sortType,null);
		}

		@Override
		public final void onNewBtnClicked(@CommentConstant.SortTypeDef int sortType) {
			presenter.loadCommentList(false, sortType,null);
		}
	}

}
