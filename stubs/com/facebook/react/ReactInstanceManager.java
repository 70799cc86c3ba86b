// Stand-in for React Native's ReactInstanceManager. RN's JS engine is native Android code; here the
// first root view started on the manager makes the ReactApplicationContext and every package's
// native modules, as RN's bridge does, and JS's part is played by callers of getNativeModule.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class ReactInstanceManager {
  private final Application mApplication;
  private final List<ReactPackage> mPackages;
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Application application, List<ReactPackage> packages) {
    mApplication = application;
    mPackages = packages;
  }

  public static ReactInstanceManagerBuilder builder() {
    return new ReactInstanceManagerBuilder();
  }

  public boolean hasStartedCreatingInitialContext() {
    return mCurrentReactContext != null;
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  /** Tears down the context and its native modules; a root view started later makes new ones. */
  public void destroy() {
    // This only drops the context; React Native also destroys its native modules.
    mCurrentReactContext = null;
  }

  void attachRootView(ReactRootView rootView) {
    if (mCurrentReactContext == null) {
      ReactApplicationContext reactContext = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : mPackages) {
        reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
      }
      mCurrentReactContext = reactContext;
    }
  }
}
