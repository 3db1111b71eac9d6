/*
 * Wraps one public sexType string passed to its only constructor.
 */
package com.pelvinia.liuda.model;

public class SexResultVo {
	public String sexType;

	public SexResultVo(String sexType) {
		this.sexType = sexType;
	}
}
