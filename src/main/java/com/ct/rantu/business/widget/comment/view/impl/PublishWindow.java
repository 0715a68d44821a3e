/*
 * A comment input panel that copies its text and hint to a snapshot window. A touch outside the
 * input area resets the panel or hides the keyboard. The post button goes either to a stored
 * comment listener or to a reply listener supplied per call. Views are looked up in
 * onFinishInflate, and most methods use them without null checks. setSnapshot must run before
 * reset or setHint, since both use snapshotWindow directly. attachToParent detaches the panel from
 * its current parent and hooks keyboard show and hide events.
 */
package com.ct.rantu.business.widget.comment.view.impl;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.compat.CustomInsetsLinearLayout;
import com.norrirel.uikit.widget.toast.NGToast;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.realname.RealNameGate;
import com.ct.rantu.business.widget.comment.data.CommentConstant;
import com.ct.rantu.business.widget.comment.util.SoftKeyboardStateHelper;
import com.ct.rantu.business.widget.comment.view.IPublishSnapshotWindow;
import com.ct.rantu.business.widget.comment.view.IPublishWindow;

public class PublishWindow extends CustomInsetsLinearLayout implements IPublishWindow {
	ViewGroup inputContainer;
	EditText contentEditText;
	TextView postButton;
	TextView cancelButton;
	View extraView;

	/**
	 * The mirror view kept in step with the input by reset and setHint.
	 */
	IPublishSnapshotWindow snapshotWindow;
	/**
	 * Default hint taken from the snapshot. reset restores it after setHint has replaced the
	 * visible hint.
	 */
	CharSequence hintText;
	ViewGroup mParent;
	OnPublishWindowListener commentListener;


	@TargetApi(21)
	public PublishWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public PublishWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public PublishWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PublishWindow(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		extraView = findViewById(R.id.comment_publish_window_extra_view);
		inputContainer = (ViewGroup) findViewById(R.id.comment_et_publish_window_container);
		contentEditText = (EditText) findViewById(R.id.comment_et_content);
		postButton = (TextView) findViewById(R.id.comment_btn_post);
		cancelButton = (TextView) findViewById(R.id.comment_btn_cancel);

		if (cancelButton != null) {
			cancelButton.setOnClickListener(new ResetClickListener(this));
		}

		contentEditText = contentEditText;
		if (contentEditText != null) {
			// Caps input at 3000 characters. The filter truncates longer typed or pasted text.
			contentEditText.setFilters(
					new InputFilter[]{
							new InputFilter.LengthFilter(3000)
					}
			);
			contentEditText.addTextChangedListener(new PostContentWatcher(PublishWindow.this));
		}
	}

	@Override
	public void attachToParent(ViewGroup mNewParent) {
		// A view can have only one parent, so it is removed from the old one first. This method
		// does not add it to mNewParent; it only records it.
		if (getParent() != null) {
			ViewGroup originalParent = (ViewGroup) getParent();
			originalParent.removeView(this);
		}

		this.mParent = mNewParent;

		if (this.mParent != null) {
			// Each non-null attach creates a new keyboard helper and listener for this panel.
			SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(PublishWindow.this);
			softKeyboardStateHelper.addListener(new SoftKeyboardListener(PublishWindow.this));
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only down and up events are tested. Moves and other actions pass straight through.
		if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_UP) {

			boolean isOutSide = false;

			if (inputContainer != null) {

				// For example, a container at (0, 800) sized 1080x200 gives the box x 0..1080, y
				// 800..1000, so a touch at y 500 is outside. Touches exactly on an edge also count
				// as outside, because the comparisons are strict.
				int[] location = new int[]{0, 0};
				inputContainer.getLocationInWindow(location);
				int left = location[0];
				int top = location[1];
				int bottom = top + inputContainer.getHeight();
				int right = left + inputContainer.getWidth();
				if (!(ev.getRawX() > left && ev.getRawX() < right
						&& ev.getRawY() > top && ev.getRawY() < bottom)) 
				{
					isOutSide = true;
				}

			}

			// With empty text, an outside touch resets the panel. With text, only the keyboard
			// hides, so the draft is kept. Either way the event is consumed and never reaches the
			// children.
			if (isOutSide) {
				if (TextUtils.isEmpty(getContent())) {
					reset();

				} else {
					hideKeyboard();
				}

				return true;
			}
		}

		return super.dispatchTouchEvent(ev);

	}

