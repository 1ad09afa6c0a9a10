package com.lanvodor.common.base.activities.dismod;

/**
 * One reel row: an icon loaded from a URL (key mode, worth 0), or a value shown as text.
 */
public class SelectableItem {

    private final String url;
    private final int value;

    public SelectableItem(String url) {
        this.url = url;
        this.value = 0;
    }

    public SelectableItem(int value) {
        this.url = null;
        this.value = value;
    }

    public boolean isKeyMode() {
        return url != null;
    }

    public boolean isUrlMode() {
        return url != null;
    }

    public String getUrl() {
        return url;
    }

    public int getPosition() {
        return value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Same kind, and the same URL or the same value.
     */
    public boolean matches(SelectableItem other) {
        return isKeyMode() ? url.equals(other.url) : !other.isKeyMode() && value == other.value;
    }
}
