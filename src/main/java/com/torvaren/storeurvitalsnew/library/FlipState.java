package com.torvaren.storeurvitalsnew.library;

/**
 * Direction of a running flip, or IDLE when no flip is in progress.
 */
enum FlipState {
    IDLE, GOING_LEFT, GOING_RIGHT
}
