/*
 * Callback handing an untyped Object to onCompleted, so implementers must cast it themselves.
 */
package com.alrira.listener;

public interface AsyncObjListener {

    void onCompleted(Object object);
}
