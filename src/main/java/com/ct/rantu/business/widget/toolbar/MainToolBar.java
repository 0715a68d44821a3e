/*
 * Builds the main toolbar: an avatar in left slot 1, an icon in right slot 1, and a center area
 * that shows either a text title or an image. It listens on the framework notification bus for
 * account-state changes and rebinds the avatar to the current user, falling back to a default
 * image when no user id is present. A MessageBadgePresenter owns the badge text, receives every
 * notification, and follows background alpha changes through BaseToolBar's listener hook.
 */
package com.ct.rantu.business.widget.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.FloatRange;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brivovia.genericframework.basic.INotify;
import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.basic.Notification2;

import com.norrirel.uikit.tool.DrawableCompat;
import com.norrirel.uikit.tool.ViewUtils;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.homepage.badge.MessageBadgePresenter;
import com.ct.rantu.business.modules.account.RTLogin;
import com.ct.rantu.business.modules.user.UserServiceLocator;
import com.ct.rantu.business.modules.user.loader.UserDetailLoader;
import com.ct.rantu.libraries.binding.BindingRequest;
import com.ct.rantu.libraries.imageutil.ImageUriScheme;
import com.ct.rantu.libraries.uikit.displayer.RTRoundImageView;

public class MainToolBar extends BaseToolBar implements INotify {

    private RTRoundImageView leftAvatar;
    private NGSVGImageView rightIcon;
    private TextView titleView;
    private ImageView centerImage;
    public View fragmentContainer;

    /**
     * Active avatar binding. Its param holds the user id it was bound for, and it is null when
     * nothing is bound.
     */
    private BindingRequest imageBinding;

    private MessageBadgePresenter badgePresenter;

    public MainToolBar(Context context) {
        super(context);
    }

    public MainToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MainToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.toolbar_main;
    }

    /**
     * Runs during construction via BaseToolBar. The casts require toolbar_main to put those exact
     * view types in the slots.
     */
    @Override
    public final void init(Context context) {
        super.init(context);

        leftAvatar = (RTRoundImageView) leftSlot1;
        rightIcon = (NGSVGImageView) rightSlot1;
        titleView = (TextView) centerSlot;
        fragmentContainer = findViewById(R.id.fl_container);
        TextView badgeText = (TextView) findViewById(R.id.toolbar_badge_txt);

        centerImage = (ImageView)findViewById(R.id.toolbar_center_image);

        // The variable name aside, the padding is 12 dp on every side of the right icon.
        int dx10 = ViewUtils.dpToPx(context, 12.0F);
        rightIcon.setPadding(dx10, dx10, dx10, dx10);

        // Registration must happen before onNotify can fire. The badge presenter is created after
        // this line, so it must exist before any notification arrives.
        Framework.getInstance().getEnvironment().registerNotification("notify_account_state_changed", this);

        // Sets the initial avatar state once, before any account notification arrives.
        refreshUserAvatar();

        badgePresenter = new MessageBadgePresenter(this, badgeText);
        setOnBackgroundAlphaChangedListener(badgePresenter);
    }

    /**
     * A positive id counts as logged in. A binding is rebuilt only when the id differs from the
     * one already bound, so repeated notifications for the same user keep the existing request.
     * The old request is cancelled first so that it cannot later overwrite the new image.
     */
    private void refreshUserAvatar() {
        long ucid = RTLogin.getUcid();
        if (ucid > 0) {
            // Boxing the id lets equals compare it with the stored param object.
            if (imageBinding == null || !Long.valueOf(ucid).equals(imageBinding.param)) {
                if (imageBinding != null) {
                    imageBinding.cancel();
                }
                BindingRequest.RequestBuilder requestBuilder = UserServiceLocator.getInstance(UserDetailLoader.class)
                        .bind(UserDetailLoader.avatarBinder);
                requestBuilder.param = ucid;
                requestBuilder.defaultValue = "drawable://2130837688";
                requestBuilder.mode = 2;

                imageBinding = requestBuilder.into(leftAvatar);
            }
        } else {
            // 未登录，去掉绑定
            if (imageBinding != null) {
                imageBinding.cancel();
                imageBinding = null;
            }
            // 设置为默认图片
            leftAvatar.setImageURL(ImageUriScheme.DRAWABLE.wrap("2130837688"));
        }
    }

    /**
     * Only sets the text; unlike setTile, it does not change which of title and image is visible.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the text title and hides the center image, the reverse of setTileImage.
     */
    public void setTile(@StringRes int resId) {
        if (titleView != null) {
            titleView.setVisibility(VISIBLE);
            if (centerImage!=null) {
                centerImage.setVisibility(GONE);
            }
            titleView.setText(resId);
        }
    }

        /**
         * Shows the center image and hides the text title.
         */
        public void setTileImage(int resId) {
        if (centerImage != null) {
            centerImage.setVisibility(VISIBLE);
            if (titleView!=null) {
                titleView.setVisibility(GONE);
            }
            centerImage.setImageDrawable(DrawableCompat.getDrawable(getContext(), resId));
        }
    }

    public void setTitleAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        if (titleView != null) {
            titleView.setAlpha(alpha);
        }
    }

    /**
     * Every notification is passed to the badge presenter first; only account-state notifications
     * also refresh the avatar.
     */
    @Override
    public void onNotify(Notification2 notification) {
        badgePresenter.onNotify(notification);

        if ("notify_account_state_changed".equals(notification.mId)) {
            refreshUserAvatar();
        }
    }
}
