/*
 * Read-only topic entry. The class has getters but no setters or constructor, so its fields hold
 * whatever other code puts there and are null otherwise.
 */
package com.pelvinia.liuda.model.topic;

/**
 * A topic a travel record can be linked to.
 */
public class TopicRelatedListItem {
    private String id;
    private String title;
    private String coverImage;
    private String introduction;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getIntroduction() {
        return introduction;
    }
}
