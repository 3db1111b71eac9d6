/*
 * Wraps one public code string passed to its only constructor.
 */
package com.pelvinia.liuda.model;

public class ResultVo {
	public String code;

	public ResultVo(String code) {
		this.code = code;
	}
}
