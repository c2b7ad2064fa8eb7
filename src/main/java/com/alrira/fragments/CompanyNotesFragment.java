package com.alrira.fragments;

import com.alrira.bo.Notes_bo;
import com.alrira.dialog.CompanyDetailsDialog;

import java.util.ArrayList;

/**
 * The user's notes about the company whose details are open (the "notes" of
 * CompanyDetailsDialog.detailsBo), newest first as the server sends them; listed as
 * PersonNotesFragment lists a person's.
 */
public class CompanyNotesFragment extends PersonNotesFragment {

    @Override
    ArrayList<Notes_bo> notes() {
        return CompanyDetailsDialog.detailsBo == null ? null : CompanyDetailsDialog.detailsBo.getNotes();
    }
}
