/*
 * Upload response with a single read-only field; data stays null unless something fills it.
 */
package com.pelvinia.liuda.model.travelrecord;

/**
 * The answer to an image upload; data is the uploaded image's URL.
 */
public class ImageUploadVo {
    private String data;

    public String getData() {
        return data;
    }
}
