/*
 * Checks, through the app's running React instance, that both CallModule methods start a direct
 * phone call. callNumber dials the number as given, while callUssd appends an encoded hash.
 */
package dev.torrania.oneclick.call;

import static dev.torrania.oneclick.MainActivityTest.module;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallModuleTest {

    private static Intent nextCall() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, intent.getAction());
        // This is an exact equality, so no flag other than NEW_TASK may be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        return intent;
    }

    @Test
    public void callUssdDialsTheCodeWithAnEncodedHash() {
        ((CallModule) module("CallAndroid")).callUssd("*144*1");
        Intent intent = nextCall();
        // Worked case: "*144*1" becomes tel:*144*1%23, and that decodes back to *144*1#.
        assertEquals("tel:*144*1%23", intent.getDataString());
        assertEquals("*144*1#", intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void callNumberDialsTheNumber() {
        ((CallModule) module("CallAndroid")).callNumber("0612345678");
        assertEquals("tel:0612345678", nextCall().getDataString());
    }
}
