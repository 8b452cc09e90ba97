/* Stand-in for AdColony's availability listener (the AdColony SDK is not here). */
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
    void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
