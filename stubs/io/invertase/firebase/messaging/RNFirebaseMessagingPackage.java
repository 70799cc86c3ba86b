// Stand-in for react-native-firebase's messaging package, the push service: registers no module here.
package io.invertase.firebase.messaging;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class RNFirebaseMessagingPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Empty, unlike the real package.
    return Collections.emptyList();
  }
}
