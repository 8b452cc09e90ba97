/*
 * Stand-in for AdColony's video ad (the AdColony SDK is not here). Showing starts at once and the
 * attempt finishes after a few seconds on screen; the zone then loads its next ad by itself.
 */
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
    private final String zoneId;
    private AdColonyAdListener listener;

    public AdColonyVideoAd(String zoneId) {
        this.zoneId = zoneId;
    }

    public AdColonyVideoAd withListener(AdColonyAdListener adListener) {
        listener = adListener;
        return this;
    }

    public boolean isReady() {
        return AdColony.isReady(zoneId);
    }

    public void show() {
        AdColony.show(zoneId, this, listener);
    }
}
