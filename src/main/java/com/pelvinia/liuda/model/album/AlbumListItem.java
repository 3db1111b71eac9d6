/*
 * Describes one album entry by a type code, an image path, a video path and an index in a list.
 * The fields are public as well as having accessors, so code can change them directly without
 * going through the setters.
 */
package com.pelvinia.liuda.model.album;

import java.io.Serializable;

public class AlbumListItem implements Serializable {
    public String imagePath;
    public int indexofList;
    public int type;
    public String videoPath;

    public AlbumListItem() {
    }

    public AlbumListItem(int type, String imagePath, String videoPath) {
        this.type = type;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
    }

    /**
     * Only this constructor sets indexofList; the no-argument and three-argument forms leave it at
     * 0.
     */
    public AlbumListItem(int type, String imagePath, String videoPath, int indexofList) {
        this.type = type;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
        this.indexofList = indexofList;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public int getIndexofList() {
        return this.indexofList;
    }

    public int getType() {
        return this.type;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setIndexofList(int indexofList) {
        this.indexofList = indexofList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
