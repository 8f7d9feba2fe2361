/*
 * Wraps one AppSettingData under data, which is null when nothing fills it.
 */
package com.belnonor.network_manager.entities.app_setting;

public class AppSettingEntity {

    private AppSettingData data;

    public AppSettingData getData() {
        return data;
    }
}
