/*
 * Provides one access point to the app's Room DAOs, plus two static helpers for reading LiveData
 * query results. Each DAO getter forwards straight to the matching static accessor on ROOMInstance
 * and keeps no state of its own. getValue turns a LiveData into a blocking read with a timeout.
 * getValues wraps a source so that observers see only its first non-null emission. Neither helper
 * needs an instance.
 */
package com.alrira.Room.Repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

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
import com.alrira.Room.ROOMDB.ROOMInstance;
import com.alrira.Room.Tables.AgendaRT;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class JRepository {

    public static com.alrira.Room.Repository.JRepository jRepository;

    public static com.alrira.Room.Repository.JRepository getInstance() {
        // While the static field is null, each call builds a new instance and this method does not
        // store it; the DAO getters only forward to ROOMInstance, so separate instances hand out
        // the same DAOs.
        if (jRepository == null) {
            return new com.alrira.Room.Repository.JRepository();
        } else {
            return jRepository;
        }
    }

    public JRepository() {

    }

    public AbstractInfoDao getAbstractInfoDao() {
        return ROOMInstance.getAbstractInfoDao();
    }

    public AgendaDao getAgendaDao() {
        return ROOMInstance.getAgendaDao();
    }

    public AgendaAbstrctDao getAgendaAbstrctDao() {
        return ROOMInstance.getAgendaAbstrctDao();
    }

    public AgnedaSponcerDao getAgendaSponcerDao() {
        return ROOMInstance.getAgendaSponcerDao();
    }

    public AgendaTypeDao getAgendaTypeDao() {
        return ROOMInstance.getAgendaTypeDao();
    }

    public AgendaSpeakersDao getAgendaSpeakersDao() {
        return ROOMInstance.getAgendaSpeakersDao();
    }

    public AgendaPresentationsDao getAgendaPresentationsDao() {
        return ROOMInstance.getAgendaPresenatationsDao();
    }

    public MyScheduleDao getMySchedulesDao() {
        return ROOMInstance.getMyschedulesDao();
    }


    public PersonNotesDao getPersonNotesDao() {
        return ROOMInstance.getPersonNotesDao();
    }

    public AnouncementDao getAnouncementDao() {
        return ROOMInstance.getAnouncementDao();
    }

    public AttendeesDao getAttendeesDao() {
        return ROOMInstance.getAttendeesDao();
    }

    public DeviceCalenderDao getDeviceCalenderDao() {
        return ROOMInstance.getDeviceCalenderDao();
    }

    public ExhibitorsDao getExhibitorsDao() {
        return ROOMInstance.getExhibitorsDao();
    }

    public FaqDao getFaqDao() {
        return ROOMInstance.getFaqDao();
    }

    public MISCDao getMiscDao() {
        return ROOMInstance.getMiscDao();
    }

    public SpeakersDao getSpeakersDao() {
        return ROOMInstance.getSpeakersDao();
    }

    public SponcersDao getSponcersDao() {
        return ROOMInstance.getSponcersDao();
    }

    public MenuDao getMenuDao() {
        return ROOMInstance.getMenuDao();
    }


    public DataUpdateTablesDao getDataUpdateTablesDao() {

        return ROOMInstance.getDataUpdateTablesDao();
    }

    public NotesDao getNotesTablesDao() {
        return ROOMInstance.getNotesDao();
    }

    public QRCodeInfoDao getQRCodeDao() {
        return ROOMInstance.getQRcodeDao();
    }


    public SubConfDao getSubConfDao() {
        return ROOMInstance.getSubConfDao();
    }


    public PersonOptionsDao getPersonOptionsDao() {
        return ROOMInstance.getPersonOptionDao();
    }


    public AgendaOptionsDao getAgendaOptionsDao() {
        return ROOMInstance.getAgendaOptionsDao();
    }


    public DashboardSponsorDao getDashboardSponsorDao() {
        return ROOMInstance.getDashboardSponsorDao();
    }


    public ExhibitorOptionssDao getExhibitorOptionssDao() {
        return ROOMInstance.getExhibitorOptionssDao();
    }

    // Blocks up to two seconds for the first value emitted by the LiveData.
    public static <T> T getValue(LiveData<T> liveData) throws InterruptedException {
        // A one-slot array carries the value out of the anonymous observer, because the inner
        // class can capture only effectively final locals but may still write into the array's
        // slot.
        final Object[] objects = new Object[1];
        CountDownLatch latch = new CountDownLatch(1);
        Observer observer = new Observer() {
            @Override
            public void onChanged(Object o) {
                objects[0] = o;
                latch.countDown();
                // The latch counts down before the observer removes itself, so the waiting thread
                // is released at once; removal means later emissions no longer reach the captured
                // slot.
                liveData.removeObserver(this);
            }
        };
        // LiveData allows observeForever only on the main thread; if the LiveData already holds a
        // value, onChanged runs inside this call, so the latch is already at zero when await is
        // reached.
        liveData.observeForever(observer);
        // The boolean result of await is ignored. If two seconds pass with no emission, objects[0]
        // is still null and null is returned, while the observer stays registered until a value
        // finally arrives.
        latch.await(2, TimeUnit.SECONDS);
        return (T) objects[0];
    }


    // Emits only the first non-null value of the source, then detaches from it.
    public static <T> LiveData<T> getValues(LiveData<T> listLiveData) {

        // The mediator observes its source only while it has an active observer of its own, so
        // nothing is forwarded until a caller observes the returned LiveData.
        final MediatorLiveData mediatorLiveData = new MediatorLiveData();
        mediatorLiveData.addSource(listLiveData, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // Null emissions are skipped and the source stays attached, so a query that first
                // yields null keeps being watched until real data appears.
                if (t != null) {
                    // Removing the source before setValue stops later emissions from the source
                    // from reaching the mediator, which keeps the one value it was given.
                    mediatorLiveData.removeSource(listLiveData);
                    mediatorLiveData.setValue(t);
                    }

                }
            });

        return mediatorLiveData;

    }

    private MediatorLiveData<List<AgendaRT>> mSectionLive = new MediatorLiveData<>();

}
