/*
 * Wraps one public string set by its only constructor; there is no no-argument constructor.
 */
package com.pelvinia.liuda.model;

public class CompetitionTypeVo {
    public String type;

    public CompetitionTypeVo(String type) {
        this.type = type;
    }
}
