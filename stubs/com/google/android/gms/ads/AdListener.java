/*
 * Stand-in for Google's ad SDK (not served here, and an ad service is not rebuilt): the
 * listener of an interstitial. The stand-in's ads never load, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
