/*
 * Stand-in for the ad SDK's custom platform type (not the real SDK): the game screens only
 * name it in a callback, so it has no platforms.
 */
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
