/*
 * A data holder for one listed app in which every field is text, including the star rating and the
 * install range. Any numeric use of those values must be parsed by the caller. The id, app id,
 * position and banner can be set but have no getters.
 */
package com.syvitix.makemeslim.model;

/**
 * One app of an app-centre category or of the more-apps list.
 */
public class SubCategoryModel {
    /**
     * All fields start as null, so a getter returns null for any value that was never set.
     */
    private String id, appId, position, name, icon, star, installedRange, appLink, banner;

    public void setId(String id) {
        this.id = id;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getInstalledRange() {
        return installedRange;
    }

    public void setInstalledRange(String installedRange) {
        this.installedRange = installedRange;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
