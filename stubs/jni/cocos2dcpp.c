/*
 * Stand-in for the game's native library, libcocos2dcpp (the cocos2d-x C++ game, which is not
 * here). It implements only the natives that the Java side calls. Settings come from the system
 * properties "cocos2dcpp.<nativeName>"; the game's callbacks are written to android.util.Log under
 * the tag "cocos2dcpp", where a device shows the game's native log.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *name, const char *fallback)
{
    char key[128];
    snprintf(key, sizeof key, "cocos2dcpp.%s", name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, key), (*env)->NewStringUTF(env, fallback));
}

/* Copies a setting into buffer, so C code can read it. */
static char *settingText(JNIEnv *env, const char *name, const char *fallback, char *buffer, size_t size)
{
    jstring value = setting(env, name, fallback);
    const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
    snprintf(buffer, size, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    return buffer;
}

static jboolean enabled(JNIEnv *env, const char *name)
{
    char value[16];
    return strcmp(settingText(env, name, "true", value, sizeof value), "true") == 0;
}

/* Writes "event arguments..." through android.util.Log.i("cocos2dcpp", ...). */
static void logEvent(JNIEnv *env, const char *event, jstring first, jstring second)
{
    char line[512];
    const char *a = first ? (*env)->GetStringUTFChars(env, first, NULL) : NULL;
    const char *b = second ? (*env)->GetStringUTFChars(env, second, NULL) : NULL;
    snprintf(line, sizeof line, "%s%s%s%s%s", event, a ? " " : "", a ? a : "", b ? " " : "", b ? b : "");
    if (a) (*env)->ReleaseStringUTFChars(env, first, a);
    if (b) (*env)->ReleaseStringUTFChars(env, second, b);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, line));
}

#define FLAG(cls, name) JNIEXPORT jboolean JNICALL Java_com_zalnelor_tools_##cls##_##name(JNIEnv *env, jclass c) \
    { return enabled(env, #name); }
#define TEXT(cls, name, fallback) JNIEXPORT jstring JNICALL Java_com_zalnelor_tools_##cls##_##name(JNIEnv *env, jclass c) \
    { return setting(env, #name, fallback); }
#define EVENT(pkg, cls, name) JNIEXPORT void JNICALL Java_com_zalnelor_tools_##pkg##cls##_##name(JNIEnv *env, jclass c) \
    { logEvent(env, #cls "." #name, NULL, NULL); }
#define AD_EVENTS(cls) EVENT(ads_, cls, startedShowingInterstitialAd) EVENT(ads_, cls, finishedShowingInterstitialAd)

FLAG(GameActivity, isAdmobBannerAdsEnabled)
FLAG(GameActivity, isAdmobInterstitialAdsEnabled)
FLAG(GameActivity, isChartboostInterstitialAdsEnabled)
FLAG(GameActivity, isAdColonyInterstitialAdsEnabled)
FLAG(GameActivity, isVungleInterstitialAdsEnabled)
FLAG(GameActivity, isAppLovinInterstitialAdsEnabled)
TEXT(GameActivity, getFlurryLicenseKey, "flurry-placeholder-key")

JNIEXPORT jlong JNICALL Java_com_zalnelor_tools_GameActivity_getInterstitialPopupDelayInSeconds(JNIEnv *env, jclass c)
{
    char value[32];
    return atol(settingText(env, "getInterstitialPopupDelayInSeconds", "60", value, sizeof value));
}

FLAG(ads_GoogleAds, isAdmobBannerAdsEnabled)
FLAG(ads_GoogleAds, isAdmobInterstitialAdsEnabled)
TEXT(ads_GoogleAds, getBannerAdId, "admob-banner-placeholder")
TEXT(ads_GoogleAds, getInterstitialAdId, "admob-interstitial-placeholder")
TEXT(ads_ChartboostAds, getChartboostAppID, "chartboost-app-placeholder")
TEXT(ads_ChartboostAds, getChartboostAppSignature, "chartboost-signature-placeholder")
TEXT(ads_AdColonyAds, getAdColonyAppID, "adcolony-app-placeholder")
TEXT(ads_AdColonyAds, getAdColonyZoneID, "adcolony-zone-placeholder")
TEXT(ads_AppLovinAds, getApplovinAppID, "applovin-sdk-key-placeholder")
TEXT(ads_VungleAds, getVungleAppID, "vungle-app-placeholder")
AD_EVENTS(GoogleAds)
AD_EVENTS(ChartboostAds)
AD_EVENTS(AdColonyAds)
AD_EVENTS(AppLovinAds)
AD_EVENTS(VungleAds)

TEXT(InAppBilling, getPurchasePayload, "game purchase payload")
EVENT(, InAppBilling, finishedLoadingPurchases)
EVENT(, InAppBilling, clearProductMap)

/* No property: the game ships no key here, so the purchase check stays in force. */
JNIEXPORT jstring JNICALL Java_com_zalnelor_tools_InAppBilling_getGooglePlayBillingAppLicenseKey(JNIEnv *env, jclass c)
{
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT void JNICALL Java_com_zalnelor_tools_InAppBilling_updateGooglePlayInAppProductIDs(JNIEnv *env, jclass c)
{
    char ids[512];
    jmethodID clear = (*env)->GetStaticMethodID(env, c, "clearCandidateProductIDList", "()V");
    jmethodID add = (*env)->GetStaticMethodID(env, c, "addProductIDToListOfCandidateProducts", "(Ljava/lang/String;)V");
    (*env)->CallStaticVoidMethod(env, c, clear);
    for (char *id = strtok(settingText(env, "productIds", "remove_ads", ids, sizeof ids), ","); id; id = strtok(NULL, ","))
        (*env)->CallStaticVoidMethod(env, c, add, (*env)->NewStringUTF(env, id));
}

JNIEXPORT void JNICALL Java_com_zalnelor_tools_InAppBilling_unlockInAppBillingProduct(JNIEnv *env, jclass c, jstring sku)
{
    logEvent(env, "InAppBilling.unlockInAppBillingProduct", sku, NULL);
}

JNIEXPORT void JNICALL Java_com_zalnelor_tools_InAppBilling_addToProductMap(JNIEnv *env, jclass c, jstring id, jstring price)
{
    logEvent(env, "InAppBilling.addToProductMap", id, price);
}
