/*
 * Checks that Sauvegarde's six settings read their defaults before anything is set, then persist:
 * values written through one instance are read back by a second instance on the same context.
 * Robolectric resets app state between tests, so the first defaults hold.
 */
package dev.torrania.oneclick.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SauvegardeTest {

    @Test
    public void eachValueReadsItsDefaultUntilSetThenWhatWasSet() {
        Context context = RuntimeEnvironment.getApplication();
        Sauvegarde first = new Sauvegarde(context);
        assertFalse(first.isShortCutCreated());
        assertFalse(first.shouldShowAppTutorial());
        assertEquals(-1, first.getOperator());
        assertFalse(first.getQuickAccessIsActive());
        // With a delta of 0, the default must be exactly 200. The later value 412.5 is also exact
        // as a float.
        assertEquals(200f, first.getShortcutCoord(), 0f);
        assertFalse(first.getRight());

        first.setShortCutCreated(true);
        first.setShowAppTutorial(true);
        first.setOperator(3);
        first.quickAccessIsActive(true);
        first.setShortcutCoord(412.5f);
        first.setRight(true);

        // A fresh instance reads the values back, showing that they outlive the object that wrote
        // them.
        Sauvegarde again = new Sauvegarde(context);
        assertTrue(again.isShortCutCreated());
        assertTrue(again.shouldShowAppTutorial());
        assertEquals(3, again.getOperator());
        assertTrue(again.getQuickAccessIsActive());
        assertEquals(412.5f, again.getShortcutCoord(), 0f);
        assertTrue(again.getRight());
    }
}
