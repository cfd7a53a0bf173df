package com.sellaren.stepinside.sdk.internal.obfuscated;

/**
 * Factory for default map version dao
 * 
 */
public interface MapVersionDaoProvider {

    /**
     * Creates new map version dao
     * 
     * @return new map version dao
     */
    MapVersionDao createDao();
}
