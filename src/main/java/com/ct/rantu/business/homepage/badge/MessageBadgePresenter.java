package com.ct.rantu.business.homepage.badge;

import android.view.View;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.Notification2;

import com.ct.rantu.business.widget.toolbar.BaseToolBar;
import com.ct.rantu.libraries.badge.BadgeNumber;
import com.ct.rantu.libraries.badge.IBadgeNumberNode;

/**
 * Shows the badge tree's count in the home toolbar and fades it with the toolbar's background.
 */
public final class MessageBadgePresenter implements BaseToolBar.OnBackgroundAlphaChangedListener,
        IBadgeNumberNode.OnBadgeNumberChangedListener {

    final TextView badgeText;

    public MessageBadgePresenter(BaseToolBar toolBar, TextView badgeText) {
        this.badgeText = badgeText;
        MessageBadgeHelper.Holder.getInstance().addNodeDataChangedListener(this);
    }

    @Override
    public void onBadgeNumberChanged(IBadgeNumberNode node, BadgeNumber changeNumber) {
        if (badgeText == null) {
            return;
        }
        if (changeNumber.markedRead || changeNumber.count <= 0) {
            badgeText.setVisibility(View.GONE);
        } else {
            badgeText.setVisibility(View.VISIBLE);
            badgeText.setText(changeNumber.displayCount > 0 ? String.valueOf(changeNumber.displayCount) : "");
        }
    }

    /**
     * The home toolbar hands on its notifications; after an account change the badge is read again
     * for the new account.
     */
    public void onNotify(Notification2 notification) {
        if ("notify_account_state_changed".equals(notification.mId)) {
            MessageBadgeHelper.resetBadgeAndReload();
        }
    }

    @Override
    public void onBackgroundAlphaChanged(float alpha) {
        if (badgeText != null) {
            badgeText.setAlpha(alpha);
        }
    }
}
