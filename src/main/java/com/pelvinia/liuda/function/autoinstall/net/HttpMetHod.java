/*
 * Lists the two request methods, GET and POST, as enum constants.
 */
package com.pelvinia.liuda.function.autoinstall.net;

/**
 * GET和POST的枚举
 */
public enum HttpMetHod {
    GET, POST
}
