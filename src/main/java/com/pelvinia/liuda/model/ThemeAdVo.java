/*
 * Three public strings, an id, an image URL and a name, all null until assigned.
 */
package com.pelvinia.liuda.model;

public class ThemeAdVo {
	public String id;
	public String imageUrl;
	public String name;
}
