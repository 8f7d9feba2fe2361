/*
 * Holds two settings, mandatoryUpdate and apkVersion, both as text, so any version comparison or
 * flag test has to work on the strings or parse them first.
 */
package com.belnonor.network_manager.entities.app_setting;

public class AppSettingData {

    private String mandatoryUpdate;
    private String apkVersion;

    public String getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public String getApkVersion() {
        return apkVersion;
    }
}
