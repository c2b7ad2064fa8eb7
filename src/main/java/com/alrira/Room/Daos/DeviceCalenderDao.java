/*
 * Declares the DAO for DeviceCalenderInfoRT rows: single and list inserts come from the base
 * interfaces, one delete takes a conference id, and the other four methods run a query the caller
 * builds and return a list.
 */
package com.alrira.Room.Daos;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.DeviceCalenderInfoRT;

import java.util.List;

public interface DeviceCalenderDao extends BaseinsertSingleObj<DeviceCalenderInfoRT>, BaseInsertDao<List<DeviceCalenderInfoRT>> {

    void deleteDeviceCalanderTable(String con_id);

    List<DeviceCalenderInfoRT> DeleteContent(SupportSQLiteQuery query);
    List<DeviceCalenderInfoRT> getAllDeviceCalendertables(SupportSQLiteQuery query);
    List<DeviceCalenderInfoRT> getCalendarIdByEventId(SupportSQLiteQuery query);
    List<DeviceCalenderInfoRT> UpdateCalenderID(SupportSQLiteQuery query);


}
