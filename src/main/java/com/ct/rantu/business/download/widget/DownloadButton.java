/*
 * Renders a game's download state as a single button and routes clicks to the matching action.
 * Each constructor runs init, which creates a DownloadViewProxy bound to this view, sets the
 * default download text and installs the click listener. setGamePkg passes the game and booking
 * flag to the proxy, which queries the current state, and attaching to a window calls the proxy's
 * onCreate so it starts receiving notifications. The proxy then calls setDownloadState whenever
 * the state changes, and this class maps each state code to a label and an enabled flag.
 */
package com.ct.rantu.business.download.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.ct.rantu.R;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.ToggleText;
import com.ct.rantu.business.widget.button.ButtonTextView;

/**
 * 一个绑定了{@link com.ct.rantu.business.download.model.pojo.GamePkg}, 可以根据下载进度和状态更新自己的外观进行显示的view, 可以处理下载, 暂停, 打开等用户交互动作
 */
public class DownloadButton extends ButtonTextView implements IDownloadView {
    
    /**
     * 下载状态代理，接收下载通知并执行点击操作
     */
    DownloadViewProxy viewProxy;
    
    /**
     * 绑定的游戏下载包对象
     */
    GamePkg gamePkg;
    
    /**
     * 统计来源
     */
    String mFrom;
    
    /**
     * 构造方法
     * 
     * @param context Context 上下文
     */
    public DownloadButton(Context context) {
        super(context);
        init();
    }
    
    /**
     * 构造方法
     * 
     * @param context Context 上下文
     * @param attrs AttributeSet 属性
     */
    public DownloadButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    /**
     * 构造方法
     * 
     * @param context Context 上下文
     * @param attrs AttributeSet 属性
     * @param defStyleAttr int defStyleAttr
     */
    public DownloadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    /**
     * 初始化UI，主要设置默认文案和点击事件
     */
    private void init() {
        // The proxy must exist before setGamePkg or onAttachedToWindow runs, since both delegate
        // to it, and creating it in every constructor path guarantees that.
        viewProxy = new DownloadViewProxy(this);
        setButtonText(getContext().getString(R.string.txt_game_download));
        setOnClickListener(new DownloadButtonClickListener(this));
    }
    
    /**
     * 设置需要显示下载进度的游戏
     * 
     * @param gamePkg GamePkg 绑定下载进度信息的游戏信息
     * @param appointFlag 预约状态，1 已预约，0 未预约
     */
    public void setGamePkg(GamePkg gamePkg, int appointFlag) {
        this.gamePkg = gamePkg;
        // appointFlag decides what a queried state of 0 becomes: 1 maps to 1002 (booked), 0 maps
        // to 1001 (book), and any other value leaves 0, the disabled no-package label.
        viewProxy.setGamePkg(gamePkg, appointFlag);
    }
    
    public void setFrom(String from) {
        this.mFrom = from;
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The proxy registers for download notifications and booking events on every attach, with
        // no check for an earlier registration.
        if (viewProxy != null) {
            viewProxy.onCreate();
        }
    }
    
    @Override
    public void setDownloadState(DownloadGameUIData uiData, boolean needAnim) {
        Resources res = getContext().getResources();
        ToggleText toggleText = null;
        if (uiData != null) {
            int state = uiData.downloadState;
            toggleText = new ToggleText();
            switch (state) {
                case 0:
                    // 暂无游戏包
                    toggleText.text = res.getString(R.string.txt_no_pkg);
                    toggleText.enable = false;
                    break;
                case 1:
                case 3:
                    // 下载
                    toggleText.text = res.getString(R.string.txt_game_download);
                    toggleText.enable = true;
                    break;
                case 2:
                case 19:
                    // 等待
                    toggleText.text = res.getString(R.string.txt_state_wait);
                    toggleText.enable = false;
                    break;
                case 4:
                case 14:
                case 17:
                    // 重试
                    toggleText.enable = true;
                    toggleText.text = res.getString(R.string.txt_state_retry);
                    break;
                case 10:
                case 11:
                    // 暂停
                    toggleText.enable = true;
                    toggleText.text = res.getString(R.string.txt_state_pause);
                    break;
                case 12:
                    // 继续
                    toggleText.text = res.getString(R.string.txt_state_continue);
                    toggleText.enable = true;
                    // The continue label clears visible, as the open label below does, and
                    // setButtonText receives that flag along with the text.
                    toggleText.visible = false;
                    break;
                case 13:
                case 20:
                    // 安装
                    toggleText.text = res.getString(R.string.txt_state_install);
                    toggleText.enable = true;
                    break;
                case 15:
                case 16:
                case 18:
                case 21:
                    // 安装中
                    toggleText.text = res.getString(R.string.installing);
                    toggleText.enable = false;
                    break;
                case 30:
                case 31:
                    // 打开
                    toggleText.text = res.getString(R.string.open_game);
                    toggleText.enable = true;
                    toggleText.visible = false;
                    break;
                // 1001 and 1002 are not download codes: DownloadStateTask derives them from state
                // 0 and the booking flag, and a booking-success event sets 1002.
                case 1002:
                    // 已预约
                    toggleText.text = res.getString(R.string.txt_state_had_appoint);
                    toggleText.enable = true;
                    break;
                case 1001:
                    // 预约
                    toggleText.text = res.getString(R.string.txt_state_appoint);
                    toggleText.enable = true;
                    break;
                default:
                    toggleText.text = res.getString(R.string.txt_no_pkg);
                    toggleText.enable = false;
                    break;
            }
        } else {
            toggleText = new ToggleText();
            toggleText.text = res.getString(R.string.txt_no_pkg);
            toggleText.enable = false;
        }
        // A disabled Android view does not dispatch clicks, so the wait, installing and no-package
        // labels cannot reach performAction.
        setEnabled(toggleText.enable);
        setButtonText(toggleText.text, toggleText.visible);
    }

    /**
     * Left empty, so the progress pushes the proxy makes for download and unzip phases change
     * nothing on this button, and only the label reflects the state.
     */
    @Override
    public void setProgress(DownloadGameUIData uiData) {
    }

}
