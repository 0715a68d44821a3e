/*
 * Runs downloads through a real framework and the gateway test support. In most tests, a GamePkg
 * with an APK package is either clicked on a DownloadButton or passed to
 * DownloadMessenger.startDownload. runUntil then polls until the label or the state read by
 * queryUi reaches the install state. install() fakes package versions on the device to move a game
 * between offering install and opening. One test posts booking events to a button through
 * RxEventBus, and another round-trips a patch response through a Parcel.
 */
package com.ct.rantu.business.download;

import static com.ct.rantu.AppTestSupport.runUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import cn.brivovia.genericframework.basic.Framework;
import cn.brivovia.genericframework.tools.BundleBuilder;
import cn.brivovia.maso.GatewayTestSupport;

import com.ct.rantu.AppTestSupport;
import com.ct.rantu.R;
import com.ct.rantu.business.download.api.model.noah_game_biz.packages.DownPatchResponse;
import com.ct.rantu.business.download.model.pojo.DownloadGameData;
import com.ct.rantu.business.download.model.pojo.DownloadGameUIData;
import com.ct.rantu.business.download.model.pojo.GamePkg;
import com.ct.rantu.business.download.model.pojo.PkgBase;
import com.ct.rantu.business.download.result.GameSuccessResult;
import com.ct.rantu.business.download.widget.DownloadButton;
import com.ct.rantu.business.util.RxEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A game's download button: a click starts the download (DownloadViewProxy -> DownloadMessenger ->
 * DownloadController), the package address comes from the server stand-in, cn.uc.downloadlib fetches
 * it with progress notifications, and the button then offers "install" (state 13).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {

    @Test
    public void rowButtonDownloadsThenOffersInstall() throws Exception {
        // The gateway is started before the framework is built, so the download request has
        // something to answer it.
        GatewayTestSupport.startGateway();
        Application app = RuntimeEnvironment.getApplication();
        // A new framework with no page opened; the button and the sync query both talk to it.
        AppTestSupport.freshFramework();
        GamePkg game = new GamePkg();
        game.gameId = 101;
        game.gameName = "星海远航";
        // pkgBase is the value the builder has filled; its version 3 is what the download targets.
        game.apkPkg = new PkgBase.PkgBaseBuilder().setPkgId(1001).setPkgName("com.example.starvoyage")
                .setVersionCode(3).pkgBase;

        DownloadButton button = showButton(game);
        // Runs pending main-thread work so the button shows its starting label before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.txt_game_download), button.getText().toString());

        button.performClick();
        String install = app.getString(R.string.txt_state_install);
        // Polls until the label turns to install; the assertion after it fails the test if that
        // never happened.
        runUntil(400, 0, 50, () -> install.equals(button.getText().toString()));
        assertEquals(install, button.getText().toString());

        DownloadGameUIData ui = queryUi(game);
        // Both checks are read through the framework query rather than the button: the install
        // state with a complete 100 percent progress.
        assertEquals(13, ui.downloadState);
        assertEquals(100f, ui.progress, 0.01f);
    }

    @Test
    public void downloadedUpdateOffersInstallThenOpenOnceInstalled() throws Exception {
        GatewayTestSupport.startGateway();
        AppTestSupport.freshFramework();
        GamePkg game = new GamePkg();
        game.gameId = 102;
        game.gameName = "古城守卫";
        game.apkPkg = new PkgBase.PkgBaseBuilder().setPkgId(1002).setPkgName("com.example.oldtownguard")
                .setVersionCode(7).pkgBase;
        // version 6 is on the device: the update is downloaded, and "install" is offered
        install("com.example.oldtownguard", 6);
        // Starts the download through the messenger directly, with no button involved.
        DownloadMessenger.startDownload(game, true, null);
        runUntil(400, 0, 50, () -> queryUi(game).downloadState == 13);
        assertEquals(13, queryUi(game).downloadState);

        // the user installs it: the game now opens
        install("com.example.oldtownguard", 7);
        // Once version 7, equal to the package's version code, is on the device, the state reads
        // 30 immediately, with no wait or poll.
        assertEquals(30, queryUi(game).downloadState);
    }

    @Test
    public void bookingSuccessBeforeTheButtonsStateArrivesKeepsTheButtonWorking() throws Exception {
        AppTestSupport.freshFramework();
        Application app = RuntimeEnvironment.getApplication();
        GamePkg game = new GamePkg();
        game.gameId = 104;
        game.gameName = "龙骑传说";
        // This game has no APK package set; only the booking events drive its button.
        DownloadButton button = showButton(game);
        // the game is booked on another page before this button has its state
        RxEventBus.getInstance().post(new GameSuccessResult(104));
        // Lets the early event and the button's own state work settle before the second event.
        shadowOf(Looper.getMainLooper()).idle();

        RxEventBus.getInstance().post(new GameSuccessResult(104));
        // The second event still updates the label, which shows the button kept listening after
        // the early one.
        assertEquals(app.getString(R.string.txt_state_had_appoint), button.getText().toString());
    }

    @Test
    public void patchAddressComesBackFromAParcel() {
        // A single patch entry, put into the result list of ResponseData.
        DownPatchResponse.ResponseDataResult patch = new DownPatchResponse.ResponseDataResult();
        patch.downUrl = "http://dl.example.com/starvoyage-3.patch";
        patch.pkgId = 1001;
        DownPatchResponse.ResponseData data = new DownPatchResponse.ResponseData();
        data.result.add(patch);
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);

        DownPatchResponse.ResponseData back = DownPatchResponse.ResponseData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(1, back.result.size());
        assertEquals("http://dl.example.com/starvoyage-3.patch", back.result.get(0).downUrl);
        assertEquals(1001, back.result.get(0).pkgId);
    }

    /**
     * Adds a package of that name and version to the shadow package manager; calling it again for
     * the same name replaces the earlier version, which is how the second test moves from 6 to 7.
     */
    private static void install(String pkgName, int versionCode) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkgName;
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The button as a layout declares it: fill / stroke colours and backgrounds. */
    private static DownloadButton showButton(GamePkg game) {
        // A plain, fully set-up activity gives the button a window and resources.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the four styling attributes the button reads from layouts.
        DownloadButton button = new DownloadButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fillTextColor, "@color/white").addAttribute(R.attr.strokeTextColor, "@color/text_2nd")
                .addAttribute(R.attr.fillStyleBackground, "@drawable/btn_follow_shape")
                .addAttribute(R.attr.strokeStyleBackground, "@drawable/btn_unfollow_shape").build());
        activity.setContentView(button);
        button.setGamePkg(game, 0);
        return button;
    }

    private static DownloadGameUIData queryUi(GamePkg game) {
        // The game goes under "key_game", and the answer carries DownloadGameData under
        // "keyDownloadGameUiData".
        Bundle answer = Framework.getInstance().getEnvironment().sendMessageSync("msg_query_game_download_info_sync",
                new BundleBuilder().putParcelable("key_game", game).bundle);
        // Without the app's class loader the Bundle could fail to unparcel DownloadGameData.
        answer.setClassLoader(DownloadGameData.class.getClassLoader());
        // gameInfo holds the state and progress that the tests assert on.
        return ((DownloadGameData) answer.getParcelable("keyDownloadGameUiData")).gameInfo;
    }
}
