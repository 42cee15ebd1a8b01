/*
 * Wraps a single path string given at construction and stores nothing else.
 */
package com.talvavel.dirghdiamond.objects;

public class GalleryItem {

    public String path;

    public GalleryItem(String path) {
        this.path = path;
    }
}
