/*
 * Stand-in for the AWS Android SDK's Regions (com.amazonaws; push through Amazon SNS is not rebuilt:
 * nothing here reaches AWS).
 */
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1, AP_SOUTH_1, AP_SOUTHEAST_1, EU_WEST_1
}
