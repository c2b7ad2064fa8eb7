/*
 * Tests the look-ups that fill country and state pickers. A shared list collects each callback's
 * lists in order. Countries start with an All entry whose id is empty. States return three
 * parallel lists with a placeholder first.
 */
package com.alrira.endpoints;

import static org.junit.Assert.assertEquals;

import com.alrira.EngageFlow;
import com.alrira.testsupport.AppTest;
import com.alrira.testsupport.Wait;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The countries and states look-up of the forms. */
public class SupportMethodsTest extends AppTest {

    @Test
    public void countriesStartWithAllAndStatesWithTheirPlaceholder() {
        com.alrira.dashboard.DashboardActivity home = EngageFlow.home();
        // Both callbacks add their lists here, so the list's size shows when a result has arrived.
        List<List<String>> got = new ArrayList<>();
        SupportMethods.callGetAllCountries(home, true, new com.alrira.listener.AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> ids, ArrayList<String> names) {
                got.add(ids);
                got.add(names);
            }

            @Override
            public void onError(String error) {
            }
        });
        Wait.until("the countries", () -> got.size() == 2);
        // The empty first id is paired with All, ahead of the three countries.
        assertEquals("[, 1, 2, 3]", got.get(0).toString());
        assertEquals("[All, Portugal, United States, United Kingdom]", got.get(1).toString());

        got.clear();
        // Country id 2 is the one named United States in the list above.
        SupportMethods.callGetAllSatesByCountryId(home, "2", new com.alrira.listener.AsyncDoneVarArgListner() {
            @Override
            public void onCompleted(ArrayList<String>... lists) {
                // The lists arrive in order: ids, names, then state codes.
                for (ArrayList<String> list : lists) got.add(list);
            }

            @Override
            public void onError(String error) {
            }
        });
        Wait.until("the states", () -> got.size() == 3);
        // The placeholder has id 0 in the ids list and an empty code, matching California CA and
        // New York NY by position.
        assertEquals("[0, 21, 22]", got.get(0).toString());
        assertEquals("[Select a state, California, New York]", got.get(1).toString());
        assertEquals("[, CA, NY]", got.get(2).toString());
    }
}
