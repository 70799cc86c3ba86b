/*
 * Shows a floating overlay that hosts the React component "floatingComponent" as a small window, a
 * full-screen window or a drag handle. onCreate measures the screen, reads saved preferences,
 * inflates two containers and mounts a ReactRootView. It shares the app's ReactInstanceManager if
 * that has started loading, and otherwise builds its own. Each onStartCommand picks a mode from
 * the "size" extra and swaps which container is attached to the WindowManager. Dragging the handle
 * moves it vertically, saves its y position and, past 40 pixels, restarts the service in small
 * mode.
 */
package dev.torrania.oneclick.servas;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.microsoft.appcenter.reactnative.analytics.AppCenterReactNativeAnalyticsPackage;
import com.microsoft.appcenter.reactnative.appcenter.AppCenterReactNativePackage;
import com.microsoft.appcenter.reactnative.crashes.AppCenterReactNativeCrashesPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;

import dev.torrania.oneclick.MainApplication;
import dev.torrania.oneclick.R;
import dev.torrania.oneclick.call.CallReactPackage;
import dev.torrania.oneclick.helpers.Sauvegarde;

import io.invertase.firebase.RNFirebasePackage;
import io.invertase.firebase.messaging.RNFirebaseMessagingPackage;
import io.invertase.firebase.notifications.RNFirebaseNotificationsPackage;

import org.reactnative.camera.RNCameraPackage;

public class ServasServe extends Service {

    private WindowManager windowManager;
    /**
     * This is the drag handle's window, with the touch listener set in onCreate.
     */
    private ViewGroup rootContainer;
    /**
     * This container holds mReactRootView in the small and big modes.
     */
    private ViewGroup reactRootContainer;
    private LayoutInflater inflater;
    /**
     * This is the window's x offset: 0 on the left, or the full screen width when "righty" is set.
     */
    private int savedWidth;
    private Sauvegarde  saved;
    private int _height;
    private int _width;
    private Point size;
    /**
     * Records the mode last applied by onStartCommand. onDestroy reads it to decide which windows
     * to remove.
     */
    private int viewMode = 0;

    /**
     * This is either built here or borrowed from MainApplication. onDestroy compares the two to
     * decide whether to destroy it.
     */
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is driven only by startService intents, and binding throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent, in which case the mode is left as it is.
        if (intent != null) {
            Bundle b = intent.getExtras();
            // A missing extra reads as 0, so it selects the small view. Values other than 0, 1 and
            // 2 change nothing.
            int s = b.getInt("size");
            if (s == 1) {
                viewMode = 1;
                setBigView();

            } else if (s == 0) {
                viewMode = 0;
                setSmallView();
            }else if (s == 2) {
                viewMode = 2;
                setDragView();
            }
        }

        // Returns the base Service's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WindowManager window = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = window.getDefaultDisplay();
        size = new Point();
        display.getSize(size);
        int width = size.x;
        _height = size.y;

        saved = new Sauvegarde(getApplicationContext());

        // For example, on a screen 1080 pixels wide, "righty" gives x = 1080 and otherwise x = 0.
        // The value is kept for every later layout.
        if(saved.getRight()){
            savedWidth = width ;
        }else{
            savedWidth = 0;
        }
        

        // initialisation de la fenetre
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        inflater = LayoutInflater.from(this);
        // Both inflated views get no parent because each becomes the root of its own overlay
        // window.
        rootContainer = (ViewGroup) inflater.inflate(R.layout.shortcut_root, null, false);
        reactRootContainer = (ViewGroup) inflater.inflate(R.layout.react_shortcut_root, null, false);

        // If the app's React host has not begun creating its context, the service builds a
        // separate instance. That instance loads the bundled JS with developer support off and is
        // set to RESUMED, so it runs without an activity.
        if (!((MainApplication) getApplicationContext()).getReactNativeHost().getReactInstanceManager().hasStartedCreatingInitialContext()) {
            mReactRootView = new ReactRootView(this);

            mReactInstanceManager =
                    ReactInstanceManager.builder()
                            .setApplication(getApplication())
                            .setBundleAssetName("index.android.bundle")
                            .setJSMainModulePath("index")
                            .addPackage(new MainReactPackage())
                            .addPackage(new ServasPackage())
                            .addPackage(new RNFirebasePackage())
                            .addPackage(new RNFirebaseMessagingPackage())
                            .addPackage(new RNFirebaseNotificationsPackage())
                            .addPackage(new RNCameraPackage())
                            .addPackage(new VectorIconsPackage())
                            .addPackage(new SvgPackage())
                            .addPackage(new RNDeviceInfo())
                            .addPackage(new ReactNativeContacts())
                            .addPackage(new AppCenterReactNativeCrashesPackage(
                                getApplication(),
                                getResources().getString(R.string.appCenterCrashes_whenToSendCrashes)
                                )
                            )
                            .addPackage(new AppCenterReactNativeAnalyticsPackage(
                                getApplication(),
                                getResources().getString(R.string.appCenterAnalytics_whenToEnableAnalytics)
                                )
                            )
                            .addPackage(new AppCenterReactNativePackage(getApplication()))
                            .addPackage(new CallReactPackage())
                            .setUseDeveloperSupport(false)
                            .setInitialLifecycleState(LifecycleState.RESUMED)
                            .build();

            // Mounts "floatingComponent" with no initial props.
            mReactRootView.startReactApplication(mReactInstanceManager, "floatingComponent", null);
        } else {
            mReactRootView = new ReactRootView(getApplicationContext());
            // Reuses the app's already loading instance instead of loading the bundle a second
            // time.
            mReactInstanceManager = ((MainApplication) getApplicationContext()).getReactNativeHost().getReactInstanceManager();
            mReactRootView.startReactApplication(mReactInstanceManager, "floatingComponent", null);
        }

