/*
 * Stand-in for Google's ad SDK (not served here, and an ad service is not rebuilt): an ad
 * request, which carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
