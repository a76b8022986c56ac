/*
 * Stand-in for com.inmobi.ads.InMobiNative (InMobi SDK 9.x; the served 7.2.7 lacks the API the app
 * uses). No ad network is reachable here: load() reports a failed load (no fill) to the listener,
 * asynchronously on the main thread as the SDK does, and the ad is never ready.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;

public final class InMobiNative {

    private final NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(
                this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL)));
    }

    public boolean isReady() {
        return false;
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public float getAdRating() {
        return 0f;
    }

    /** An empty view: there is no ad content to show. */
    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int viewWidthInPixels) {
        return new View(context);
    }

    public void reportAdClickAndOpenLandingPage() {
    }
}
