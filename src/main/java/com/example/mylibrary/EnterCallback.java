package com.example.mylibrary;

/**
 * Told when the user may enter: consent given now, or kept from before.
 */
public interface EnterCallback {
    void enter();
}