	@Override
	public void setSnapshot(View view) {
		// Wraps a plain view in PublishSnapshotWindowImpl and hands it to the other overload.
		IPublishSnapshotWindow publishSnapshotWindow = new PublishSnapshotWindowImpl(view, PublishWindow.this);
		setSnapshot(publishSnapshotWindow);
	}

	@Override
	public void setSnapshot(IPublishSnapshotWindow snapshotWindow) {
		this.snapshotWindow = snapshotWindow;
		// The snapshot's current hint becomes the default that reset restores.
		this.hintText = this.snapshotWindow.getHint();

		if (contentEditText != null) {
			contentEditText.setHint(hintText);
		}

	}

	@Override
	public void reset() {
		contentEditText.setHint(hintText);
		contentEditText.setText("");

		snapshotWindow.setHint(hintText);
		snapshotWindow.setText("");

		// Passing null replaces the post button's click listener with a
		// PostWithListenerClickListener holding no reply listener. commentListener itself is left
		// as it was.
		setOnReplyPublishWindowListener(null);

		hideKeyboard();
	}

	@Override
	public void setHint(String hintText) {
		// Does not change hintText, so the next reset brings back the default hint.
		contentEditText.setHint(hintText);

		snapshotWindow.setHint(hintText);
	}

	@Override
	public void setPostBtnEnable(boolean enable) {
		postButton.setEnabled(enable);
	}

	@Override
	public String getContent() {
		return contentEditText.getText().toString();
	}

	@Override
	public void showPublishTips(String text) {

		NGToast.makeToast(getContext(), text, 1).show();
	}

	@Override
	public void showPublishTips(@CommentConstant.PublishTypeDef int type, boolean success, String text) {
		// Type 0 means comment and any other type means reply. On failure the caller's text is
		// shown instead of a built message.
		String message = type == 0 ? "评论" : "回复";
		if (success) {
			NGToast.makeToast(getContext(), message + "成功", 1).show();
		} else {
			NGToast.makeToast(getContext(), text, 1).show();
		}
	}

	@Override
	public void showPublishTips(@CommentConstant.PublishTypeDef int type, boolean success) {
		// The toast reads "comment"/"reply" followed by "succeeded" or "failed".
		String message = type == 0 ? "评论" : "回复";
		if (success) {
			NGToast.makeToast(getContext(), message + "成功", 1).show();
		} else {
			NGToast.makeToast(getContext(), message + "失败", 1).show();
		}
	}

	@Override
	public void hideKeyboard() {
		ViewUtils.hideSoftInput(getContext(), contentEditText.getWindowToken());
	}

	@Override
	public void showKeyboard() {
     // Passes ShowWindowAction to RealNameGate.verifyThen instead of opening the keyboard
     // directly.
     RealNameGate.verifyThen(new ShowWindowAction(PublishWindow.this));
	}

	public final void animateContainer(final View container, boolean show) {
		// The height runs between 0 and 150dp over 350 ms, for example 0 to 450 px on a 3x density
		// screen. The update listener receives the layout params, the target height and the
		// container.
		int height = ViewUtils.dpToPx(getContext(), 150.0F);
		ValueAnimator animator;

		if (show) {
			animator = ValueAnimator.ofInt(0, height);
		} else {
			animator = ValueAnimator.ofInt(height, 0);
		}

		final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		animator.addUpdateListener(new HeightAnimatorUpdateListener(this, layoutParams, height, container));
		animator.addListener(new PublishWindowAnimatorListener(this, show, container));

		animator.setDuration(350);
		animator.start();
	}

	@Override
	public IPublishSnapshotWindow getPublishSnapshotWindow() {
		return snapshotWindow;
	}

	@Override
	public void setOnCommentPublishWindowListener(OnPublishWindowListener listener) {
		this.commentListener = listener;
		// Each call installs a new PostClickListener, which replaces any reply listener set
		// earlier.
		postButton.setOnClickListener(new PostClickListener(PublishWindow.this));

	}

	@Override
	public void setOnReplyPublishWindowListener(OnPublishWindowListener listener) {
		// The listener lives only inside the click listener, not in commentListener. A later
		// setOnCommentPublishWindowListener or reset replaces it.
		postButton.setOnClickListener(new PostWithListenerClickListener(PublishWindow.this, listener));
	}


}
