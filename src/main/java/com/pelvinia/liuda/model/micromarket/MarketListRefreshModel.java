package com.pelvinia.liuda.model.micromarket;

/**
 * Event: a micro-market item was added, changed or deleted, so the lists reload.
 */
public class MarketListRefreshModel {
}
