/*
 * Four public share strings, all null until assigned, in a Serializable class.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class ShareVo implements Serializable {
	public String shareUrl;
	public String shareContext;
	public String shareTitle;
	public String shareImage;
}
