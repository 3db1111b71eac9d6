/*
 * Holds the GameLineInfoEntity shown on one card page; the reference is set once in the
 * constructor and never changes.
 */
package com.pelvinia.liuda.view.cardview;

import com.pelvinia.liuda.model.GameLineInfoEntity;

/**
 * One tour line card.
 */
public class CardItem {

    private final GameLineInfoEntity entity;

    public CardItem(GameLineInfoEntity entity) {
        this.entity = entity;
    }

    public GameLineInfoEntity getEntity() {
        return entity;
    }
}
