/*
 * Holds a set of search selections: four lists of ids and names supplied by the caller, and string
 * filters with initial values. Most of the strings start empty, while filtertyppe and
 * attendeesType start at All. Plain accessors store and return values unchanged, and the three
 * public ltw_ fields have no accessors. IsSearchCache reads the filters through their getters in a
 * fixed order and returns true at the first one that is non-empty or differs from the value it
 * treats as unselected (All, 0 or -1).
 */
package com.alrira.bo;

import java.util.ArrayList;

public class AdvSrchSelValues_BO {
	
	/**
	 * The four lists are null until their setters run; the setters keep the caller's list, so
	 * later changes made to it show up here.
	 */
	private ArrayList<String> interestIds;
	private ArrayList<String> interestsNames;
	private ArrayList<String> classficType;
	private ArrayList<String> classficTypeNames;

	
	/**
	 * For the person, company and keyword filters, IsSearchCache treats null and empty alike as
	 * not set.
	 */
	private String advPersonName="";
	private String advCompanyName="";
	private String advKeyword="";
	private String partiTypeId="";
	private String filterOptId="";
	private String country="";
	private String tagId="";
	private String subConfId="";
	/**
	 * All is the value IsSearchCache treats as unselected for this field and for attendeesType, so
	 * these two start in the state that check passes over.
	 */
	private String filtertyppe="All";
	private String industry = "";
	private String segment = "";
	private String region = "";
	private String practice = "";
	private String practiceId = "";
	private String attendeesType = "All";
	public String ltw_stream="";
	public String ltw_date="";
	public String ltw_price="";

	public ArrayList<String> getInterestsNames() {
		return interestsNames;
	}

	public void setInterestsNames(ArrayList<String> interestsNames) {
		this.interestsNames = interestsNames;
	}

	public ArrayList<String> getClassficTypeNames() {
		return classficTypeNames;
	}

	public void setClassficTypeNames(ArrayList<String> classficTypeNames) {
		this.classficTypeNames = classficTypeNames;
	}

	

	public String getFiltertyppe() {
		return filtertyppe;
	}

	public void setFiltertyppe(String filtertyppe) {
		this.filtertyppe = filtertyppe;
	}

	/**
	 * Declared here among the methods but starts empty like the other text filters; IsSearchCache
	 * tests it for null or zero length, as it does the name filters.
	 */
	private String hashtagnema="";
	
	
	
	public String getHashtagnema() {
		return hashtagnema;
	}

	public void setHashtagnema(String hashtagnema) {
		this.hashtagnema = hashtagnema;
	}

	

	public ArrayList<String> getInterestIds() {
		return interestIds;
	}

	public void setInterestIds(ArrayList<String> interestIds) {
		this.interestIds = interestIds;
	}

	
	public String getAdvPersonName() {
		return advPersonName;
	}

	public void setAdvPersonName(String advPersonName) {
		this.advPersonName = advPersonName;
	}

	public String getAdvCompanyName() {
		return advCompanyName;
	}

	public void setAdvCompanyName(String advCompanyName) {
		this.advCompanyName = advCompanyName;
	}

	public String getAdvKeyword() {
		return advKeyword;
	}

	public void setAdvKeyword(String advKeyword) {
		this.advKeyword = advKeyword;
	}

	public String getPartiTypeId() {
		return partiTypeId;
	}

	public void setPartiTypeId(String partiTypeId) {
		this.partiTypeId = partiTypeId;
	}

	public String getFilterOptId() {
		return filterOptId;
	}

	public void setFilterOptId(String filterOptId) {
		this.filterOptId = filterOptId;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public ArrayList<String> getClassficType() {
		return classficType;
	}

	public void setClassficType(ArrayList<String> classficType) {
		this.classficType = classficType;
	}

	public String getSubConfId() {
		return subConfId;
	}

	public void setSubConfId(String subConfId) {
		this.subConfId = subConfId;
	}

  public String getIndustry() {
    return industry;
  }

  public void setIndustry(String industry) {
    this.industry = industry;
  }

  public String getSegment() {
    return segment;
  }

  public void setSegment(String segment) {
    this.segment = segment;
  }

  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public String getPractice() {
    return practice;
  }

  public void setPractice(String practice) {
    this.practice = practice;
  }

  public String getPracticeId() {
    return practiceId;
  }

  public void setPracticeId(String practiceId) {
    this.practiceId = practiceId;
  }

	Boolean IsSearchCache=false;

	// True when any search filter differs from its default value
	public Boolean IsSearchCache()
	{
		
		// Checks run top to bottom and return at the first hit, so later getters are not called;
		// for example, an empty person name with a company name of x returns true at the second
		// check. The equalsIgnoreCase checks are called on the field value, so those fields must
		// be non-null when reached. Reaching the last check needs interestIds to be non-null,
		// since size() is called on it.
		if(getAdvPersonName()!=null && getAdvPersonName().length()>0)
			return true;
		else if(getAdvCompanyName()!=null && getAdvCompanyName().length()>0)
			return true;
		else if(getAdvKeyword()!=null && getAdvKeyword().length()>0)
			return true;
		else if(!getPartiTypeId().equalsIgnoreCase("All"))
			return true;
		else if(!getFilterOptId().equalsIgnoreCase("0"))
			return true;
		else if(!getCountry().equalsIgnoreCase("All"))
			return true;
		else if(!getTagId().equalsIgnoreCase("-1"))
			return true;
		else if(!getSubConfId().equalsIgnoreCase("0"))
			return true;
		else if(!getFiltertyppe().equalsIgnoreCase("All"))
			return true;
		else if(getHashtagnema()!=null && getHashtagnema().length()>0)
			return true;
		else if(getSegment()!=null && getSegment().length()>0)
			return true;
		else if(getIndustry()!=null && getIndustry().length()>0)
			return true;
		else if(getRegion()!=null && getRegion().length()>0)
			return true;
		else if(getPractice()!=null && getPractice().length()>0)
			return true;
		else if(!getAttendeesType().equalsIgnoreCase("All"))
			return true;
		else if(getInterestIds().size()>0)
			return true;
		
		else return false;
		
	}

	public String getAttendeesType() {
		return attendeesType;
	}

	public void setAttendeesType(String attendeesType) {
		this.attendeesType = attendeesType;
	}
	
	
}
