/*
 * Hosts the user's schedule screen inside the shared menu drawer layout. The title comes from the
 * current menu entry or, if there is none, from a string lookup. The schedule fragment is added
 * only when none with its tag already exists. Before adding it, the activity-scoped
 * AgendaViewModel gets option 3 selected.
 */
package com.alrira.AgendaInfo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.alrira.BaseActivity;
import com.alrira.MenudrawerSupport;
import com.alrira.fragments.MYScheduleFragment;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import alrira.com.R;

public class MyScheduleActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            new MenudrawerSupport().intializeMenudrawer(this, R.layout.first_level_fragment_lay);
              // When a current menu entry is set, its display name is the title. Otherwise the
              // title comes from the my_schedule_title string lookup.
              if(Utils.CURRENT_MENU!=null)
              {
                  setTitle(Utils.CURRENT_MENU.getDpName());
              }
              else
              {
                  setTitle(StringsModel.getValue(StringsModel.my_schedule_title));
              }


            FragmentManager fragmentManager = getSupportFragmentManager();
            // Looking the fragment up by tag stops a second copy being added when the activity is
            // re-created and the fragment manager restores the first.
            MYScheduleFragment fragment = (MYScheduleFragment) fragmentManager.findFragmentByTag("MyscheduleFragmentTAG");
            if (fragment == null) {
                // The view model is scoped to this activity, so anything that asks this activity
                // for it gets the same instance with option 3 already set.
                AgendaViewModel agendaViewModel= ViewModelProviders.of(this).get(AgendaViewModel.class);
                 agendaViewModel.setSelectedOption(3);
                 fragment = new MYScheduleFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.fragment_container, fragment, "MyscheduleFragmentTAG");
                // The transaction goes on the back stack under the same tag.
                fragmentTransaction.addToBackStack("MyscheduleFragmentTAG");

                fragmentTransaction.commit();
            }


        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        Utils.onBackPressedFromFirstLevelScreens(MyScheduleActivity.this);
    }
}
