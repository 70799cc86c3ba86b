package dev.torrania.oneclick;

import com.facebook.react.ReactRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in Robolectric as a phone's launcher does; run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Prints the application class and the root's component and props, so the launcher path
        // can be checked by eye.
        ReactRootView root = MainActivityTest.start(MainActivityTest.launchIntent());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("React root: " + root.getJSModuleName() + ", props " + root.getAppProperties());
    }
}
