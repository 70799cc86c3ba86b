// Stand-in for React Native's ReactActivityDelegate: starts the main component on the application's
// ReactInstanceManager, with getLaunchOptions() as initial props, as the activity's content view.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

import javax.annotation.Nullable;

public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, @Nullable String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected @Nullable Bundle getLaunchOptions() {
    return null;
  }

  protected void onCreate(Bundle savedInstanceState) {
    ReactRootView rootView = new ReactRootView(mActivity);
    ReactNativeHost host = ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
    // This starts even with a null name; React Native loads nothing then.
    rootView.startReactApplication(host.getReactInstanceManager(), mMainComponentName, getLaunchOptions());
    mActivity.setContentView(rootView);
  }
}
