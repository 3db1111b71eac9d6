/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvinia.liuda.view.timeview;

public class MikyouCountDownTimer {
}
