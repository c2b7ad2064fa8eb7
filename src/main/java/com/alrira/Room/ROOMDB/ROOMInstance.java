/*
 * Gives the app one shared RenveLiaDB and static shortcuts to each of its DAOs. The database is
 * created lazily: getRoomInstance records the Application, then RetrieveDB reads application_,
 * builds the database, and stores it back into renveLiaDB, so these two classes share that static
 * state. Every DAO shortcut goes through getROOMInstance, which can only build the database once
 * application_ has been set. destroyDB clears the cached reference, so the next call builds again.
 */
package com.alrira.Room.ROOMDB;

import android.app.Application;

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

public class ROOMInstance {

    /**
     * File name handed to Room's databaseBuilder in RetrieveDB.
     */
    public static final String JUJAMAOFFLINERROMDB = "JUJROOMDB.db";

    /**
     * Cached database. It is null before the first build and after destroyDB, and RetrieveDB also
     * writes it directly.
     */
    public static RenveLiaDB renveLiaDB = null;
    /**
     * Application that RetrieveDB uses to build the database. Every getRoomInstance call
     * overwrites it, and destroyDB leaves it in place.
     */
    public static Application application_;

    public static RenveLiaDB getRoomInstance(Application application) {
        // The Application is stored before the null check, so a rebuild after destroyDB uses the
        // most recent one passed here.
        application_ = application;
        if (renveLiaDB == null)
            renveLiaDB = RetrieveDB.dbInit().getOFFLINEROOOMDB();
        return renveLiaDB;
    }

    /**
     * Same lazy lookup but without an Application. Until getRoomInstance has run it yields null,
     * and the DAO shortcuts below then throw NullPointerException when they call on it.
     */
    public static RenveLiaDB getROOMInstance() {
        if (renveLiaDB == null)
            renveLiaDB = RetrieveDB.dbInit().getOFFLINEROOOMDB();

        return renveLiaDB;
    }

    public static AbstractInfoDao getAbstractInfoDao() {
        return getROOMInstance().getAbstractInfoDao();
    }

    public static AgendaDao getAgendaDao() {
        return getROOMInstance().getAgendaDao();
    }

    public static AgendaAbstrctDao getAgendaAbstrctDao(){
        return getROOMInstance().getAgendaAbstrctDao();
    }

    public static AgendaTypeDao getAgendaTypeDao(){
        return getROOMInstance().getAgendaTypeDao();
    }

    public static AgnedaSponcerDao getAgendaSponcerDao(){
        // The wrapped database method is spelled getAgendaSponcertDao, which differs from this
        // shortcut's name.
        return getROOMInstance().getAgendaSponcertDao();
    }

    public static AgendaSpeakersDao getAgendaSpeakersDao(){
        return getROOMInstance().getAgendaSpeakersDao();
    }

    public static AgendaPresentationsDao getAgendaPresenatationsDao(){
        return getROOMInstance().getAgendaPresentationsDao();
    }

    public static MyScheduleDao getMyschedulesDao(){
        return getROOMInstance().getMySchedulesDao();
    }

    public static PersonNotesDao getPersonNotesDao(){
        return getROOMInstance().getPersonNotesDao();
    }

    public static AnouncementDao getAnouncementDao(){
        return getROOMInstance().getAnouncementDao();
    }

    public static NotesDao getNotesDao(){
        return getROOMInstance().getNotesDao();
    }

    public static QRCodeInfoDao getQRcodeDao(){
        return getROOMInstance().getQRCodeInfoDao();
    }

    public static SubConfDao getSubConfDao(){
        return getROOMInstance().getSubConfDao();
    }

    /**
     * Returns the NotesDao, the same one getNotesDao gives; the QR code DAO comes from
     * getQRcodeDao.
     */
    public static NotesDao geQRDao(){
        return getROOMInstance().getNotesDao();
    }

    public static AttendeesDao getAttendeesDao(){
        return getROOMInstance().getAttendeesDao();
    }

    public static ExhibitorsDao getExhibitorsDao(){
        return getROOMInstance().getExhibitorsDao();
    }

    public static DeviceCalenderDao getDeviceCalenderDao(){
        return getROOMInstance().getDeviceCalenderDao();
    }

    public static FaqDao getFaqDao(){
        return getROOMInstance().getFaqDao();
    }
    public static MISCDao getMiscDao(){
        return getROOMInstance().getMiscDao();
    }

    public static SpeakersDao getSpeakersDao(){
        return getROOMInstance().getSpeakersDao();
    }

    public static SponcersDao getSponcersDao(){
        return getROOMInstance().getSponcersDao();
    }

    public static MenuDao getMenuDao(){
        return getROOMInstance().getMenuDao();
    }

    public static DataUpdateTablesDao getDataUpdateTablesDao(){
        return getROOMInstance().getDataUpdateTablesDao();
    }

    public static PersonOptionsDao getPersonOptionDao(){
        return getROOMInstance().getPersonOptionsDao();
    }

    public static AgendaOptionsDao getAgendaOptionsDao(){
        return getROOMInstance().getAgendaOptionsDao();
    }

    public static DashboardSponsorDao getDashboardSponsorDao(){
        return getROOMInstance().getDashboardSponsorDao();
    }

    public static ExhibitorOptionssDao getExhibitorOptionssDao(){
        return getROOMInstance().getExhibitorOptionssDao();
    }


    public static void destroyDB(){
        // Only the static reference is dropped. The next accessor call builds a new database
        // through RetrieveDB, provided application_ is still set.
        renveLiaDB = null;
    }
}
