/*
 * Enumerates twelve named page-transition styles; the constants carry no data or behavior of their
 * own.
 */
package com.torvaren.storeurvitalsnew.library;

public enum PageTransformEffect {
    Standard,
    Tablet,
    CubeIn,
    CubeOut,
    FlipVertical,
    FlipHorizontal,
    Stack,
    ZoomIn,
    ZoomOut,
    RotateUp,
    RotateDown,
    Accordion
}
