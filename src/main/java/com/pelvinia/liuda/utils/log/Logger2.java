/*
 * Logs debug messages tagged with the caller's class, method and line, through Log.e, or through
 * printer when it is non-null.
 */
package com.pelvinia.liuda.utils.log;

import android.util.Log;

/**
 * 日志辅助类
 */
public class Logger2 {

    public interface Printer {
        void print(String tag, String msg);
    }

    public static boolean enabled=true;
    /**
     * These flags copy enabled once at class load; changing enabled afterwards does not affect
     * them.
     */
    private static boolean verboseEnabled=enabled;
    private static boolean debugEnabled=enabled;
    private static boolean infoEnabled=enabled;
    private static boolean warnEnabled=enabled;
    private static boolean errorEnabled=enabled;
    private static boolean assertEnabled=enabled;
    public static String tag="";
    private static Printer printer;

    private static String formatLocation(StackTraceElement traceElement){
        String className = traceElement.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String formatStr = String.format("%s.%s(L:%d)", className ,traceElement.getMethodName(), traceElement.getLineNumber());
        return tag+":"+formatStr;
    }

    public static void logMessage(String msg){
        if(debugEnabled == true){
            // The caller frame is found at a fixed stack depth, so logMessage must be called
            // directly by the code being logged; wrapping it shifts the reported location.
            StackTraceElement traceElement = StackTraceHelper.getCallerElement();
            String loc = formatLocation(traceElement);

            if(printer == null){
                Log.e(loc,msg);
            }else {
                printer.print(loc,msg);
            }
        }
    }
}
