package cn.brivovia.maso;

import android.app.Application;

import backend.BackendServer;
import cn.brivovia.maso.base.ConfigFetchTask;
import cn.brivovia.maso.base.MagaManager;

import com.alibaba.fastjson.parser.ParserConfig;
import com.ct.rantu.libraries.maso.MasoBootstrap;

import io.realm.Realm;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.RuntimeEnvironment;

/** One backend stand-in per sandbox (the gateway client's state lives as long), set up as the start does. */
public final class GatewayTestSupport {

    private static BackendServer server;

    private GatewayTestSupport() {
    }

    public static BackendServer startGateway() throws IOException {
        // as on Android, where fastjson reads by reflection and generates no bytecode
        ParserConfig.getGlobalInstance().setAsmEnable(false);
        if (server == null) {
            server = BackendServer.start();
        }
        System.setProperty(BackendServer.HOST_PROPERTY, server.host());
        Application app = RuntimeEnvironment.getApplication();
        // the app's start queued its own gateway config fetch: it ends first, so that it can't set
        // the gateways back to another server after a test has changed them
        ThreadPoolExecutor executor = MagaManager.INSTANCE.executor;
        while (executor != null && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty())) {
            LockSupport.parkNanos(10_000_000L);
        }
        Realm.init(app);
        MasoBootstrap.init(app);
        new ConfigFetchTask(MagaManager.INSTANCE, app).run();
        return server;
    }

    /** The gateways the app knows go down: it takes them from a stand-in that then stops. */
    public static void gatewayDown() throws IOException {
        BackendServer down = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        MasoBootstrap.init(app);
        new ConfigFetchTask(MagaManager.INSTANCE, app).run();
        down.stop();
    }
}
