/*
 * Declares persistence operations for presentations and their categories, keyed by an int
 * conference id: bulk and single updates, list inserts, per-conference deletes, a view-count
 * update, a count, and LiveData queries for all presentations, one category's presentations or all
 * categories.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;

import com.alrira.bo.Presentation_BO;
import com.alrira.presentations.Presn_Category_Bo;

import java.util.List;

public interface PresentationDao {

    public void insetAllPresentations(List<Presentation_BO> presentation);

    public void insetAllPresentationCategories(List<Presn_Category_Bo> categoryBoList);

    public void updatePresentation(Presentation_BO presentationBo);

    public void updatePresentations(List<Presentation_BO> presentationBo);

    public LiveData<List<Presentation_BO>> getAllPresentations(int confId);

    public int getPresentationsCount(int confId);

    public LiveData<List<Presentation_BO>> getAllPresentationsByCategoryId(int catId,int confId);

    public LiveData<List<Presn_Category_Bo>> getAllPresentationCategories(int confId);

    public void deleteAllPresentationsByConfId(int confId);

    public void deleteAllPresentationsCategoriesByConfId(int confId);

    public int updateViewCount(int id,int viewCount);
}
