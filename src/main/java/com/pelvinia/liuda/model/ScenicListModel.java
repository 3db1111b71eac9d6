package com.pelvinia.liuda.model;

/**
 * Item type of ScenicListAdapter.
 */
public class ScenicListModel {
}
