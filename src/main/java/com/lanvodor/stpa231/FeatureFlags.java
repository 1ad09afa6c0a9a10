/*
 * Mutable global switches. Because they are public static and non-final, any code can change them
 * at runtime, and readers always see the current value.
 */
package com.lanvodor.stpa231;

public class FeatureFlags {

    public static boolean loggingEnabled = true;
    public static boolean crashReportingEnabled = false;
    public static boolean analyticsEnabled = true;
    public static boolean adsEnabled = true;
    public static boolean offlineModeEnabled = false;
}
