/*
 * Wraps one public content string passed to its only constructor.
 */
package com.pelvinia.liuda.model;

public class RefundReasonVo {
	public String content;

	public RefundReasonVo(String content) {
		this.content = content;
	}
}
