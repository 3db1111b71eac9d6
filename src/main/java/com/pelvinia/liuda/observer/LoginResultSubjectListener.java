/*
 * Sender side of the login-succeeded signal, with add and remove for its receivers.
 */
package com.pelvinia.liuda.observer;

public interface LoginResultSubjectListener {

    void loginSucceed();

    void add(LoginResultObserverListener listener);

    void remove(LoginResultObserverListener listener);

}
