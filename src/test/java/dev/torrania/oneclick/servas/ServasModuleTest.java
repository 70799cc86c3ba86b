/*
 * Checks that both ServasModule relaunch methods start MainActivity. It then starts the activity
 * from the sent intent to see the props JS receives: the code for launchApplication, and none for
 * startApp.
 */
package dev.torrania.oneclick.servas;

import static dev.torrania.oneclick.MainActivityTest.module;
import static dev.torrania.oneclick.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dev.torrania.oneclick.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServasModuleTest {

    private static Intent nextLaunch() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void launchApplicationReopensTheAppWithTheCode() {
        ((ServasModule) module("Servas")).launchApplication("*555#");
        Intent intent = nextLaunch();
        // Only the CLEAR_TOP bit is required; other flags may also be set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The code reaches the new root only through the replayed intent.
        assertEquals("*555#", start(intent).getAppProperties().getString("code"));
    }

    @Test
    public void startAppReopensTheAppWithoutProps() {
        ((ServasModule) module("Servas")).startApp();
        assertNull(start(nextLaunch()).getAppProperties());
    }
}
