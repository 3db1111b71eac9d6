/*
 * Pairs a list of album items with an int position. Nothing checks that pos is a valid index into
 * list, and list may also be null.
 */
package com.pelvinia.liuda.model.album;

import java.util.List;

public class AlbumDetailPageParam {
    private List<AlbumListItem> list;
    private int pos;

    public List<AlbumListItem> getList() {
        return this.list;
    }

    public int getPos() {
        return this.pos;
    }

    public void setList(List<AlbumListItem> list) {
        this.list = list;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
