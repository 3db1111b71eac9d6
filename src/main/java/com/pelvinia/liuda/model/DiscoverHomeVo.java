/*
 * Holds thirteen public string fields for one listing entry and renders all of them in a JSON-like
 * toString. There are no accessors, so values are set and read by direct field access, and nothing
 * validates them.
 */
package com.pelvinia.liuda.model;

public class DiscoverHomeVo {
    public String id;
    public String type;
    public String typeName;
    public String title;
    public String subTitle;
    public String firstPhoto;
    public String place;
    public String byTime;
    public String name;
    public String imageUrl;
    public String status;
    public String activitieStatus;
    public String exploreContestTimeRange;

    /**
     * Wraps every one of the thirteen fields in double quotes, including null ones, which appear
     * as the text null. The result is padded with a newline before the opening brace and after the
     * closing one. For example, with id "5" and everything else unset, it begins with a newline,
     * then {"id":"5","title":"null". Inside DiscoverHomeData's list output, these newlines put
     * each entry on its own lines.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"id\":\"")
                .append(id).append('\"');
        sb.append(",\"title\":\"")
                .append(title).append('\"');
        sb.append(",\"subTitle\":\"")
                .append(subTitle).append('\"');
        sb.append(",\"firstPhoto\":\"")
                .append(firstPhoto).append('\"');
        sb.append(",\"type\":\"")
                .append(type).append('\"');
        sb.append(",\"typeName\":\"")
                .append(typeName).append('\"');
        sb.append(",\"status\":\"")
                .append(status).append('\"');
        sb.append(",\"byTime\":\"")
                .append(byTime).append('\"');
        sb.append(",\"exploreContestTimeRange\":\"")
                .append(exploreContestTimeRange).append('\"');
        sb.append(",\"activitieStatus\":\"")
                .append(activitieStatus).append('\"');
        sb.append(",\"place\":\"")
                .append(place).append('\"');
        sb.append(",\"name\":\"")
                .append(name).append('\"');
        sb.append(",\"imageUrl\":\"")
                .append(imageUrl).append('\"');
        sb.append('}')
                .append('\n');
        return sb.toString();
    }
}
