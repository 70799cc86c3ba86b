// Stand-in for App Center Analytics' React Native package, an analytics service: registers no module here.
package com.microsoft.appcenter.reactnative.analytics;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class AppCenterReactNativeAnalyticsPackage implements ReactPackage {
  /**
   * Both arguments are ignored here, unlike the real package.
   */
  public AppCenterReactNativeAnalyticsPackage(Application application, String startupMode) {}

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
