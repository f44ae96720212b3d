package com.dy.njyp.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dy.njyp.mvp.ui.activity.release.ReleaseVideoActivity;
import com.jess.arms.di.component.AppComponent;
import com.sun.net.httpserver.HttpServer;
import io.reactivex.Observable;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import okhttp3.ResponseBody;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    interface Ping {
        @GET("/v1/ping")
        Observable<ResponseBody> ping();
    }

    private static HttpServer server;
    private static final List<String> paths = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] body = "{\"success\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(GlobalConfiguration.API_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        System.clearProperty(GlobalConfiguration.API_SETTING);
    }

    @Test
    public void appComponentSendsRequestsToTheConfiguredServer() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        AppComponent component = app.getAppComponent();
        Ping ping = component.repositoryManager().obtainRetrofitService(Ping.class);
        assertSame(ping, component.repositoryManager().obtainRetrofitService(Ping.class));
        assertEquals("{\"success\":true}", ping.ping().blockingFirst().string());
        assertEquals("/v1/ping", paths.get(paths.size() - 1));
    }

    /** ARouter's own table (the @Autowired service) and the app's: found only through BaseApplication's registration. */
    @Test
    public void arouterFindsTheRegisteredRouteTables() {
        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        LogisticsCenter.completion(postcard);
        assertNotNull(postcard.getDestination());
        Postcard release = ARouter.getInstance().build("/app/release");
        LogisticsCenter.completion(release);
        assertEquals(ReleaseVideoActivity.class, release.getDestination());
    }
}
