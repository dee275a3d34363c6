package com.sollato.ProfessionalEye.entity;

/**
 * The data of version/query: the latest version name, the package address (empty when there is
 * nothing newer) and whether the update is forced (1).
 */
public class VersionCheck {
    private String latest;
    private String url;
    private int forceUpdate;

    public String getLatest() {
        return latest;
    }

    public String getUrl() {
        return url;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
