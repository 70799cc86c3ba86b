/*
 * Lets JavaScript, under the name "Servas", control the ServasServe overlay service and bring the
 * app to the front. The view methods start the service with a "size" extra (0 small, 1 full
 * screen, 2 drag handle). On an already running service this delivers a new onStartCommand, which
 * swaps the displayed window, rather than creating a second instance. stopServas ends the service,
 * whose onDestroy removes its windows. launchApplication reopens the app with a "code" extra that
 * MainActivity forwards to React as an initial prop.
 */
package dev.torrania.oneclick.servas;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import dev.torrania.oneclick.helpers.Sauvegarde;

public class ServasModule extends ReactContextBaseJavaModule {

    public ServasModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @ReactMethod
    public void startServas() {
        Intent serv = new Intent(getReactApplicationContext(), ServasServe.class);
        // This sends the same command as addSmallView, so starting the service shows the small
        // view.
        serv.putExtra("size", 0);
        getReactApplicationContext().startService(serv);

    }

    @ReactMethod
    public void stopServas() {
        Intent serv = new Intent(getReactApplicationContext(), ServasServe.class);
        // stopService needs only the component, so no extras are set.
        getReactApplicationContext().stopService(serv);

    }
  
    
    @ReactMethod
    public void addBigView() {

        Intent serv = new Intent(getReactApplicationContext(), ServasServe.class);
        serv.putExtra("size", 1);
        getReactApplicationContext().startService(serv);

    }

    @ReactMethod
    public void addSmallView() {

        Intent serv = new Intent(getReactApplicationContext(), ServasServe.class);
        serv.putExtra("size", 0);
        getReactApplicationContext().startService(serv);

    }

    @ReactMethod
    public void addDragView() {

        Intent serv = new Intent(getReactApplicationContext(), ServasServe.class);
        serv.putExtra("size", 2);
        getReactApplicationContext().startService(serv);
    }

    @ReactMethod
    public void launchApplication(String code) {
                // Builds the app's own launcher intent from its package name.
                String packageName = getReactApplicationContext().getPackageName();
                Intent launchIntent = getReactApplicationContext()
                        .getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                // If the launcher activity is already in the task, the activities above it are
                // cleared and it is brought to the front.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The key matches CODE_EXTRA in MainActivity's delegate.
                launchIntent.putExtra("code", code);
                getReactApplicationContext().startActivity(launchIntent);
            }

    @ReactMethod
    public void startApp() {
                String packageName = getReactApplicationContext().getPackageName();
                Intent launchIntent = getReactApplicationContext()
                        .getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                // Unlike launchApplication, this sets no flags and passes no code, so React starts
                // without initial props.
                getReactApplicationContext().startActivity(launchIntent);
            }

    @ReactMethod
    public void setRighty(Boolean right){
        // ServasServe reads this only in its onCreate, so a change applies the next time the
        // service is created.
        Sauvegarde sauv = new  Sauvegarde(getReactApplicationContext());
        sauv.setRight(right);
    }

    /**
     * Scans running services and matches on fully qualified class names. For example,
     * ServasServe.class is compared with each RunningServiceInfo's component class name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager)getReactApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return "Servas";
    }
}
