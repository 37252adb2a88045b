/*
 * Declares the difficulty levels, of which EASY is the only constant.
 */
package com.torvaren.storeurvitalsnew.alarm.model;

public enum Difficulty {
    EASY
}
