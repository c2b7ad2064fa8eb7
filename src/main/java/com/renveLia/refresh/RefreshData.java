/*
 * Refreshes locally stored conference tables by downloading them through OfflineMethods, one step
 * at a time. Each public method starts a download. In most of them, the completion callback then
 * asks DatabaseHandler which tables are still not marked updated, walking the order agenda, agenda
 * speakers, attendees, speakers, agenda presentations, presentations, agenda abstracts, sponsors,
 * abstracts, and starts the first stale one while the network is up. The people-based methods
 * follow a shorter order without network checks. Callers learn of completion only through the
 * AsyncDoneListener they pass in.
 */
package com.renveLia.refresh;

import android.content.Context;

import com.alrira.NetworkCheck;
import com.renveLia.db.DatabaseHandler;
import com.renveLia.endpoints.OfflineMethods;
import com.renveLia.listener.AsyncDoneListener;

/**
 * Chains table downloads: after each step the next table that is not yet updated
 * is refreshed, and the caller's listener is notified once nothing is left.
 */
public class RefreshData {
    /**
     * The longest chain: it downloads the agenda, then reads table status in a handler built
     * inside the callback, after that download. Each branch hands this same callback to the next
     * step as its listener. When that nested step's own chain ends, it calls back here and the
     * checks run again, so the caller's listener fires only once every check fails. Offline, every
     * condition is false and the caller is notified at once. For example, if the connection drops
     * during the agenda download, no further download starts.
     */
    public static void refreshAgenda(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                if(!databaseHandler.isDataUpdatedByTabName("AgendaSpeakers") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaSpeakers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(context)){
                    refreshSpeakersFromAgenda(context,this);
                }else
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(context)){
                    refresSpeaskers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)){
                    refreshPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaAbstractsFromAbstracts(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                        !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)){
                    // The && operators bind tighter than ||, so this reads as (Sponsors stale and
                    // online) or (AgendaSponsor stale and online). Either stale table is enough to
                    // refetch both, because refreshAgendaSponcers downloads sponsors and then
                    // agenda sponsors.
                    refreshAgendaSponcers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAbstracts(context,this);
                }else
                listener.onComplete();
            }
        }, "Agenda");
    }

    /**
     * The same chain as refreshAgenda without its agenda step. It is reached from there or called
     * directly, and a stale Agenda table is not checked here.
     */
    public static void refreshAgendaSpeakers(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetAgendaSpeakers(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                if(!databaseHandler.isDataUpdatedByTabName("Attendees") && NetworkCheck.CheckNetwork(context)){
                    refreshSpeakersFromAgenda(context,this);
                }else
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(context)){
                    refresSpeaskers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)){
                    refreshPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaAbstractsFromAbstracts(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                        !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaSponcers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAbstracts(context,this);
                }else
                listener.onComplete();
            }
        }, "AgendaSpeakers");
    }

    /**
     * Downloads the attendee list with "speaker" and resumes at the Speakers check. When reached
     * from an earlier callback, that caller rechecks Attendees once this chain returns.
     */
    public static void refreshSpeakersFromAgenda(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetAttendeeList(context, "speaker", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("Speakers") && NetworkCheck.CheckNetwork(context)){
                    refresSpeaskers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)){
                    refreshPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaAbstractsFromAbstracts(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                        !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaSponcers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAbstracts(context,this);
                }else
                listener.onComplete();
            }
        });
    }

    /**
     * Downloads agenda presentations, then checks the remaining tables. The people chain also
     * jumps here, passing the caller's listener straight through.
     */
    public static void refreshAgendaPresentations(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetAgendaPresentations(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                if(!databaseHandler.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)){
                    refreshPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaAbstractsFromAbstracts(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                        !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaSponcers(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAbstracts(context,this);
                }else
                    listener.onComplete();
            }
        });
    }

    /**
     * Fetches Presentations, then always reruns refreshAgendaPresentations with a new callback,
     * whatever the AgendaPresentations status. That nested call may itself go on to abstracts and
     * sponsors. When it finishes, the inner callback rechecks those same tables, so steps already
     * done fall through and the caller's listener is reached.
     */
    public static void refreshPresentations(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetMiscData(context, "Presentations", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                refreshAgendaPresentations(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete() {
                        DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                        if(!databaseHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)){
                            refreshAgendaAbstractsFromAbstracts(context,this);
                        }else
                        if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                                        !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)){
                            refreshAgendaSponcers(context,this);
                        }else
                        if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                            refreshAbstracts(context,this);
                        }else
                            listener.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Runs two downloads in a fixed order, sponsors and then agenda sponsors, before checking
     * Abstracts, the only table left. The callbacks carry no result, so the chain moves on
     * whenever OfflineMethods invokes them.
     */
    public static void refreshAgendaSponcers(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetSponsors(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                OfflineMethods.getAgendaSponcers(context, new AsyncDoneListener() {
                    @Override
                    public void onComplete() {
                        DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                        if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                            refreshAbstracts(context,this);
                        }else
                        listener.onComplete();
                    }
                });

            }
        });
    }

    /**
     * Downloads the speaker list with "speaker" and resumes at the AgendaPresentations check.
     */
    public static void refresSpeaskers(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetSpeakerList(context, "speaker", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
                if(!databaseHandler.isDataUpdatedByTabName("AgendaPresentations") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Presentations") && NetworkCheck.CheckNetwork(context)){
                    refreshPresentations(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("AgendaAbstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAgendaAbstractsFromAbstracts(context,this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                                !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)) {
                    refreshAgendaSponcers(context, this);
                }else
                if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                    refreshAbstracts(context,this);
                }else
                listener.onComplete();

            }
        });
    }

    /**
     * The people chain: it downloads the attendee list with "Faculty", then starts at most one
     * follow-up. Unlike the other chains, it forwards the caller's listener rather than this
     * callback, so nothing returns here to recheck, and each step picks the next itself. These
     * checks skip NetworkCheck, so they start downloads even while offline.
     */
    public static void refreshPeople(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetAttendeeList(context, "Faculty", new AsyncDoneListener() {
            @Override
            public void onComplete() {
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("AgendaSpeakers")){
                    refreshAgendaSpeakersFromPeople(context,listener);
                }else
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("Agenda")){
                    refreshAgendaFromPeople(context,listener);
                }else
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("AgendaPresentations")){
                    refreshAgendaPresentations(context,listener);
                }
                else
                    listener.onComplete();
            }
        });
    }

    /**
     * Next link of the people chain. On completion it moves to the first stale table among Agenda,
     * AgendaPresentations and AgendaSponsor, in that order; otherwise it notifies the caller.
     */
    public static void refreshAgendaSpeakersFromPeople(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetAgendaSpeakers(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("Agenda")){
                    refreshAgendaFromPeople(context,listener);
                }else
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("AgendaPresentations")){
                    refreshAgendaPresentations(context,listener);
                }else
                if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("AgendaSponsor")){
                    refreshAgendaSponcers(context,listener);
                }else
                    listener.onComplete();
            }
        }, "AgendaSpeakers");
    }

    /**
     * Downloads the agenda for the people chain and then considers only AgendaPresentations.
     * refreshAgendaPresentations then runs its own checks with the caller's listener.
     */
    public static void refreshAgendaFromPeople(Context context,AsyncDoneListener listener){
        OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
            @Override
            public void onComplete() {
               if(!new DatabaseHandler(context,null).isDataUpdatedByTabName("AgendaPresentations")){
                    refreshAgendaPresentations(context,listener);
                }else
                    listener.onComplete();
            }
        }, "Agenda");
    }

    /**
     * Downloads the agenda and forwards completion to the caller without checking any table.
     */
    public static void refreshAgendaFromAbstracts(Context context,AsyncDoneListener listener){
       OfflineMethods.callGetConferenceAgenda(context, new AsyncDoneListener() {
           @Override
           public void onComplete() {
               listener.onComplete();
           }
       }, "Agenda");
    }

    /**
     * The last step of every chain that reaches it. It downloads abstracts and notifies the
     * listener without further checks, so each chain link ends here once its callback fires.
     */
    public static void refreshAbstracts(Context context,AsyncDoneListener listener){
       OfflineMethods.callAbstracts(context, new AsyncDoneListener() {
           @Override
           public void onComplete() {
               listener.onComplete();
           }
       }, "");
    }

    /**
     * Downloads agenda abstracts and continues with the sponsor pair and then Abstracts. For
     * example, with Sponsors and Abstracts both stale and the network up: the sponsor step's
     * callback sees Abstracts stale and runs refreshAbstracts. When that returns, the sponsor
     * callback finds nothing stale and calls back here. This callback rechecks, finds everything
     * updated, and notifies the caller.
     */
    public static void refreshAgendaAbstractsFromAbstracts(Context context,AsyncDoneListener listener){
       OfflineMethods.callAgendaAbstracts(context, new AsyncDoneListener() {
           @Override
           public void onComplete() {
               DatabaseHandler databaseHandler = new DatabaseHandler(context,null);
               if(!databaseHandler.isDataUpdatedByTabName("Sponsors") && NetworkCheck.CheckNetwork(context) ||
                               !databaseHandler.isDataUpdatedByTabName("AgendaSponsor") && NetworkCheck.CheckNetwork(context)){
                   refreshAgendaSponcers(context,this);
               }else
               if(!databaseHandler.isDataUpdatedByTabName("Abstracts") && NetworkCheck.CheckNetwork(context)){
                   refreshAbstracts(context,this);
               }else
                   listener.onComplete();
           }
       });
    }
}
