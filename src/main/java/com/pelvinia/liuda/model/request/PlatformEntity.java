/*
 * Carries the platform code for the version check; toString renders it as a query, so 2 gives
 * "?platform=2".
 */
package com.pelvinia.liuda.model.request;

/**
 * Version check request: the platform (2 = Android).
 */
public class PlatformEntity {
    private int platform;

    public PlatformEntity(int platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        return "?platform=" + platform;
    }
}
