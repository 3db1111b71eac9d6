/*
 * Serializable holder for one preview photo. All fields are public; the setters cover only the two
 * URLs, and the size and position fields are assigned directly.
 */
package com.pelvinia.liuda.view.preview;

import java.io.Serializable;

/**
 * A photo for the full-screen preview: its big and thumbnail URLs, and the size and window position
 * of the thumbnail it opens from.
 */
public class ImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;

    public ImageInfo() {
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
