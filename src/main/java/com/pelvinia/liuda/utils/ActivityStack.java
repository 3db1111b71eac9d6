/*
 * Holds a static stack of activities: callers push, pop from the top, or finish the top few.
 */
package com.pelvinia.liuda.utils;

import com.pelvinia.liuda.activity.BaseActivity;

import java.util.Stack;

public class ActivityStack {
    //压入栈的Activity
    private static Stack<BaseActivity> stack = new Stack<>();

    public static void pop(){
        stack.pop();
    }

    public static void finishTop(int i){
        // Finishes without removing; an i above the stack size throws.
        for (int j = 0; j < i; j++) {
            BaseActivity baseActivity = stack.get(stack.size() - 1 - j);
            baseActivity.finish();
        }
    }

    public static void push(BaseActivity baseActivity){
        stack.add(baseActivity);
    }
}
