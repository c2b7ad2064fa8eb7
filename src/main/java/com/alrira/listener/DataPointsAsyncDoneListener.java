/*
 * Callback whose single onComplete method receives a list of DataPoint_BO objects.
 */
package com.alrira.listener;

import com.alrira.bo.DataPoint_BO;

import java.util.ArrayList;

public interface DataPointsAsyncDoneListener {
    void onComplete(ArrayList<DataPoint_BO> dataPointSectionss);
}
