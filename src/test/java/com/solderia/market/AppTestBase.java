package com.solderia.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanrifen.base.http.EasyOkHttp;
import com.solderia.market.constant.SPState;
import com.solderia.market.db.LiteOrmHelper;
import com.solderia.market.domain.BaseData;
import com.solderia.market.domain.UserModel;
import com.solderia.market.http.BaseResponseHandler;
import com.solderia.market.http.HttpApi;
import com.solderia.market.ui.main.MainActivity;
import com.solderia.market.wxapi.WXPayEntryActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import stubs.server.ShopServer;

/** The app in its Robolectric host, with its API setting pointed at the shop-server replacement. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ShopServer server;

    @Before
    public void startServer() {
        server = ShopServer.start();
        System.setProperty("market.api.base", server.baseUrl());
    }

    /**
     * Every app request is answered inside its own test; screens left over from a test (never destroyed
     * by the host) must not hear the next test's events; the Alipay stand-in is unpaid again.
     */
    @After
    public void endTest() throws Exception {
        Field client = EasyOkHttp.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        BooleanSupplier answered = () -> calls.queuedCallsCount() + calls.runningCallsCount() == 0;
        do {
            waitUntil(answered);
            ShadowLooper.idleMainLooper();
        } while (!answered.getAsBoolean());
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        EventBus bus = EventBus.getDefault();
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(bus)).keySet())) {
            bus.unregister(subscriber);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PayTask.payer = null;
        server.stop();
    }

    /** Runs the main looper, answers from the server included, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One HttpApi request of the test (setup or check); its data, which must come with code 200. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static Object call(Consumer<BaseResponseHandler> request) {
        AtomicReference<BaseData<Object>> got = new AtomicReference<>();
        request.accept(new BaseResponseHandler<BaseData<Object>>() {
            @Override
            public void success(BaseData<Object> model) {
                got.set(model);
            }
        });
        waitUntil(() -> got.get() != null);
        assertEquals(got.get().getMsg(), 200, got.get().getCode());
        return got.get().getData();
    }

    /** WeChat's answer (a response's bundle) sent to entry through the OpenSDK's channel, as the WeChat app does. */
    protected static void weChatSends(Bundle answer, Class<? extends Activity> entry) {
        Application app = RuntimeEnvironment.getApplication();
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        args.bundle = answer;
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
    }

    /** WeChat on the device, naming its pay entry as the real app does in its metadata. */
    protected static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers a pay request through the OpenSDK's channel to WXPayEntryActivity, which then closes. */
    protected static void weChatPays(PayReq req, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        weChatSends(bundle, WXPayEntryActivity.class);
        WXPayEntryActivity entry = follow(null, WXPayEntryActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(entry.isFinishing());
    }

    /** Logs the phone's member in on the server and stores it, as LoginActivity does. */
    protected UserModel login(String phone) {
        AtomicReference<BaseData<UserModel>> got = new AtomicReference<>();
        new HttpApi().getVerifyCode(phone, new BaseResponseHandler<BaseData<Object>>() {});
        waitUntil(() -> server.sentCode(phone) != null);
        new HttpApi().codeLogin(phone, server.sentCode(phone), new BaseResponseHandler<BaseData<UserModel>>() {
            @Override
            public void success(BaseData<UserModel> model) {
                got.set(model);
            }
        });
        waitUntil(() -> got.get() != null);
        SPState.Companion.getInstance().setUser(got.get().getData());
        LiteOrmHelper.Companion.exitOrm();
        return got.get().getData();
    }

    /** The program's own start: SplashActivity, its 2500 ms, then the activity it starts. */
    protected static MainActivity startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(2500));
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals(true, splash.isFinishing());
        return main;
    }

    /** Starts the activity that `from` (or the app, for router jumps) asked for, as the host does. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent nextStarted(Activity from) {
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity() : null;
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps v, then runs what the tap posted. */
    protected static void click(View v) {
        assertNotNull("nothing to tap", v);
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The member's wallet balance on the server. */
    protected static double balance() {
        return Double.parseDouble(String.valueOf(((Map<?, ?>) call(h -> new HttpApi().getMoney(h))).get("credit2")));
    }

    /** The texts of the shown TextViews under root, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
