/*
 * Stand-in for the ad SDK's banner layout (not the real SDK): an empty layout that shows
 * nothing, loads no ad and calls no network. Only the members the game screens call.
 */
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.FrameLayout;

import com.adsmogo.controller.listener.AdsMogoListener;

public class AdsMogoLayout extends FrameLayout {

    public AdsMogoLayout(Activity activity, String appId) {
        super(activity);
    }

    /** No ad is ever received, so the listener is never called. */
    public void setAdsMogoListener(AdsMogoListener listener) {
    }

    /** The stand-in keeps nothing shared between screens. */
    public static void clear() {
    }

    /** The stand-in runs no request thread. */
    public void clearThread() {
    }
}
