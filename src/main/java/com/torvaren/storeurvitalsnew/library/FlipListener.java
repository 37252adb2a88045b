package com.torvaren.storeurvitalsnew.library;

/**
 * Receives click, flip start and flip end events from a FlipImageView.
 */
public interface FlipListener {

    void onFlipClick(FlipImageView flipImage);

    void onFlipStart(FlipImageView flipImage);

    void onFlipEnd(FlipImageView flipImage);
}
