/*
 * Holds the map image and four separate point lists, one per kind. Each getter returns the held
 * list itself, so changes made through it show in this object.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * The hand-drawn map of a tour line: its background image and the points on it, by kind.
 */
public class AttractionsEntity {
    private String imgUrl;
    /**
     * Any of these four lists is null if it was never filled, so check it before iterating.
     */
    private List<AttractionsCoordinatesEntity> scenics;
    private List<AttractionsCoordinatesEntity> foods;
    private List<AttractionsCoordinatesEntity> hotels;
    private List<AttractionsCoordinatesEntity> actives;

    public String getImgUrl() {
        return imgUrl;
    }

    public List<AttractionsCoordinatesEntity> getScenics() {
        return scenics;
    }

    public List<AttractionsCoordinatesEntity> getFoods() {
        return foods;
    }

    public List<AttractionsCoordinatesEntity> getHotels() {
        return hotels;
    }

    public List<AttractionsCoordinatesEntity> getActives() {
        return actives;
    }
}
