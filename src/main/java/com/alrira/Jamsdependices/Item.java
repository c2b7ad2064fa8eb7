/*
 * Plain holder for a tagged person entry. Seven string fields are filled by one of two
 * constructors and read through getters, and additionalInfo also has a setter.
 */
package com.alrira.Jamsdependices;

public class Item {

	 /**
	  * These fields are package-private, so classes in this package can read or change them
	  * directly without the getters.
	  */
	 String name,image,personID, tagType,date,companyName,additionalInfo;

	   public String getAdditionalInfo() {
		return additionalInfo;
	}

	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}

	/**
	 * Every field starts as an empty string rather than null.
	 */
	public Item() {
	      super();
	      this.name = "";
	      this.image = "";
	      this.personID = "";
	      this.tagType="";
	      this.date="";
	      this.companyName = "";
	      this.additionalInfo = "";
	   }

	   /**
	    * The argument order puts personID first, before name.
	    */
	   public Item(String personID,String name, String image,String tagType,String date,String companyName,String additionalInfo) {
	      this.name = name;
	      this.image = image;
	      this.personID=personID;
	      this.tagType=tagType;
	      this.date=date;
	      this.companyName=companyName;
	      this.additionalInfo=additionalInfo;
	   }

	   
	   public String getTagType() {
		return tagType;
	}

public String getName() {
	      return name;
	   }

	   public String getImage() {
	      return image;
	   }

	   
	   public String getPersonID() {
		return personID;
	}

public String getCompanyName() {
	return companyName;
}


	}
