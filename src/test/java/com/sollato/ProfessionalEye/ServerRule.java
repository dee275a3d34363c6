package com.sollato.ProfessionalEye;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sollato.ProfessionalEye.util.PreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import stub.server.Server;
import stub.server.State;

/** Starts the replacement server on a free port for each test and points the app at it. */
public class ServerRule extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        server = new Server(new File("stubs/server/data")).start(0);
        Constants.SVRVICE_BASEURL = server.baseUrl();
        // ButterKnife's one-click guard is static: a test that ends between a click and the next
        // main-looper turn would leave every later click ignored.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** A signed-in user: made on the server, its token and id stored as LoginActivity stores them. */
    public State.User login(String mobile) {
        State.User u;
        synchronized (server.state) {
            u = server.state.signIn(mobile, 0);
        }
        PreferencesUtil.setSaveTokenFlag(RuntimeEnvironment.getApplication(), u.token);
        PreferencesUtil.setSaveUserId(RuntimeEnvironment.getApplication(), String.valueOf(u.id));
        return u;
    }

    /**
     * Runs steps while the server holds back its answers (the steps may leave screens with requests
     * pending), then lets them through and fails if an answer arriving afterwards throws.
     */
    public void holdAnswers(Runnable steps) {
        List<Throwable> errors = new ArrayList<>();
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        try {
            synchronized (server.state) {
                steps.run();
            }
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> !errors.isEmpty() || System.currentTimeMillis() > end);
            org.junit.Assert.assertEquals(Collections.emptyList(), errors);
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
        }
    }

    /** Runs the main looper until the condition holds (server calls answer on other threads). */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }
}
