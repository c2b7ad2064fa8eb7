/*
 * Holds a profile interest as three strings, a name, an interest and its id, with plain getters
 * and setters.
 */
package com.alrira.bo;

public class ProfileInterests_BO {

   private String Name;
    private String Interest;
    private String InterestId;
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getInterest() {
		return Interest;
	}

	public void setInterest(String interest) {
		Interest = interest;
	}
	public String getInterestId() {
		return InterestId;
	}

	public void setInterestId(String id) {
		InterestId = id;
	}
}
