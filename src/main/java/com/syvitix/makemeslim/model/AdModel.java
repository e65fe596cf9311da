/*
 * A plain data holder for one advertised app: a store link, a thumbnail and a full-size thumbnail
 * reference, a package name, a display name and a text form of a full image. Every field is a
 * String with a setter, and all but packageName also have a getter.
 */
package com.syvitix.makemeslim.model;

/**
 * One app of the publisher's list. Gson stores the full-screen ads with their image as Base64.
 */
public class AdModel {
    /**
     * Each field is null until its setter runs, so a getter returns null for anything never set.
     */
    private String appLink, thumbImage, fullThumbImage, packageName, name, fullImageBase64;

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getFullThumbImage() {
        return fullThumbImage;
    }

    public void setFullThumbImage(String fullThumbImage) {
        this.fullThumbImage = fullThumbImage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFullImageBase64() {
        return fullImageBase64;
    }

    public void setFullImageBase64(String fullImageBase64) {
        this.fullImageBase64 = fullImageBase64;
    }
}
