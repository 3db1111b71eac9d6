package com.pelvinia.liuda.model;

/**
 * Event: an applicant was saved on the member edit page.
 */
public class ApplyMemberOk {
}
