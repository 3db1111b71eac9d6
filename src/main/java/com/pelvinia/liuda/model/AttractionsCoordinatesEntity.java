/*
 * Read-only data for one map point. Every field has only a getter and there is no constructor, so
 * any value that is never filled stays null, 0 or false.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * One point on the hand-drawn tour line map: a scenic spot, food, hotel or activity (type), placed
 * by x and y as fractions of the map's width and height.
 */
public class AttractionsCoordinatesEntity {
    private String id;
    private String name;
    private String pictures;
    private String price;
    private String place;
    private int type;
    private int source;
    private List<String> labels;
    /**
     * x is a fraction of the map width, so the on-screen position is x times the drawn width. For
     * a map 1000 pixels wide, x = 0.25 places the point at 250; y works the same way with the
     * height.
     */
    private double x;
    private double y;
    /**
     * There is no setter, so this flag keeps whatever value it was filled with and is false by
     * default.
     */
    private boolean isClick;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPictures() {
        return pictures;
    }

    public String getPrice() {
        return price;
    }

    public String getPlace() {
        return place;
    }

    public int getType() {
        return type;
    }

    public int getSource() {
        return source;
    }

    public List<String> getLabels() {
        return labels;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean isClick() {
        return isClick;
    }
}
