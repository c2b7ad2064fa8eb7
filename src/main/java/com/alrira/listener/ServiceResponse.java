/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.alrira.listener;

public interface ServiceResponse {
}
