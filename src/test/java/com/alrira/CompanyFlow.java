package com.alrira;

import android.app.Dialog;
import android.view.View;

import com.alrira.testsupport.AppFlow;

/**
 * Steps of the companies tests: the home screen after the seed user's login, a menu of the event
 * opened from it as the app does, the next screen a screen starts, and the texts it shows.
 */
public final class CompanyFlow extends AppFlow {
    private CompanyFlow() {
    }

    /** The nearest view from the given one up that has the id (a row around its text). */
    public static View ancestor(View view, int id) {
        while (view.getId() != id && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    /** The latest dialog, once it shows a view with the id. */
    public static Dialog waitForDialogWith(int id) {
        return dialogWith(id, "a dialog with view " + id);
    }
}
