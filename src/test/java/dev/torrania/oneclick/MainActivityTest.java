package dev.torrania.oneclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts MainActivity from the given intent and returns the React root it shows. */
    public static ReactRootView start(Intent intent) {
        // setup() runs create, start and resume, so the content view is set before it is read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The delegate's setContentView puts the React root as the first child of the content
        // frame.
        return (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The package's own launch intent, as a phone's launcher taps it. */
    public static Intent launchIntent() {
        // This is null if the manifest gives the package no launcher activity.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dev.torrania.oneclick");
    }

    /** Starts the app, then takes a native module by name from its React instance, as JS does. */
    public static NativeModule module(String name) {
        // Starting the activity attaches the first root view, which makes the React context; until
        // then getCurrentReactContext is null.
        start(launchIntent());
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        return app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext().getNativeModule(name);
    }

    @Test
    public void launcherStartsOneClickWithTheCodeExtraAsItsProp() {
        ReactRootView root = start(launchIntent().putExtra("code", "*123"));
        assertEquals("oneClick", root.getJSModuleName());
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app.getReactNativeHost().getReactInstanceManager(), root.getReactInstanceManager());
        assertEquals("*123", root.getAppProperties().getString("code"));
        // Only the "code" extra becomes a prop.
        assertEquals(1, root.getAppProperties().size());
    }

    @Test
    public void launcherWithoutCodeGivesNullProps() {
        // Without the extra, the props are null, not an empty bundle.
        assertNull(start(launchIntent()).getAppProperties());
    }
}
