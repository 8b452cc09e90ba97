/* Stand-in for an AdColony ad (the AdColony SDK is not here): how its attempt to show ended. */
package com.jirbo.adcolony;

public class AdColonyAd {
    boolean noFill;
    boolean shown;

    public boolean noFill() {
        return noFill;
    }

    public boolean notShown() {
        return !shown;
    }
}
