/*
 * Combines DataSource and DataProvider into one type without adding members.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

public interface BeaconDataSource extends DataSource, DataProvider {
}
