/*
 * Plain data for one marker in ImageLayout, which rewrites isClick on every tap.
 */
package com.pelvinia.liuda.view.imgdots;

/**
 * A marker on the map image: its kind (1 scenic spot, 2 food, 3 hotel, else an activity), its
 * place as fractions (0-1) of the shown image's width and height, and whether it is selected.
 */
public class PointSimple {
    public int type;
    public double width_scale;
    public double height_scale;
    public boolean isClick;

    public PointSimple() {
    }
}
