/*
 * Wraps one image string, set by the constructor and never changed afterwards.
 */
package com.melvivex.familyguardian.newcode.devicecode.model;

public class Image {

    private String image;

    public Image(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
