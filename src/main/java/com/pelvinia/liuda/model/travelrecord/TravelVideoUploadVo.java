/*
 * Upload response with a single read-only field; data stays null unless something fills it.
 */
package com.pelvinia.liuda.model.travelrecord;

/**
 * The answer to a video upload; data is the uploaded video's URL.
 */
public class TravelVideoUploadVo {
    private String data;

    public String getData() {
        return data;
    }
}
