/*
 * Holds one search-history row: id is the row's integer _id kept as a string and parsed back for
 * deletion, and title is the searched text.
 */
package com.pelvinia.liuda.utils.searchhistory;

public class SearchHistoryItem  {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "_id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
