/*
 * Keeps the current status type in the static STATUS_TYPE, which every instance shares, alongside
 * constant type names.
 */
package com.alrira.bo;

public class WhatsNewStatusType{
	
	public static WhatsNewStatusType WhatsNewStatusType;
	
	public static String STATUS_TYPE = "";
	
	public final static String TYPE_TEXT = "";
	public final static String TYPE_IMAGE = "image";
	public final static String TYPE_DOC = "document";
	public final static String TYPE_VIDEO = "video";
	
	
	public static WhatsNewStatusType getInstance() {

		if (WhatsNewStatusType == null) {

			WhatsNewStatusType = new WhatsNewStatusType();
		}
		return WhatsNewStatusType;
	}
	
	public void setType(String statustype){
		
		STATUS_TYPE = statustype;
		
	}
	
	public String getStatusType(){
		
		// Builds a PresentStatus and calls getPresntStatusType, but the value returned comes from
		// STATUS_TYPE.
		new PresentStatus().getPresntStatusType();
		
		return STATUS_TYPE;
	}
	
	public void ClearStatus(){
		STATUS_TYPE = "";
	}
	
	
}
