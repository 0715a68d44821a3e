/*
 * Dispatches a click on a DownloadButton. When the button shows the open-game text, it opens the
 * app with a game_open statistic; otherwise it hands the click to the proxy's performAction with
 * the button's source tag.
 */
package com.ct.rantu.business.download.widget;

import android.view.View;

import com.ct.rantu.R;
import com.ct.rantu.business.download.DownloadMessenger;
import com.ct.rantu.business.download.DownloadStatFactory;

/**
 * 下载按钮的点击事件
 */
final class DownloadButtonClickListener implements View.OnClickListener {
    final DownloadButton button;

    DownloadButtonClickListener(DownloadButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        // The choice rests on the displayed text rather than the proxy's state, so it follows
        // whichever label setDownloadState last applied.
        if (button.getContext().getResources().getString(R.string.open_game)
                .equals(button.getText().toString())) {
            DownloadMessenger.openApp(button.gamePkg.getPkgName(), button.gamePkg.gameId,
                    DownloadStatFactory.createDownloadStat(String.valueOf(
                            button.gamePkg.gameId), "game_open", button.mFrom, ""));
        } else {
            button.viewProxy.performAction(button.mFrom);
        }
    }
}
