/*
 * Broadcasts a login-succeeded signal. Listeners register with add, and each loginSucceed call
 * invokes loginSucceed on every registered listener, in registration order, until remove takes it
 * out. getInstance returns one lazily created shared manager using double-checked locking on a
 * volatile field.
 */
package com.pelvinia.liuda.observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听控制中心
 *
 */
public class LoginResultObserverManage implements LoginResultSubjectListener {

    private static volatile LoginResultObserverManage observerManage;

    private List<LoginResultObserverListener> listeners;

    public static LoginResultObserverManage getInstance() {
        if (observerManage == null) {
            synchronized (LoginResultObserverManage.class) {
                if (observerManage == null) {
                    observerManage = new LoginResultObserverManage();
                }
            }
        }
        return observerManage;
    }

    public LoginResultObserverManage() {
        listeners = new ArrayList<>();
    }


    @Override
    public void loginSucceed() {
        for (LoginResultObserverListener listener : listeners) {
            listener.loginSucceed();
        }
    }

    @Override
    public void add(LoginResultObserverListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    @Override
    public void remove(LoginResultObserverListener listener) {
        listeners.remove(listener);
    }
}
