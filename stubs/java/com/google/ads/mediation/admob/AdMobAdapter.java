/*
 * Stand-in for Google's AdMob mediation adapter: the class only names the network that an ad
 * request's extras are for.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
