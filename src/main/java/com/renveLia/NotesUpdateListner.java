/*
 * Callback NoteFragment calls with true after a note is saved successfully.
 */
package com.renveLia;

public interface NotesUpdateListner {
	public void loadNotes(boolean willUpdateResourceList);
}
