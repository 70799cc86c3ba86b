// Stand-in for React Native's ReactInstanceManagerBuilder: keeps what is set on it. The bundle and
// module path name the JS that RN's native engine would load; nothing loads it here.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
  private final List<ReactPackage> mPackages = new ArrayList<>();
  private Application mApplication;
  private String mBundleAssetName;
  private String mJSMainModulePath;
  private boolean mUseDeveloperSupport;
  private LifecycleState mInitialLifecycleState;

  public ReactInstanceManagerBuilder setApplication(Application application) {
    mApplication = application;
    return this;
  }

  public ReactInstanceManagerBuilder setBundleAssetName(String bundleAssetName) {
    mBundleAssetName = bundleAssetName;
    return this;
  }

  public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
    mJSMainModulePath = jsMainModulePath;
    return this;
  }

  public ReactInstanceManagerBuilder addPackage(ReactPackage reactPackage) {
    mPackages.add(reactPackage);
    return this;
  }

  public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
    mUseDeveloperSupport = useDeveloperSupport;
    return this;
  }

  public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState initialLifecycleState) {
    mInitialLifecycleState = initialLifecycleState;
    return this;
  }

  /**
   * The bundle, module path, developer support and lifecycle state are ignored here. React
   * Native's builder passes them on to load and run the JS.
   */
  public ReactInstanceManager build() {
    return new ReactInstanceManager(mApplication, mPackages);
  }
}
