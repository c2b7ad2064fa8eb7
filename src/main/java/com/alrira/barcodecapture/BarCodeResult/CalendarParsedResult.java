package com.alrira.barcodecapture.BarCodeResult;

import java.util.Date;

/**
 * What a scanned code holds when it is a calendar event (VEVENT), as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class CalendarParsedResult {

    private final com.google.zxing.client.result.CalendarParsedResult result;

    CalendarParsedResult(com.google.zxing.client.result.CalendarParsedResult result) {
        this.result = result;
    }

    public String getSummary() {
        return result.getSummary();
    }

    public Date getStart() {
        return result.getStart();
    }

    public Date getEnd() {
        return result.getEnd();
    }
}
