/*
 * Read-only session values. The class is Serializable and has only String fields, so the whole
 * object can be written and read back as one piece.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * The login session: the user and the token sent with each request. Stored by PreferenceStore.
 */
public class SessionEntity implements Serializable {
    private String userid;
    private String token;
    private String nickName;

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }
}
