package com.pelvinia.liuda.model;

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
	 * A lakeType of 0 leaves the parameter out. For example, key "a" with lakeType 2 gives
	 * "?key=a&lakeType=2", and with lakeType 0 gives "?key=a".
	 */
	@Override public String toString() {
		if(lakeType==0){
			return "?" + "key=" + key;
		}else{
			return "?" + "key=" + key +"&lakeType=" +lakeType;
		}

	}
}
