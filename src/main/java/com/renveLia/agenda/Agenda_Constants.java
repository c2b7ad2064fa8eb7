/*
 * Integer codes for the three agenda view types held in selTypeData.
 */
package com.renveLia.agenda;

public interface Agenda_Constants {

    public static int BY_TIME =0;
    public static int BY_TRACK = 1;
    public static int MYSCHEDULE = 2;

}
