/*
 * Exposes two methods to JavaScript under the name "CallAndroid", each of which dials at once with
 * ACTION_CALL from the application context.
 */
package dev.torrania.oneclick.call;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CallModule extends ReactContextBaseJavaModule {



    public CallModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    
 @ReactMethod
    public void callUssd(String code) {
        // A raw "#" would start a URI fragment and drop out of the dialled number, so only the
        // trailing hash is encoded. For example, code "*123" becomes "tel:*123%23". The code
        // itself is concatenated unencoded.
        String ussdCode = "tel:"+ code + Uri.encode("#");
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(ussdCode));
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    public void callNumber(String number) {
        String phoneNumber = "tel:"+ number;
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }
    


    @Override
    public String getName() {
        return "CallAndroid";
    }
}
