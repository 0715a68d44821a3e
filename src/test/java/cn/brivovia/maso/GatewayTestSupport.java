package cn.brivovia.maso;

import android.app.Application;

import backend.BackendServer;
import cn.brivovia.maso.base.ConfigFetchTask;
import cn.brivovia.maso.base.MagaManager;

import com.alibaba.fastjson.parser.ParserConfig;
import com.ct.rantu.libraries.maso.MasoBootstrap;

import io.realm.Realm;

import java.io.IOException;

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
        Realm.init(app);
        MasoBootstrap.init(app);
        new ConfigFetchTask(MagaManager.INSTANCE, app).run();
        return server;
    }
}
