/*
 * Holds update metadata: app name, size, download URL, a version number and a phone type; size and
 * phone type can only be set here, not read.
 */
package com.PelvoDex.SchoolTeacher.net;

public class AppVersion {

    private String appName;
    private int appSize;
    private String downloadUrl;
    /**
     * Reads -1 until setCurrentVersion is called.
     */
    private int currentVersion = -1;
    private int phoneType;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSize(int appSize) {
        this.appSize = appSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }
}
