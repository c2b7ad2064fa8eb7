/*
 * Pairs a single Abstract_BO with a list of Agenda_BO entries; both are null until set, and the
 * getters return the stored references unchanged.
 */
package com.alrira.bo;

import java.util.ArrayList;

public class AbstractDetail_BO {
	private ArrayList<Agenda_BO> sessions;
	private Abstract_BO abstract_bo;
	
	public Abstract_BO getAbstract_bo() {
		return abstract_bo;
	}
	public void setAbstract_bo(Abstract_BO abstract_bo) {
		this.abstract_bo = abstract_bo;
	}
	public ArrayList<Agenda_BO> getSessions() {
		return sessions;
	}
	public void setSessions(ArrayList<Agenda_BO> sessions) {
		this.sessions = sessions;
	}

}
