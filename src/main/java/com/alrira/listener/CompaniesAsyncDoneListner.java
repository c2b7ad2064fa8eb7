/*
 * Callback delivering a Company_BO list, a total count as a String, and an error code.
 */
package com.alrira.listener;

import com.alrira.bo.Company_BO;

import java.util.ArrayList;

public interface CompaniesAsyncDoneListner {
    void onCompleted(ArrayList<Company_BO> list, String total_cnt, int ERROR_CODE);
}
