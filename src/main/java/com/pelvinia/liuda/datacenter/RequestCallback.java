package com.pelvinia.liuda.datacenter;

public interface RequestCallback {

    /**
     * Called once per request, with status, json and succeeded set on the repeater.
     */
    void requestDone(DataRepeater dataRepeater);
}
