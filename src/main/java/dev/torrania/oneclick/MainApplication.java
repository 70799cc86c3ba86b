/*
 * Builds the app's single ReactNativeHost and lists the packages whose native modules any React
 * instance made from that host exposes to JS by name. The host is created once with this
 * application, and React Native reads getPackages when the host first builds its instance manager.
 * A package therefore reaches JS only through this list.
 */
package dev.torrania.oneclick;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.horcrux.svg.SvgPackage;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.microsoft.appcenter.reactnative.analytics.AppCenterReactNativeAnalyticsPackage;
import com.microsoft.appcenter.reactnative.appcenter.AppCenterReactNativePackage;
import com.microsoft.appcenter.reactnative.crashes.AppCenterReactNativeCrashesPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;

import dev.torrania.oneclick.call.CallReactPackage;
import dev.torrania.oneclick.servas.ServasPackage;

import io.invertase.firebase.RNFirebasePackage;
import io.invertase.firebase.messaging.RNFirebaseMessagingPackage;
import io.invertase.firebase.notifications.RNFirebaseNotificationsPackage;

import org.reactnative.camera.RNCameraPackage;

import java.util.Arrays;
import java.util.List;

/**
 * Owns the app's React instance, with the same packages that ServasServe gives its own one.
 */
public class MainApplication extends Application implements ReactApplication {

  /**
   * The host is made with the Application itself. getResources below is not a host method, since
   * the host is not a Context, so it resolves to this application's own resources.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    protected List<ReactPackage> getPackages() {
      // The two resource strings set how the App Center crash and analytics packages start. The
      // Servas and CallAndroid modules that the tests look up by name come from ServasPackage and
      // CallReactPackage at the end of this list.
      return Arrays.<ReactPackage>asList(
          new MainReactPackage(),
          new ServasPackage(),
          new RNFirebasePackage(),
          new RNFirebaseMessagingPackage(),
          new RNFirebaseNotificationsPackage(),
          new RNCameraPackage(),
          new VectorIconsPackage(),
          new SvgPackage(),
          new RNDeviceInfo(),
          new ReactNativeContacts(),
          new AppCenterReactNativeCrashesPackage(
              MainApplication.this, getResources().getString(R.string.appCenterCrashes_whenToSendCrashes)),
          new AppCenterReactNativeAnalyticsPackage(
              MainApplication.this, getResources().getString(R.string.appCenterAnalytics_whenToEnableAnalytics)),
          new AppCenterReactNativePackage(MainApplication.this),
          new CallReactPackage()
      );
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    // Returns the same host on every call, so the activity and anything else that asks the
    // application share one instance manager, as MainActivityTest asserts with assertSame.
    return mReactNativeHost;
  }
}
