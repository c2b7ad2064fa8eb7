package com.renveLia.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alrira.Room.Tables.SubConfBoRT;

import org.junit.Test;

/**
 * The offline queries append Utils.getSubConCheck, which reads getSelectedSf().getSubConfId()
 * right after the menu clears the selection: it must then give a blank id (no filter), not null.
 */
public class SelectedSubConfTest {

    @Test
    public void withoutSelectionGivesBlankEntry() {
        SelectedSubConf.getInstance().setSelectedSubConf(null);

        SubConfBoRT selected = SelectedSubConf.getInstance().getSelectedSf();
        assertNotNull(selected);
        assertEquals("", selected.getSubConfId());
        assertEquals("", selected.getName());
    }
}
