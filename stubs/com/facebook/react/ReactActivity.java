// Stand-in for React Native's ReactActivity: an Activity that runs its delegate's onCreate.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

public abstract class ReactActivity extends Activity {

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  protected abstract String getMainComponentName();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only onCreate reaches the delegate here, unlike React Native.
    createReactActivityDelegate().onCreate(savedInstanceState);
  }
}
