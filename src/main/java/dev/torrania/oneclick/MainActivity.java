/*
 * Hosts the React Native root component "oneClick" through a custom delegate. If the launching
 * intent carries a "code" string extra, the delegate hands it to the JavaScript app as an initial
 * prop. It must read the extra before calling super.onCreate, because the base delegate starts the
 * React app there using getLaunchOptions.
 */
package dev.torrania.oneclick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import javax.annotation.Nullable;

public class MainActivity extends ReactActivity {

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
        // Replaces the default delegate so that launch options can be taken from the intent.
        return new SettingsCodeUssd(this,getMainComponentName());
  }
  @Override
  protected String getMainComponentName() {
    return "oneClick";
  }

  public static class SettingsCodeUssd extends ReactActivityDelegate {
    /**
     * Kept because the intent has to be read in onCreate, before the base class loads the app.
     */
    @Nullable private final Activity mActivity;
    private static final String CODE_EXTRA = "code";
    /**
     * Stays null unless the intent has a "code" extra, so React then receives no initial props.
     */
    private Bundle mInitialProps = null;
    public SettingsCodeUssd(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        mActivity = activity;
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      Intent intent = mActivity.getIntent();
      Bundle extras = intent.getExtras();
      // ServasModule.launchApplication sets this extra, so a code from the overlay arrives here as
      // the "code" prop.
      if (extras != null && extras.containsKey(CODE_EXTRA)) {
          mInitialProps = new Bundle();
          mInitialProps.putString(CODE_EXTRA, extras.getString(CODE_EXTRA));
      }
      super.onCreate(savedInstanceState);
    }

    @Override
    protected Bundle getLaunchOptions() {
      return mInitialProps;
    }

  }

}
