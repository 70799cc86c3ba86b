// Stand-in for React Native's ReactNativeHost: makes the app's ReactInstanceManager once, from
// getPackages().
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      // Passes only application and packages; React Native's host also sets JS bundle, dev
      // support.
      ReactInstanceManagerBuilder builder = ReactInstanceManager.builder().setApplication(mApplication);
      for (ReactPackage reactPackage : getPackages()) {
        builder.addPackage(reactPackage);
      }
      mReactInstanceManager = builder.build();
    }
    return mReactInstanceManager;
  }

  protected abstract List<ReactPackage> getPackages();
}
