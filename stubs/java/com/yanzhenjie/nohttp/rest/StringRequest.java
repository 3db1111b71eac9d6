// Stand-in for the NoHttp library (com.yanzhenjie.nohttp.rest): a request whose answer is read as text.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

public class StringRequest extends Request<String> {

    public StringRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(byte[] body, String charset) {
        if (body == null) {
            return "";
        }
        return new String(body, Charset.forName(charset != null ? charset : "UTF-8"));
    }
}
