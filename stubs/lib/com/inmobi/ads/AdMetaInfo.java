/*
 * Stand-in for com.inmobi.ads.AdMetaInfo (InMobi SDK 9.x): the details passed with a loaded ad.
 * The InMobiNative stand-in never loads an ad, so this is never filled.
 */
package com.inmobi.ads;

public final class AdMetaInfo {
}
