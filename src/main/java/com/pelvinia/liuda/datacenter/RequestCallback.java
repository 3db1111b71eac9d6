package com.pelvinia.liuda.datacenter;

public interface RequestCallback {

    /**
     * Called once per request, with status, json and fromCache set on the repeater.
     */
    void requestDone(DataRepeater dataRepeater);
}
