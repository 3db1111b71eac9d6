/*
 * A Serializable pair of share id and type, which toString() renders as ?id=<id>&type=<type>. Null
 * fields print as "null".
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

/**
 * 描述:初夏行程分享实体类
 */

public class ShareParam implements Serializable {
    public String id;
    public String type;

    @Override
    public String toString() {
        return "?id=" + id + "&type=" + type;
    }
}
