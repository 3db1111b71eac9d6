/*
 * Wraps one exploration activity ID and renders it in toString as "?Id=<id>"; a null ID yields
 * "?Id=null".
 */
package com.pelvinia.liuda.model.request;

public class ExploreDetailsParam {
    /**
     *  Id	探险活动的Id	是   比如:? Id=123
     */
    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    @Override
    public String toString() {
        return  "?Id=" + Id;
    }
}
