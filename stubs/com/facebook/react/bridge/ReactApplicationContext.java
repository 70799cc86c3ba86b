// Stand-in for React Native's ReactApplicationContext: the application context of a React instance,
// holding its native modules by name as RN's bridge does.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactApplicationContext extends ContextWrapper {
  private final Map<String, NativeModule> mNativeModules = new HashMap<>();

  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }

  public void addNativeModules(List<NativeModule> nativeModules) {
    for (NativeModule nativeModule : nativeModules) {
      // A duplicate name overwrites here; React Native throws instead.
      mNativeModules.put(nativeModule.getName(), nativeModule);
    }
  }

  public NativeModule getNativeModule(String moduleName) {
    return mNativeModules.get(moduleName);
  }
}
