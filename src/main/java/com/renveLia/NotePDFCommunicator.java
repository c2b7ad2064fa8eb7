/*
 * Callback NoteFragment's cancel button fires so the PDF screen can restore itself.
 */
package com.renveLia;

public interface NotePDFCommunicator {
    public abstract void PdfUpdate() ;
}
