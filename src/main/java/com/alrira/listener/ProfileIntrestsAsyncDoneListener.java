/*
 * Callback whose single onComplete method receives a list of ProfileInterests_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.ProfileInterests_BO;

import java.util.ArrayList;

public interface ProfileIntrestsAsyncDoneListener {
    void onComplete(ArrayList<ProfileInterests_BO> companyBOs);
}
