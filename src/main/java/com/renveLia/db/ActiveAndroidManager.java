/*
 * Reports whether any event data is stored locally for the selected conference. It checks the
 * speaker, agenda, sponsor and misc counts from the repository DAOs in that order, and the first
 * positive count returns true. An exception from any lookup is printed and treated as no data.
 */
package com.renveLia.db;

import com.alrira.Room.Repository.JRepository;
import com.alrira.model.SelectedEventModel;

public class ActiveAndroidManager {

	private static ActiveAndroidManager active_AndroidMn;

	public static ActiveAndroidManager getInstance() {
		return active_AndroidMn == null ? new ActiveAndroidManager()
				: active_AndroidMn;
	}

	public boolean isDataExixts() {
		return checkDataExists();
	}

	private boolean checkDataExists() {
		try {
			if (JRepository.getInstance().getSpeakersDao().getSpeakersSize(SelectedEventModel.getConfId()) > 0)
			{
				return true;
			}


			if (JRepository.getInstance().getAgendaDao().getAgendaSize(SelectedEventModel.getConfId()) > 0)
			{
				return true;
			}


			if (JRepository.getInstance().getSponcersDao().getSponcersSize(SelectedEventModel.getConfId()) > 0)
			{
				return true;
			}

			if (JRepository.getInstance().getMiscDao().getMISCSize(SelectedEventModel.getConfId()) > 0)
			{
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
