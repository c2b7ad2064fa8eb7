/*
 * Bundles one program with three lists of people for its detail view: members, speakers and hosts.
 */
package com.alrira.bo;

import java.util.ArrayList;

/**
 * Bussiness Object for Program Detail model
 */
public class ProgramDetail_BO {

    private Program_BO program_BO;
    /**
     * The lists stay null until they are set. A setter stores the reference it is given and the
     * getter returns that same list, so a change made through either side shows on both.
     */
    private ArrayList<People_BO> members;
    private ArrayList<People_BO> speakers;
    private ArrayList<People_BO> hosts;

    public Program_BO getProgram_BO() {
        return program_BO;
    }

    public void setProgram_BO(Program_BO program_BO) {
        this.program_BO = program_BO;
    }

    public ArrayList<People_BO> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<People_BO> members) {
        this.members = members;
    }

    public ArrayList<People_BO> getSpeakers() {
        return speakers;
    }

    public void setSpeakers(ArrayList<People_BO> speakers) {
        this.speakers = speakers;
    }

    public ArrayList<People_BO> getHosts() {
        return hosts;
    }

    public void setHosts(ArrayList<People_BO> hosts) {
        this.hosts = hosts;
    }
}
