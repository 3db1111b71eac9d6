/*
 * Holds the page number, page size and an optional key for a topic-link request, and renders them
 * as a query string through toString.
 */
package com.pelvinia.liuda.model.travelrecord;

public class TravelTopicLinkParam {

	/**
	 请求页码
	 */
	private String pindex;
	
	/**
	 每页记录数
	 */
	private String count;
	
	/**
	  当前用户 网信KEY 未登录 设置为空
	 */
    private String key;
	
    public TravelTopicLinkParam() {
    	
    }
	public TravelTopicLinkParam(String pindex, String count, String key) {
		this.pindex = pindex;
		this.count = count;
		this.key = key;
	}
	public String getCount() {
		return count;
	}
	public String getKey() {
		return key;
	}
	public String getPindex() {
		return pindex;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPindex(String pindex) {
		this.pindex = pindex;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// pindex and count are always written, so a null one appears as the text null. key is
		// added only when it is non-null and non-empty: ("2", "20", null) gives
		// "?pindex=2&count=20".
		builder.append("?pindex=").append(pindex)
		.append("&count=").append(count)
		.append(key!=null&&!"".equals(key)?("&key="+key):"");
		return builder.toString();
	}
	
	
}
