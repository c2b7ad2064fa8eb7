/*
 * Reacts to a status picked in TypesDialog by resetting MyMeetingsActivity's search and list, then
 * reloading the meetings for that status. pos indexes tabsTypes and tabsDispalyNames together, so
 * both lists must share the same order and length.
 */
package com.alrira.meetings;

import android.view.View;

import com.alrira.dialog.TypesDialog;

import alrira.com.R;

class TypeSelectListener implements TypesDialog.SelTypeListener {
    final MyMeetingsActivity activity;

    TypeSelectListener(final MyMeetingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void selectedPos(int pos) {
        MyMeetingsActivity.selectedType = activity.tabsTypes.get(pos);
        activity.ftValueView.setText(activity.tabsDispalyNames.get(pos));

        // The list is cleared and the keyword reset before loading, so the new request runs
        // unfiltered and starts from an empty list.
        activity.meetingList.clear();
        MyMeetingsActivity.advKeyword = "";
        activity.adv.setText("");
        activity.adv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
        activity.search_close.setVisibility(View.GONE);
        activity.meetingListViewModel.loadMeetings(MyMeetingsActivity.selectedType, MyMeetingsActivity.advKeyword);
        activity.checkAndDisplyMeetingLimitLabel(false);

        // Only Confirmed enables the awaiting-meeting cards; every other status hides them.
        if (MyMeetingsActivity.selectedType.equals("Confirmed")) {
            activity.enableawatingMeetingsFromCards(true);
            activity.isOnResume = false;
            activity.enableCards();
        } else {
            activity.hideawatingMeetingsFromCards(false);
        }
    }
}
