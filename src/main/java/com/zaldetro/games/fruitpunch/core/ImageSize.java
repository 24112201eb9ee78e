/*
 * Image detail levels; each label names the gfx subfolder that Scaling2.gfxFile loads from.
 */
package com.zaldetro.games.fruitpunch.core;

public enum ImageSize {
    HD("HD"), MD("MD"), SD("SD");

    private final String label;

    ImageSize(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
