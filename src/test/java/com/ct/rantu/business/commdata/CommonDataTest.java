/*
 * Tests the shared helpers on their own, without opening any activity. The alias table is loaded
 * from the application and looked up in both directions. ErrorHandler turns server states and
 * response codes into exceptions that carry user messages. RxEventBus filters events by class and
 * stops delivering after unsubscribe, and FormatUtils formats counts and second totals. setUp
 * installs the stat setting before any helper is touched.
 */
package com.ct.rantu.business.commdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.vellatia.commonlibrary.setting.TestSettings;
import android.app.Application;

import cn.brivovia.maso.base.model.NGResponse;
import cn.brivovia.maso.base.model.NGState;

import com.ct.rantu.business.error.CodeException;
import com.ct.rantu.business.error.ErrorHandler;
import com.ct.rantu.business.error.ServiceException;
import com.ct.rantu.business.util.BusEvent;
import com.ct.rantu.business.util.FormatUtils;
import com.ct.rantu.business.util.RxEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Subscription;
import rx.functions.Action1;

/** The shared helpers the business screens rest on: aliases, error mapping, the event bus, formats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonDataTest {

    /**
     * Carries an id so the test can tell which posted events actually arrived.
     */
    static final class GameEvent extends BusEvent {
        final int gameId;

        GameEvent(int gameId) {
            this.gameId = gameId;
        }
    }

    /**
     * A second BusEvent subtype that a GameEvent subscriber must not receive.
     */
    static final class OtherEvent extends BusEvent {
    }

    @Before
    public void setUp() {
        // as the start does first (AdapterRegistry): StatLog reads the environment when it loads
        TestSettings.setStatSetting();
    }

    @Test
    public void aliasTableMapsPagesBothWays() {
        // init has to run before any lookup; it reads the table through the application context.
        AliasRegistry.init(RuntimeEnvironment.getApplication());
        assertEquals("com.ct.rantu.business.settings.fragment.MainSettingFragment", AliasRegistry.getKeyByValue("sz"));
        assertEquals("com.ct.rantu.business.homepage.fragment.GalleryFragment", AliasRegistry.getKeyByValue("tj"));
        assertEquals("_tb_my_game_home", AliasRegistry.getAlias("com.ct.rantu.business.mygame.MyGameManagerFragment"));
        // A class name with no alias yields null rather than an exception.
        assertEquals(null, AliasRegistry.getAlias("no.such.Page"));
    }

    @Test
    public void serverCodesBecomeUserMessages() {
        NGState custom = new NGState();
        // For this code the server's own msg is what getErrorMessage returns to the user.
        custom.code = 5000123;
        custom.msg = "游戏已下架";
        try {
            ErrorHandler.checkState(custom);
            fail();
        } catch (ServiceException e) {
            assertEquals("游戏已下架", ErrorHandler.getErrorMessage(e));
        }
        NGState generic = new NGState();
        // With no msg set, the exception carries the generic request-failed text instead.
        generic.code = 5000050;
        try {
            ErrorHandler.checkState(generic);
            fail();
        } catch (ServiceException e) {
            assertEquals("请求异常，请稍后再试", e.getMessage());
        }
        NGResponse response = new NGResponse();
        // Code 453 raises CodeException even though result is non-null; the exception keeps the
        // code and its login message.
        response.code = 453;
        response.result = new Object();
        try {
            ErrorHandler.checkResponse(response);
            fail();
        } catch (CodeException e) {
            assertEquals(453, e.code);
            assertEquals("用户验证失败，请重新登录", e.getMessage());
        }
        // Any other exception type maps to the same generic text.
        assertEquals("请求异常，请稍后再试", ErrorHandler.getErrorMessage(new IllegalStateException("x")));
    }

    @Test
    public void eventBusDeliversOnlyTheObservedType() {
        final List<Integer> got = new ArrayList<>();
        Subscription subscription = RxEventBus.getInstance().observeEvents(GameEvent.class).subscribe(new Action1<GameEvent>() {
            @Override
            public void call(GameEvent event) {
                got.add(event.gameId);
            }
        });
        // OtherEvent is dropped by the type filter, and 102 is posted after unsubscribe, so only
        // 101 is recorded.
        RxEventBus.getInstance().post(new OtherEvent());
        RxEventBus.getInstance().post(new GameEvent(101));
        subscription.unsubscribe();
        RxEventBus.getInstance().post(new GameEvent(102));
        assertEquals("[101]", got.toString());
    }

    @Test
    public void countsAndDurationsAreFormatted() {
        // Worked values: 25000 gives 2.5 with one decimal, 123456 gives 12 with no decimal, and
        // 10000000 is capped at 999 with a plus sign.
        assertEquals("2.5万", FormatUtils.formatWanCount(25000));
        assertEquals("12万", FormatUtils.formatWanCount(123456));
        assertEquals("999万+", FormatUtils.formatWanCount(10000000));
        // 125 s is 2 min 5 s, giving 02'05; 3725 s is 1 h 2 min 5 s, where the hour adds a leading
        // field.
        assertEquals("02'05", FormatUtils.formatDurationClock(125));
        assertEquals("01'02'05", FormatUtils.formatDurationClock(3725));
    }
}
