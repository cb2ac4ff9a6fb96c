// Stand-in for the AdMob mediation adapter, which can't be had here: only its name is used.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
