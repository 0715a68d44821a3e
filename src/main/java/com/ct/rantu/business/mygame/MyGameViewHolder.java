/*
 * Binds a MyGameInfo into a game list row and handles the row's two click targets. The constructor
 * builds the image options once, finds the child views, and registers itself as the click
 * listener. bindData shows the icon, name, category and score, and stores the item. onClick opens
 * the category page for a category tap, or a popup menu for a menu tap. It acts only once an item
 * has been bound.
 */
package com.ct.rantu.business.mygame;

import android.support.v7.view.SupportMenuInflater;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrirel.uikit.util.ViewUtils;
import com.norrirel.uikit.widget.NGSVGImageView;
import com.ct.rantu.R;
import com.ct.rantu.business.modules.account.AccountHelper;
import com.ct.rantu.business.modules.navigation.PageNavigator;
import com.ct.rantu.business.mygame.model.pojo.MyGameInfo;
import com.ct.rantu.libraries.mvp.template.list.adapter.viewholder.BaseViewHolder;
import com.alralix.export.DisplayOptions;
import com.alralix.export.NGImageView;
import com.alralix.export.RoundedDisplayer;

public class MyGameViewHolder extends BaseViewHolder
        implements View.OnClickListener {
    MyGameInfo gameItem;
    private NGImageView iconView;
    private TextView nameView;
    private TextView cateView;
    private View scoreLayout;
    private TextView scoreView;
    private TextView scoreLittleView;
    private DisplayOptions displayOptions;
    private NGSVGImageView menuView;

    @Override
    public final void bindPayload(Object data, Object payload) {
        // The cast fails with ClassCastException if the adapter passes anything other than a
        // MyGameInfo.
        super.bindPayload((MyGameInfo) data, payload);
    }

    @Override
    public final void bindData(Object data) {
        MyGameInfo gameItem = (MyGameInfo) data;
        super.bindData(gameItem);
        this.gameItem = gameItem;

        iconView.setImageURL(gameItem.gameInfo.iconUrl, displayOptions);
        nameView.setText(gameItem.gameInfo.gameName);
        cateView.setText(gameItem.gameInfo.category.name);

        // A score that is empty or exactly "0" counts as missing. In that case, the score block is
        // hidden and the fallback view is shown instead.
        if (!TextUtils.isEmpty(gameItem.gameInfo.score) && !"0".equals(gameItem.gameInfo.score)) {
            scoreLayout.setVisibility(View.VISIBLE);
            scoreLittleView.setVisibility(View.GONE);
            scoreView.setText(gameItem.gameInfo.score);
        } else {
            scoreLayout.setVisibility(View.GONE);
            scoreLittleView.setVisibility(View.VISIBLE);
        }

        // The menu is shown only on rows owned by the signed-in account. INVISIBLE keeps its
        // space, so row layouts line up either way.
        menuView.setVisibility(gameItem.ucId != AccountHelper.getUcid() ? View.INVISIBLE : View.VISIBLE);
    }

    public MyGameViewHolder(View itemView) {
        super(itemView);
        // One set of image options per holder, reused on every bind. It uses the same placeholder
        // for loading, failure and empty URLs, caches in memory and on disk, and rounds corners by
        // 10 dp.
        DisplayOptions.Builder displayOptionsBuilder = new DisplayOptions.Builder();
        displayOptionsBuilder.cacheInMemory = true;
        displayOptionsBuilder.cacheOnDisk = true;
        displayOptionsBuilder.loadingRes = R.drawable.drawable_default_bg_game_icon_large;
        displayOptionsBuilder.failRes = R.drawable.drawable_default_bg_game_icon_large;
        displayOptionsBuilder.emptyRes = R.drawable.drawable_default_bg_game_icon_large;
        displayOptionsBuilder.displayer = new RoundedDisplayer(ViewUtils.dpToPxInt(itemView.getContext(), 10.0f));
        displayOptions = displayOptionsBuilder.build();

        iconView = (NGImageView) getViewById(R.id.gameIconImageView);
        nameView = (TextView) getViewById(R.id.gameNameTextView);
        cateView = (TextView) getViewById(R.id.gameCateTextView);
        scoreLayout = getViewById(R.id.scoreLayout);
        scoreView = (TextView) getViewById(R.id.gameScoreTextView);
        scoreLittleView = (TextView) getViewById(R.id.scoreLittleTextView);
        menuView = (NGSVGImageView) getViewById(R.id.gameMenuImageView);
        cateView.setOnClickListener(this);
        menuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before bindData has stored an item are ignored.
        if (gameItem != null) {
            switch (v.getId()) {
                case R.id.gameCateTextView:
                    if (gameItem.gameInfo != null) { // go game cate
                        PageNavigator.openCategory(gameItem.gameInfo.category);
                    }
                    break;
                case R.id.gameMenuImageView:
                    // The popup is anchored to the tapped icon and filled from menu_my_game_item.
                    // A MyGameMenuClickListener tied to this holder is attached before the final
                    // call.
                    PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
                    new SupportMenuInflater(popupMenu.a).inflate(R.menu.menu_my_game_item, popupMenu.b);
                    popupMenu.d = new MyGameMenuClickListener(this);
                    popupMenu.c.d();
                    break;
            }
        }
    }
}
