/*
 * Holds the agenda screen's state across configuration changes and hands all agenda data work to
 * an AgendaRepository that it builds with a reference to itself. Screen state lives in plain
 * fields with getters and setters: conference id, selected date, selected option, title, clicked
 * row, caller tag and the activity. Loading, filtering, caching and printing calls pass straight
 * to the repository. The LiveData getters return the repository's own objects, so whatever the
 * repository posts reaches observers of this view model.
 */
package com.alrira.AgendaInfo;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alrira.bo.AgendaAdvSrchSelValues_BO;
import com.alrira.bo.Agenda_BO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AgendaViewModel extends AndroidViewModel {
    private AgendaRepository agendaRepository;
    String subConfId="0";
    /**
     * selectedDatePosition is -1 until a caller sets it, and selectedOption is 0 until set.
     */
    int selectedDatePosition=-1,selectedOption=0;
    String pageTitle="";
    String cmgfrm="";
    int agendaClickedPositon=0;
    private LiveData<String> progressLoadStatus = new MutableLiveData<>();
    public AgendaAdvSrchSelValues_BO advSrchSelValues;
    Activity activity;
    public AgendaViewModel(@NonNull Application application) {
        super(application);
        // The repository gets this view model as well as the application, so the two refer to each
        // other for the view model's whole life.
        agendaRepository = new AgendaRepository(application,this);
        advSrchSelValues=new AgendaAdvSrchSelValues_BO();
    }
    public void clearAdvancedSearchValues()
    {
        // This swaps in a new object rather than resetting the old one, so code still holding the
        // old advSrchSelValues reference keeps the old values.
        advSrchSelValues=new AgendaAdvSrchSelValues_BO();
    }
    public void getAgenda(JSONObject jsonObject) {
        agendaRepository.getAgendaList(jsonObject);
    }
    public HashMap<Integer, ArrayList<Agenda_BO>> getChildData() {
        return  agendaRepository.getChilddata();
    }
    /**
     * This returns the repository's field itself, not a copy, so observers watch the same object
     * the repository updates.
     */
    public MutableLiveData<ArrayList<String>> getNewDate(){
        return agendaRepository.mutableNewDate;


    }
    public MutableLiveData<ArrayList<String>> getDpDate(){
        return agendaRepository.mutableDisplayData;
    }



    public MutableLiveData<List<Agenda_BO>> getAgendaListValues(){

        return agendaRepository.mutableAgendaList;
    }
    public MutableLiveData<List<Agenda_BO>> getAgendapastListValues(){

        return agendaRepository.mutableLivePast;
    }

    public String getSubConfId() {
        return subConfId;
    }

    public void setSubConfId(String subConfId) {
        this.subConfId = subConfId;
    }


    public int getSelectedDatePosition() {
        return selectedDatePosition;
    }

    public void setSelectedDatePosition(int selectedDatePosition) {
        this.selectedDatePosition = selectedDatePosition;
    }



    public int getSelectedOption() {
        return selectedOption;
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
    }


    public void cacheObjectGeneratedBYDAte(String date, String subConfId) {
        agendaRepository.cacheObjectGeneratedBYDAte(date, subConfId);
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void filterAccordingSelection(int radioOptionSelected) {
        agendaRepository.filterAccordingSelection(radioOptionSelected);
    }


    public MutableLiveData<String> callPrintAgenda() {
        return agendaRepository.callPrintAgenda();
    }

    public MutableLiveData<List<Agenda_BO>> getAgendaDatesByConferenceId(Boolean isFromFilter) {
        return agendaRepository.getAgendaDatesByConferenceId(isFromFilter);
    }

    public void loadData() {
        agendaRepository.loadData();
    }

    public void callGetAllSessionsBySearch_V2() {
        agendaRepository.callGetAllSessionsBySearch_V2();
    }

    public int getAgendaClickedPositon() {
        return agendaClickedPositon;
    }

    /**
     * Unlike the other list getters, this goes through the repository's getter instead of reading
     * a field directly.
     */
    public MutableLiveData<List<Agenda_BO>> getOriginalAgendaList() {
        return agendaRepository.getMutableAgendaList();
    }

    public void setAgendaClickedPositon(int agendaClickedPositon) {
        this.agendaClickedPositon = agendaClickedPositon;
    }

    public String getCmgfrm() {
        return cmgfrm;
    }

    public void setCmgfrm(String cmgfrm) {
        this.cmgfrm = cmgfrm;
    }

    public void pastitemsUpdate() {
        agendaRepository.pastItemsUpdate();
    }

    public Activity getActivityInstance() {
        // This stays null until setActivityInstance is called.
        return activity;
    }

    public void setActivityInstance(Activity activity) {
        this.activity = activity;
    }

    public void updatecachedata(String pkNewsAndEventsId,String serviceIdSessionsBySearch) {
        agendaRepository.updatecachedata(pkNewsAndEventsId,serviceIdSessionsBySearch);
    }
}
