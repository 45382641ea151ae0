/*
 * Creates a StringCipher implementation by reflection from a class name and forwards isOverLimit,
 * encrypt and decrypt to it. The private constructor turns a missing class or a failed creation
 * into IllegalArgumentException. Each method has a fallback for a null delegate.
 */
package com.gu.ads;

import com.gu.unite.StringCipher;

/**
 * 通过反射加载实现类
 */
public final class ReflectiveAdDelegate implements StringCipher {

    private StringCipher delegate;

    /**
     * Needs an accessible no-argument constructor; a class that is not a StringCipher fails with
     * ClassCastException, which is not converted.
     */
    private ReflectiveAdDelegate(String packageName) {

        try {

            Class<?> clazz = Class.forName(packageName);

            delegate = (StringCipher) clazz.newInstance();

        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(packageName);
        } catch (InstantiationException e) {
            throw new IllegalArgumentException(e.getMessage());
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
    }

    @Override
    public boolean isOverLimit(String key, String param) {

        // Without a delegate, nothing counts as over the limit.
        if (delegate != null) {
            return delegate.isOverLimit(key, param);
        }
        return false;
    }

    @Override
    public String encrypt(String key, String param) {

        // Without a delegate, the key is returned unchanged; decrypt does the same.
        if (delegate == null) {
            return key;
        }
        return delegate.encrypt(key, param);
    }

    @Override
    public String decrypt(String key, String param) {

        if (delegate == null) {
            return key;
        }
        return delegate.decrypt(key, param);
    }
}
