/*
 * Whether positioning can currently produce a location: available or not.
 */
package com.sellaren.stepinside.sdk;

public enum LocationAvailability {
    Available,
    NotAvailable
}
