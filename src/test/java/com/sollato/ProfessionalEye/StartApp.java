/*
 * Boots the app in Robolectric as a launcher would. It resolves the manifest's launch activity,
 * lets two seconds of main-looper time pass, then builds whatever activity the splash started and
 * prints its name.
 */
package com.sollato.ProfessionalEye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host (Robolectric) against the replacement server: the manifest's
 * launcher, its splash delay, and the screen it leads to, which is printed.
 * Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the launcher class, and this unchecked cast is why
        // the method suppresses warnings. getLaunchIntentForPackage gives null when the manifest
        // declares no launcher, and this line would then throw.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + launcher.getSimpleName() + " against " + Constants.SVRVICE_BASEURL);

        // Advances the main looper's clock two seconds so that delayed posts up to that long run.
        // If the splash started nothing, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity reached = Robolectric.buildActivity(screen, next).setup().get();
        // Runs what the reached screen posted during setup, so isFinishing shows any redirect it
        // made straight away.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen reached: " + reached.getClass().getSimpleName()
                + (reached.isFinishing() ? " (finishing)" : ""));
    }
}
