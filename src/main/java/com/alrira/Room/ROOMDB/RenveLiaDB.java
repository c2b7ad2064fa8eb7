/*
 * Declares the Room database for the app. Room generates the concrete subclass, and RetrieveDB
 * builds it from this class under the file name in ROOMInstance. Each abstract method hands out
 * the DAO for one group of tables. Callers usually reach these getters through ROOMInstance's
 * static shortcuts instead of holding the database themselves.
 */
package com.alrira.Room.ROOMDB;

import androidx.room.RoomDatabase;

import com.alrira.Room.Daos.AbstractInfoDao;
import com.alrira.Room.Daos.AgendaAbstrctDao;
import com.alrira.Room.Daos.AgendaDao;
import com.alrira.Room.Daos.AgendaOptionsDao;
import com.alrira.Room.Daos.AgendaPresentationsDao;
import com.alrira.Room.Daos.AgendaSpeakersDao;
import com.alrira.Room.Daos.AgendaTypeDao;
import com.alrira.Room.Daos.AgnedaSponcerDao;
import com.alrira.Room.Daos.AnouncementDao;
import com.alrira.Room.Daos.AttendeesDao;
import com.alrira.Room.Daos.DashboardSponsorDao;
import com.alrira.Room.Daos.DataUpdateTablesDao;
import com.alrira.Room.Daos.DeviceCalenderDao;
import com.alrira.Room.Daos.ExhibitorOptionssDao;
import com.alrira.Room.Daos.ExhibitorsDao;
import com.alrira.Room.Daos.FaqDao;
import com.alrira.Room.Daos.MISCDao;
import com.alrira.Room.Daos.MenuDao;
import com.alrira.Room.Daos.MyScheduleDao;
import com.alrira.Room.Daos.NotesDao;
import com.alrira.Room.Daos.PersonNotesDao;
import com.alrira.Room.Daos.PersonOptionsDao;
import com.alrira.Room.Daos.QRCodeInfoDao;
import com.alrira.Room.Daos.SpeakersDao;
import com.alrira.Room.Daos.SponcersDao;
import com.alrira.Room.Daos.SubConfDao;

/**
 * Room supplies the bodies of these getters in its generated implementation of this class.
 */
public abstract class RenveLiaDB extends RoomDatabase {


    public abstract AbstractInfoDao getAbstractInfoDao();

    public abstract AgendaDao getAgendaDao();

    public abstract AgendaAbstrctDao getAgendaAbstrctDao();

    public abstract AgendaTypeDao getAgendaTypeDao();

    /**
     * ROOMInstance exposes this one under the name getAgendaSponcerDao.
     */
    public abstract AgnedaSponcerDao getAgendaSponcertDao();

    public abstract AgendaSpeakersDao getAgendaSpeakersDao();

    public abstract AgendaPresentationsDao getAgendaPresentationsDao();

    public abstract MyScheduleDao getMySchedulesDao();

    public abstract PersonNotesDao getPersonNotesDao();

    public abstract AnouncementDao getAnouncementDao();

    /**
     * ROOMInstance routes both getNotesDao and geQRDao to this getter.
     */
    public abstract NotesDao getNotesDao();

    public abstract QRCodeInfoDao getQRCodeInfoDao();

    /**
     * Returns the DAO whose implementation is SubConfDao_Impl, which reads and writes
     * SUB_CONF_TABLE.
     */
    public abstract SubConfDao getSubConfDao();

    public abstract AttendeesDao getAttendeesDao();

    public abstract ExhibitorsDao getExhibitorsDao();

    public abstract DeviceCalenderDao getDeviceCalenderDao();

    public abstract FaqDao getFaqDao();

    public abstract MISCDao getMiscDao();

    public abstract SponcersDao getSponcersDao();

    public abstract SpeakersDao getSpeakersDao();

    public abstract MenuDao getMenuDao();

    public abstract DataUpdateTablesDao getDataUpdateTablesDao();

    public abstract PersonOptionsDao getPersonOptionsDao();

    public abstract AgendaOptionsDao getAgendaOptionsDao();

    public abstract DashboardSponsorDao getDashboardSponsorDao();

    public abstract ExhibitorOptionssDao getExhibitorOptionssDao();

}
