package com.pelvinia.liuda;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpRequest;
import com.pelvinia.liuda.datacenter.RequestManager;
import com.pelvinia.liuda.datacenter.storage.PreferenceStore;
import com.pelvinia.liuda.model.SessionEntity;
import com.pelvinia.liuda.model.UserinfoEntity;
import com.pelvinia.liuda.observer.JhHomeSearchObserverManage;
import com.pelvinia.liuda.observer.JianghuHomeObserverManager;
import com.pelvinia.liuda.observer.LiudaHomeObserverManager;
import com.pelvinia.liuda.observer.LoginResultObserverManage;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared base of the app's tests: starts the stub server, points the server setting at it,
 * and waits for replies by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    /**
     * Each test starts a fresh app: Robolectric makes a new Application, and the shared event bus
     * and observer managers, which still hold the screens of earlier tests, are dropped.
     */
    @Before
    public void dropSharedObservers() throws IllegalAccessException {
        for (Class<?> manager : new Class<?>[]{EventBus.class, LiudaHomeObserverManager.class,
                JianghuHomeObserverManager.class, JhHomeSearchObserverManage.class, LoginResultObserverManage.class}) {
            for (Field field : manager.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == manager) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /**
     * The request queue outlives a test, so the requests that a test leaves running are cancelled
     * when it ends; else their answers would reach its screens during the next test. They are
     * also dropped from the queue, as the main looper's reset drops the posts that would do that.
     */
    @After
    public void cancelRequestsLeftRunning() throws ReflectiveOperationException {
        List<Request<?>> running = runningRequests();
        for (Request<?> request : running) {
            request.cancel();
        }
        running.clear();
    }

    /** The requests that the app's queue has taken and not yet answered. */
    private static List<Request<?>> runningRequests() throws ReflectiveOperationException {
        Field queue = RequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        Field active = RequestQueue.class.getDeclaredField("active");
        active.setAccessible(true);
        return (List<Request<?>>) active.get(queue.get(RequestManager.getInstance()));
    }

    /**
     * Waits until every request is answered, also those that answers start, for steps that show
     * nothing on the answer. Uploads go through android-async-http, whose requests run on its
     * own threads, not in the queue.
     */
    protected static void waitForReplies() {
        waitFor(() -> {
            boolean answered = allAnswered();
            shadowOf(Looper.getMainLooper()).idle();
            return answered && allAnswered();
        });
    }

    /** True when the queue is empty and no thread runs an android-async-http request. */
    private static boolean allAnswered() {
        try {
            return runningRequests().isEmpty() && Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                    Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(AsyncHttpRequest.class.getName())));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife ignores clicks from one click until its re-enabling post runs; a test that ends
     * before that post would leave every click of the next test ignored.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Each test gets a fresh server, seeded from the data files, so no test sees another's writes. */
    @Before
    public void pointAtStubServer() {
        if (server != null) {
            server.stop();
        }
        server = StubServer.start();
        AppFlags.serverAddress = server.baseUrl();
    }

    /** Starts the screen with the Intent its caller passes, shown on screen, and runs what it posted. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static Intent intentFor(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Logs the phone's user in on the server and stores the session and user info as the login
     * screen does, for jobs that start behind the login.
     */
    protected static void loginAs(String phone) {
        String token = server.login(phone);
        JsonObject user = server.store().findBy("users", "phone", phone);
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.addProperty("userid", user.get("id").getAsString());
        Gson gson = new Gson();
        PreferenceStore.getInstance().setSession(gson.fromJson(session, SessionEntity.class));
        PreferenceStore.getInstance().setUserInfo(gson.fromJson(user, UserinfoEntity.class));
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
