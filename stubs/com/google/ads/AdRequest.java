// Stand-in for the ad SDK, which is not rebuilt here: a request that asks for nothing.
package com.google.ads;

public class AdRequest {
}
