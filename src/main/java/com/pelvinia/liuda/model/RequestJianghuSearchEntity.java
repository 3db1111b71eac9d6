package com.pelvinia.liuda.model;

import android.net.Uri;

/**
 * Search request whose toString yields the query-string suffix.
 */
public class RequestJianghuSearchEntity {

	private String key;
	private int lakeType;

	public RequestJianghuSearchEntity( String key, int lakeType) {
		this.key = key;
		this.lakeType = lakeType;
	}

	public String getKey() {
		return key;
	}

	public int getLakeType() {
		return lakeType;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setLakeType(int lakeType) {
		this.lakeType = lakeType;
	}

	/**
	 * A lakeType of 0 leaves the parameter out. The key is URL-encoded. For example, key "a&b" with
	 * lakeType 2 gives "?key=a%26b&lakeType=2", and with lakeType 0 gives "?key=a%26b".
	 */
	@Override public String toString() {
		if(lakeType==0){
			return "?" + "key=" + Uri.encode(key);
		}else{
			return "?" + "key=" + Uri.encode(key) +"&lakeType=" +lakeType;
		}

	}
}
