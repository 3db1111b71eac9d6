/*
 * Two-level mutable album tree: the outer list holds groups, and each group holds its own id, name
 * and picture list. Getters return the stored lists themselves, so changes through them show here.
 * Either level may be null when it was never set.
 */
package com.pelvinia.liuda.model.hotel;

import java.util.List;

/**
 * The hotel album: its picture groups (album types), each with its pictures.
 */
public class HotelAlbumVo {
    private List<AlbumTypeListBean> albumTypeList;

    public List<AlbumTypeListBean> getAlbumTypeList() {
        return albumTypeList;
    }

    public void setAlbumTypeList(List<AlbumTypeListBean> albumTypeList) {
        this.albumTypeList = albumTypeList;
    }

    public static class AlbumTypeListBean {
        private String id;
        private String name;
        private List<String> pictures;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Picture addresses kept as plain strings, one entry per picture; setPictures stores the
         * list passed, not a copy.
         */
        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }
    }
}
