/*
 * Returns a fixed-depth frame of the current thread's stack.
 */
package com.pelvinia.liuda.utils.log;

public class StackTraceHelper {
    public static StackTraceElement getCallerElement(){
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return caller;
    }
}
