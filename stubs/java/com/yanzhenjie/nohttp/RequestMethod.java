// Stand-in for the NoHttp library (com.yanzhenjie.nohttp): HTTP methods.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST, PUT, DELETE;

    public boolean allowRequestBody() {
        return this == POST || this == PUT;
    }
}
