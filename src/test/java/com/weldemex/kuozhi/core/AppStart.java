package com.weldemex.kuozhi.core;

import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start under Robolectric (its host here): starts the stub school server, starts the
 * launcher Activity pointed at it, and prints what the screen shows. Run it by name:
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends StubServerCase {

    @Test
    public void start() {
        System.out.println("stub school server: " + WeldemexApp.app.host);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> controller.get().getSupportFragmentManager().getFragments().size() > 0);
        System.out.println("---- " + controller.get().getClass().getSimpleName() + " shows ----");
        for (String text : texts(controller.get().getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
