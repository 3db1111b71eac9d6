/*
 * Tests for null, the empty string, or an empty Collection or Map; arrays and any other objects
 * count as non-empty.
 */
package com.pelvinia.liuda.utils;

import java.util.Collection;
import java.util.Map;

/**
 * Object Utils
 */
public class ObjectUtils
{
    public static boolean isEmpty(Object obj)
    {
        return obj == null ||
                obj.equals("") || (obj instanceof String ? ((String) obj).length() == 0 :
                obj instanceof Collection ? ((Collection) obj).size() == 0 :
                        obj instanceof Map && ((Map) obj).size() == 0);
    }

}
