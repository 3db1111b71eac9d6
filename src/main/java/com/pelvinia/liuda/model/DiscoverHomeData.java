/*
 * Holds one public BannerItemEntity and a public list of DiscoverHomeVo. Its toString wraps both
 * in braces, padded with newlines, and renders each through its own toString.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class DiscoverHomeData {
    public BannerItemEntity top;
    public List<DiscoverHomeVo> explore;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("\n{");
        sb.append("\"top\":")
                .append(top);
        // Appended as an object, so a null list prints null. Otherwise the list's own toString is
        // used, which for the usual JDK lists brackets the entries and separates them with a comma
        // and a space.
        sb.append(",\"explore\":")
                .append(explore);
        sb.append('}')
                .append('\n');
        return sb.toString();
    }
}
