/*
 * Holds the paging, image-size, key and user id values for a travel list request and turns them
 * into a URL query string through toString. Callers fill it through one of the constructors or the
 * setters, then use the toString result as the query part of a request. Fields left null or empty
 * are dropped from that string, except pindex and count, which must not be null.
 */
package com.pelvinia.liuda.model.travelrecord;

public class TravelListParam {
	/**
	 请求页码
	 */
	private String pindex;
	
	/**
	 每页记录数
	 */
	private String count;
	
	/**
	 列表为3:2时的高
	 */
	private String height;
	
	/**
	 列表为3:2时的宽
	 */
	private String width;
	
	/**
	 当前用户网信KEY 未登录设置为空
	 */
	private String key;
	/**
	 用户ID
	 */
	private String userid;
	

	
	public TravelListParam() {
		
	}
	
	/**
	 * 这种情况多是用来分页使用
	 * @param pindex
	 * @param count
	 */
	public TravelListParam(String pindex, String count,String userid) {
		this.pindex = pindex;
		this.count = count;
		this.userid = userid;
	}
	
	/**
	 *  这种情况多是设置 3:2
	 * @param pindex
	 * @param count
	 * @param height
	 * @param width
	 */
	public TravelListParam(String pindex, String count, String height,
			String width,String key) {
		this.pindex = pindex;
		this.count = count;
		this.height = height;
		this.width = width;
		this.key = key;
	}
	
	public TravelListParam(String pindex, String count, String height,
			String width,String key,String userid) {
		this.pindex = pindex;
		this.count = count;
		this.height = height;
		this.width = width;
		this.key = key;
		this.userid = userid;
	}
	
	
	public String getCount() {
		return count;
	}
	public String getHeight() {
		return height;
	}
	public String getKey() {
		return key;
	}
	public String getPindex() {
		return pindex;
	}
	
	public String getUserid() {
		return userid;
	}
	public String getWidth() {
		return width;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setPindex(String pindex) {
		this.pindex = pindex;
	}
    public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setWidth(String width) {
		this.width = width;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// pindex and count are read with equals, so they must not be null; the other four are
		// skipped when null or empty. Example: pindex "1", count "10", height null, width "",
		// userid "7", key null gives "?pindex=1&count=10&userid=7".
		builder.append("?").append(pindex.equals("")?"":("pindex="+pindex))
		.append(count.equals("")?"":("&count="+count))
		.append(height==null||height.equals("")?"":("&height="+height))
		.append(width==null||width.equals("")?"":("&width="+width))
		.append(userid==null||userid.equals("")?"":("&userid="+userid))
		.append(key==null||key.equals("")?"":("&key="+key));
		return builder.toString();
	}
}
