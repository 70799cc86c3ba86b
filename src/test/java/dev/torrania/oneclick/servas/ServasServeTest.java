/*
 * Drives the floating-overlay service end to end. The Servas module asks for a mode, and the test
 * plays the system by building the service or re-delivering the sent intent. It then inspects the
 * TYPE_PHONE windows held by the window manager. The tests cover small and full-screen React
 * windows, the drag handle and its save-and-restart, stopping and unmounting, the side set by
 * setRighty, and which React instance manager the service uses. deliverSent reuses the controller
 * that startSent created, so startSent must run first.
 */
package dev.torrania.oneclick.servas;

import static dev.torrania.oneclick.MainActivityTest.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import dev.torrania.oneclick.MainApplication;
import dev.torrania.oneclick.helpers.Sauvegarde;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class ServasServeTest {

    /**
     * This is the same object that MainActivityTest casts to MainApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ServasModule servas;
    /**
     * Holds the last created service instance; startSent replaces it. Calling destroy on it plays
     * the system removing a stopped service.
     */
    private ServiceController<ServasServe> service;

    /** Plays the system: creates the service for the intent last sent to it and delivers it. */
    private void startSent() {
        // getNextStartedService removes the intent from Robolectric's queue, so each sent intent
        // is delivered once. The first delivery uses start id 1.
        service = Robolectric.buildService(ServasServe.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Delivers the intent last sent to the running service. */
    private void deliverSent() {
        // Delivers to the same service instance with start id 2. It fails while service is still
        // null.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    /** Starts the app, then the service in small mode through the Servas module. */
    private void startSmall() {
        // module starts MainActivity first, so the app's React instance exists and holds the
        // Servas module.
        servas = (ServasModule) module("Servas");
        // startServas only sends the request; nothing appears until startSent delivers it.
        servas.startServas();
        startSent();
    }

    private void assertStopped() {
        // Consumes one recorded stop request. The service object keeps running until destroy is
        // called on the controller.
        assertEquals(ServasServe.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The overlay windows, as the window manager keeps them. */
    private List<View> overlays() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> overlays = new ArrayList<>();
        for (View view : windows.getViews()) {
            // The TYPE_PHONE filter keeps windows of any other type out of the overlay count.
            if (params(view).type == WindowManager.LayoutParams.TYPE_PHONE) {
                overlays.add(view);
            }
        }
        return overlays;
    }

    private static WindowManager.LayoutParams params(View view) {
        return (WindowManager.LayoutParams) view.getLayoutParams();
    }

    /** The only overlay window. */
    private View overlay() {
        // Fails unless exactly one overlay exists, so every caller also checks that a mode switch
        // left no stale window behind.
        assertEquals(1, overlays().size());
        return overlays().get(0);
    }

    private ReactRootView reactRoot() {
        // Assumes the overlay holds the ReactRootView as its first child.
        return (ReactRootView) ((ViewGroup) overlay()).getChildAt(0);
    }

    private static void touch(View view, int action, int y) {
        // Times and meta state are 0, and x is fixed at 10; only the action and y vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }

    @Test
    public void startServasShowsTheSmallFloatingComponentAtTheSavedY() {
        startSmall();
        WindowManager.LayoutParams params = params(overlay());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(0, params.x);
        // Small mode wraps its content at the saved Y. The default 200 matches the default that
        // SauvegardeTest checks, and x is 0 on the left side.
        assertEquals(200, params.y);
        assertEquals("floatingComponent", reactRoot().getJSModuleName());
    }

    @Test
    public void addBigViewReaddsTheReactWindowFullScreen() {
        startSmall();
        View small = overlay();
        servas.addBigView();
        deliverSent();
        // After delivery the same window object stays; only its layout params change to full
        // screen.
        assertSame(small, overlay());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params(overlay()).width);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, params(overlay()).height);
        assertEquals("floatingComponent", reactRoot().getJSModuleName());
    }

    /** Starts the service small, then switches it to the drag handle and returns the handle. */
    private View dragHandle() {
        startSmall();
        View react = overlay();
        servas.addDragView();
        deliverSent();
        // The handle is a new window, and overlay's count check shows that the React window was
        // removed.
        assertNotSame(react, overlay());
        return overlay();
    }

    @Test
    public void aDragOf40PxOrMoreMovesSavesAndRestartsSmallAtTheNewY() {
        View handle = dragHandle();
        touch(handle, MotionEvent.ACTION_DOWN, 500);
        touch(handle, MotionEvent.ACTION_MOVE, 560);
        // Worked drag: down at 500, then a move to 560, is a 60 px drag. The window moves from 200
        // to 200 + 60 = 260.
        assertEquals(260, params(handle).y);
        touch(handle, MotionEvent.ACTION_UP, 560);
        // On release the new Y is saved and the service asks to stop itself.
        assertEquals(260f, new Sauvegarde(app).getShortcutCoord(), 0f);
        assertStopped();
        service.destroy(); // the stopped service removes its handle
        assertTrue(overlays().isEmpty());

        // peek leaves the restart intent queued for startSent. Size 0 is the small mode, the same
        // extra used by the raw intent in the instance-manager test.
        assertEquals(0, shadowOf(app).peekNextStartedService().getIntExtra("size", -1));
        startSent();
        // The restarted small window reads the saved 260.
        assertEquals(260, params(overlay()).y);
        assertEquals("floatingComponent", reactRoot().getJSModuleName());
    }

    @Test
    public void aMoveUnder40PxOrATapNeitherMovesNorRestarts() {
        View handle = dragHandle();
        touch(handle, MotionEvent.ACTION_DOWN, 500);
        touch(handle, MotionEvent.ACTION_MOVE, 530);
        // A 30 px move is under the 40 px threshold, so y stays at the default 200.
        assertEquals(200, params(handle).y);
        touch(handle, MotionEvent.ACTION_UP, 530);
        // A tap: down and up at the same y with no move.
        touch(handle, MotionEvent.ACTION_DOWN, 300);
        touch(handle, MotionEvent.ACTION_UP, 300);
        assertNull(shadowOf(app).getNextStoppedService());
        // Neither a stop nor a new start was sent.
        assertNull(shadowOf(app).getNextStartedService());
        assertSame(handle, overlay());
    }

    @Test
    public void fromTheHandleTheSmallViewReplacesItAndAStopThereUnmountsTheRoot() {
        View handle = dragHandle();
        // From the handle, addSmallView puts back a React window without restarting the service.
        servas.addSmallView();
        deliverSent();
        assertNotSame(handle, overlay());
        ReactRootView root = reactRoot();
        assertEquals("floatingComponent", root.getJSModuleName());
        // The test switches back to the handle before stopping, to show that destroy still
        // unmounts a root whose window is no longer shown.
        servas.addDragView();
        deliverSent();
        servas.stopServas();
        service.destroy();
        assertTrue(overlays().isEmpty());
        assertNull(root.getJSModuleName());
    }

    @Test
    public void stopServasUnmountsAndRemovesTheReactWindow() {
        startSmall();
        ReactRootView root = reactRoot();
        servas.stopServas();
        assertStopped();
        service.destroy();
        assertTrue(overlays().isEmpty());
        // A null module name means the root was unmounted, not just removed from its window.
        assertNull(root.getJSModuleName());
    }

    @Test
    public void theRightSideStartsTheWindowAtTheScreenWidth() {
        Point size = new Point();
        ((WindowManager) app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // The side is set before startServas, so the first start already uses it.
        servas = (ServasModule) module("Servas");
        servas.setRighty(true);
        servas.startServas();
        startSent();
        // The right side starts x at the full display width.
        assertEquals(size.x, params(overlay()).x);
        // Destroying this instance first keeps the single-window check of the next start valid.
        service.destroy();

        servas.setRighty(false);
        servas.startServas();
        startSent();
        // Clearing the setting brings x back to 0, so the side follows the latest setRighty.
        assertEquals(0, params(overlay()).x);
    }

    @Test
    public void withoutTheAppsInstanceTheServiceRunsItsOwnElseTheApps() {
        // Fetching the manager starts no React context; the hasStartedCreatingInitialContext check
        // below relies on that.
        ReactInstanceManager appManager = ((MainApplication) app).getReactNativeHost().getReactInstanceManager();
        // A raw small start with no activity launched, so the app's instance has no context yet.
        app.startService(new Intent(app, ServasServe.class).putExtra("size", 0));
        startSent();
        ReactInstanceManager own = reactRoot().getReactInstanceManager();
        // With no app context, the service builds its own instance, and that instance still holds
        // both app modules.
        assertNotSame(appManager, own);
        assertEquals("floatingComponent", reactRoot().getJSModuleName());
        assertNotNull(own.getCurrentReactContext().getNativeModule("Servas"));
        assertNotNull(own.getCurrentReactContext().getNativeModule("CallAndroid"));
        assertFalse(appManager.hasStartedCreatingInitialContext());
        service.destroy();
        // Destroying the service also tears down the instance it built.
        assertFalse(own.hasStartedCreatingInitialContext());

        startSmall();
        // Once the app is running, the service reuses the app's manager.
        assertSame(appManager, reactRoot().getReactInstanceManager());
        service.destroy();
        // Destroying the service leaves the app's context alive.
        assertTrue(appManager.hasStartedCreatingInitialContext());
    }
}
