/*
 * Declares an empty class with no members and no superclass besides Object.
 */
package com.alrira.viewmodel;

public class FaqsViewModel {
}
