// Stand-in for the ad SDK, which is not rebuilt here: only the banner size that the app asks for.
package com.google.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
