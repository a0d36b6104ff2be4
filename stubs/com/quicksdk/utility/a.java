// QuickSDK stand-in.
package com.quicksdk.utility;

import com.quicksdk.Sdk;
import com.quicksdk.apiadapter.IAdapterFactory;

public class a {
    public static IAdapterFactory a() {
        return () -> application -> Sdk.getInstance().calls.add("onApplicationInit");
    }
}
