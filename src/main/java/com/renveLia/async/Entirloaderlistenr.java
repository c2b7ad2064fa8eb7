package com.renveLia.async;

/**
 * A dashboard that shows one full-screen loader while the whole event data is loading.
 */
public interface Entirloaderlistenr {
    void entireLoaderShow();

    void entireLoaderHide();
}
