package com.gu.ads;

import java.lang.reflect.Field;

public final class ReflectionUtils {

    /**
     * Reads the named field of target, declared in its class or a superclass; null when no field
     * has that name.
     */
    public static Object getFieldValue(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    try {
                        return field.get(target);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
