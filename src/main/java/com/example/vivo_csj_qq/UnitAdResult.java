package com.example.vivo_csj_qq;

/**
 * Outcomes that AdUnite reports; ERROR is a failure that the retry rule did not recover.
 */
public enum UnitAdResult {
    CLOSE, CLICK, REWARD, SHIELD, TIME_OUT, ERROR
}
