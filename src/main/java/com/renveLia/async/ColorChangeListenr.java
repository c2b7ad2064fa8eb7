package com.renveLia.async;

/**
 * Told when the app settings bring new theme colours, so the screen can repaint with them.
 */
public interface ColorChangeListenr {
    void changeColor();
}
