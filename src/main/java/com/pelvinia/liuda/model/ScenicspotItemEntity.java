/*
 * Read-only list item with getters only; fields that are not filled stay null or 0.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * One scenic spot of the scenic list and search results; source 1 means it sells tickets (price).
 */
public class ScenicspotItemEntity {
    private String id;
    private String name;
    private String pictures;
    /**
     * Only source 1 is tied to a price, so for other sources price may carry nothing meaningful.
     */
    private int source;
    private String price;
    /**
     * labels is null when it is absent, so check it before iterating.
     */
    private List<String> labels;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public int getSource() {
        return source;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getLabels() {
        return labels;
    }
}
