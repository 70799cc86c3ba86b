// Stand-in for the App Center SDK's React Native package, a crash and analytics service: registers no module here.
package com.microsoft.appcenter.reactnative.appcenter;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class AppCenterReactNativePackage implements ReactPackage {
  /**
   * The application is ignored here, unlike the real package.
   */
  public AppCenterReactNativePackage(Application application) {}

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
