// Stand-in for React Native's ReactApplication: the Application that owns the app's ReactNativeHost.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
