package com.drateno.online.chat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drateno.online.chat.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The README's start command (not a test: Surefire passes it by): Robolectric, the app's host
 * here, creates the manifest's application and launcher screen against the stand-ins, as a member
 * would open the app. It prints what the home screen shows, again after three profit ticks, saves
 * a picture of it to target/home.png, and opens the profile menu's Deposit and Withdraw.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHost.start();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Home screen: " + AppHost.texts(AppHost.layOut(home)));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        System.out.println("After three ticks: " + AppHost.texts(AppHost.layOut(home)));
        AppHost.savePng(home, "target/home.png");
        System.out.println("Saved target/home.png");

        for (int item = 0; item < 2; item++) {
            home.findViewById(R.id.btnProfile).performClick();
            AppHost.menuList().performItemClick(null, item, item);
            Intent next = shadowOf(home).getNextStartedActivity();
            System.out.println("Profile menu item " + item + " opens " + next.getComponent().getShortClassName());
        }
    }
}
