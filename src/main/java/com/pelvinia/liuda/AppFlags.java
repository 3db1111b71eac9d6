/*
 * Holds app-wide state as plain static fields that any page reads and writes directly, with no
 * instances and no locking. It also provides serverUrl, which moves a request URL onto
 * serverAddress. A value set by one page stays visible to every later page until something resets
 * it. serverUrl reads serverAddress on each call, so changing the address affects only URLs built
 * afterwards.
 */
package com.pelvinia.liuda;

/**
 * App-wide flags shared between pages (static, no instances), and the server setting.
 */
public final class AppFlags {

    /** A page was opened from an outside jump (IntentRouter). */
    public static boolean fromExternalJump;
    /** Pixel offset used when a list restores its scroll position after loading more. */
    public static int scrollOffset;
    public static boolean heroMeetRefresh;
    public static boolean isActive;
    public static boolean openedFromDrive;
    public static boolean exploreFlag;
    /** Tells the add-member pages whether they should close themselves. */
    public static boolean needFinishAddMemberPage;

    /**
     * The server address, such as "http://127.0.0.1:1234". Empty: requests go to the URLs as
     * written; set: the scheme and host of each request URL are replaced by it.
     */
    public static String serverAddress = "";

    /**
     * Private, so the class cannot be instantiated and everything is reached statically.
     */
    private AppFlags() {
    }

    /**
     * Returns the url with its scheme and host(:port) replaced by serverAddress, keeping the path
     * and query; unchanged when serverAddress is empty.
     */
    public static String serverUrl(String url) {
        // A null or empty address, or a null url, returns the input untouched.
        if (serverAddress == null || serverAddress.isEmpty() || url == null) {
            return url;
        }
        // A url without "://" has no host to replace and is returned as is.
        int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        // Defaults to the end of the string, so a url with only a scheme and host yields just the
        // server address.
        int pathStart = url.length();
        for (int i = schemeEnd + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        // One trailing slash is dropped so that joining with a path that starts with '/' does not
        // produce "//". An address ending in '/' plus "/api/Hero" gives a single slash between
        // them.
        String server = serverAddress.endsWith("/") ? serverAddress.substring(0, serverAddress.length() - 1) : serverAddress;
        return server + url.substring(pathStart);
    }
}
