/*
 * Holds the chosen applicants; the list is kept as passed, not copied.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * The chosen applicants, passed between the sign-up pages as an event or as JSON.
 */
public class ApplicantListVo {
    public List<ApplyMemberVo> list;

    public ApplicantListVo(List<ApplyMemberVo> list) {
        this.list = list;
    }
}
