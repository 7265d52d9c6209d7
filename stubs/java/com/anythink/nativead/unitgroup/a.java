package com.anythink.nativead.unitgroup;

/**
 * Stand-in for the ad network SDK's native ad material: the texts a renderer binds.
 */
public class a {
    private final String title;
    private final String descriptionText;

    public a(String title, String descriptionText) {
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }
}
