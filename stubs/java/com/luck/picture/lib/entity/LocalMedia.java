// Stand-in for PictureSelector 2.0.x's LocalMedia (com.luck.picture.lib.entity): one picked image
// or video.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * Lacks the library's setters and its cut path and duration.
 */
public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;
    private final int width;
    private final int height;

    public LocalMedia(String path, String compressPath, int width, int height) {
        this.path = path;
        this.compressPath = compressPath;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
