/*
 * Receives the login-succeeded signal that LoginResultObserverManage broadcasts to each registered
 * listener.
 */
package com.pelvinia.liuda.observer;

public interface LoginResultObserverListener {
    void loginSucceed();
}
