// Stand-in for App Center Crashes' React Native package, a crash reporting service: registers no module here.
package com.microsoft.appcenter.reactnative.crashes;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class AppCenterReactNativeCrashesPackage implements ReactPackage {
  /**
   * Both arguments are ignored here, unlike the real package.
   */
  public AppCenterReactNativeCrashesPackage(Application application, String startupMode) {}

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