        // TYPE_PHONE draws above other apps. FLAG_NOT_FOCUSABLE keeps key focus away from the
        // overlay and lets touches outside it reach the windows behind.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

       
        // TOP|LEFT makes x and y offsets from the screen's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = savedWidth;
        params.y = (int) saved.getShortcutCoord();

        // viewMode is still 0 here, since onCreate runs before the first onStartCommand, so the
        // React view is added first.
        if(viewMode == 2){
            windowManager.addView(rootContainer, params);
        }else{
            windowManager.addView(reactRootContainer, params);
            reactRootContainer.addView(mReactRootView);
        }
        
        rootContainer.setOnTouchListener(new View.OnTouchListener() {

            // The same params object is updated in place, so its y persists from one drag to the
            // next during this service's life.
            private WindowManager.LayoutParams paramsF = params;
            private float initialTouchY;
            private int initialY;
            int atTouch;
            int endTouch;
            int min;
            int max;
            int gap;

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Records the window's y and the finger's raw y as the base for the move
                        // deltas.
                        initialY = paramsF.y;
                        initialTouchY = event.getRawY();
                        atTouch = (int) event.getRawY();
                        // A tap with no move ends where it began, not where the last move ended.
                        endTouch = atTouch;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The gap is the vertical distance between the press and the last move.
                        // For example, a press at 500 and a last move at 560 give a gap of 60,
                        // which ends the drag. A last move at 520 gives 20, so only the position
                        // is saved.
                        max = Math.max(atTouch,endTouch);
                        min = Math.min(atTouch,endTouch);
                        gap = max - min;
                        if(gap >= 40){
                            saved.setShortcutCoord(paramsF.y);
                            endDragView();
                            return true;
                        }else{
                            saved.setShortcutCoord(paramsF.y);
                            return false;
                        }
                    case MotionEvent.ACTION_MOVE:
                        endTouch = (int) event.getRawY();
                        // For example, with initialY 200 and the finger moving from 500 to 560, y
                        // becomes 260.
                        paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
                        max = Math.max(atTouch,endTouch);
                        min = Math.min(atTouch,endTouch);
                        gap = max - min;
                        // The window moves only after the finger has travelled 40 pixels, so small
                        // jitters during a tap leave it still.
                        if(gap >= 40){
                            windowManager.updateViewLayout(rootContainer, paramsF);
                        }
                        break;
                }

                return false;
            }
        });
    }

    public void setBigView(){
        // mReactRootView is added again below, and a view that still has a parent cannot be added
        // to another.
        reactRootContainer.removeAllViews();
        // In drag mode the handle's window is shown instead of the React one.
        try{
            windowManager.removeView(reactRootContainer);
        }catch (Exception e){
            windowManager.removeView(rootContainer);
        }
        // MATCH_PARENT in both directions makes this window cover the screen. The x and y offsets
        // are still applied.
        final WindowManager.LayoutParams paramsBig = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

       

        paramsBig.gravity = Gravity.TOP | Gravity.LEFT;
        paramsBig.x = savedWidth;
        paramsBig.y = (int) saved.getShortcutCoord();

        reactRootContainer.addView(mReactRootView);
        windowManager.addView(reactRootContainer,paramsBig);

    }

    public void setSmallView(){
        reactRootContainer.removeAllViews();
        try{
            windowManager.removeView(reactRootContainer);
        }catch (Exception e){
            windowManager.removeView(rootContainer);
        }
       
        // WRAP_CONTENT sizes the window to the React view, as in onCreate.
        final WindowManager.LayoutParams paramsSmall = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

     

        paramsSmall.gravity = Gravity.TOP | Gravity.LEFT;
        paramsSmall.x = savedWidth;
        paramsSmall.y = (int) saved.getShortcutCoord();

        reactRootContainer.addView(mReactRootView);
        windowManager.addView(reactRootContainer,paramsSmall);
    }

    public void setDragView(){
        // removeView throws for a view that is not attached. If the React window is absent, the
        // exception skips the handle's removal and is swallowed. mReactRootView stays inside
        // reactRootContainer here; setBigView and setSmallView detach it.
        try{
            windowManager.removeView(reactRootContainer);
            windowManager.removeView(rootContainer);
        }catch (Exception e){

        }
        
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = savedWidth;
        params.y = (int) saved.getShortcutCoord();

        // Only the handle is shown in this mode.
        windowManager.addView(rootContainer,params);
    }

    public void endDragView(){
        // Stops the service and starts it again with size 0, so the overlay returns to the small
        // React view.
        Intent serv = new Intent(getApplicationContext(), ServasServe.class);
        getApplication().stopService(serv);
        serv.putExtra("size", 0);
        getApplication().startService(serv);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unmounts the React app before its container's window is removed.
        mReactRootView.unmountReactApplication();
        if(viewMode == 2){
            // In drag mode it is not tracked which windows are attached. If removing the React
            // window throws, only the handle's window is removed.
            try{
                windowManager.removeView(reactRootContainer);
                windowManager.removeView(rootContainer);
            }catch (Exception e){
                windowManager.removeView(rootContainer);
            }
        }else{
            // Detaches the React view and then removes its container's window.
            reactRootContainer.removeAllViews();
            windowManager.removeView(reactRootContainer);
        }
        // The instance built in onCreate is the service's own; the app's stays for the app.
        if (mReactInstanceManager != ((MainApplication) getApplicationContext()).getReactNativeHost().getReactInstanceManager()) {
            mReactInstanceManager.destroy();
        }
       

    }
}
