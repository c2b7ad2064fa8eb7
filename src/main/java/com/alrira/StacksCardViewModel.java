/*
 * Holds one observable flag that tells observers to close the card layout.
 */
package com.alrira;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class StacksCardViewModel extends ViewModel {
    public MutableLiveData<Boolean> isCloseCardLayout = new MutableLiveData<>();
}
