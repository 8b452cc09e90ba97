/* Stand-in for AppLovin's SDK settings (the AppLovin SDK is not here): the defaults. */
package com.applovin.sdk;

public class AppLovinSdkSettings {
}
