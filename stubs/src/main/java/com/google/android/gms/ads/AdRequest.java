// Stand-in for Google Play services' AdRequest: a request for an ad, built with AdRequest.Builder.
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
