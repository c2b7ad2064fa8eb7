/*
 * Pairs a numeric error type with a message; toString renders type 2 with message "Timeout" as
 * "2,Timeout".
 */
package com.alrira.bo;

public class MyError {

	public int errorType;
	public String errorMessage;

	public MyError(int errorType, String errorMessage) {
		this.errorType = errorType;
		this.errorMessage = errorMessage;
	}
	
	public String toString(){
		return errorType+","+errorMessage;
	}
}
