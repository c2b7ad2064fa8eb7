package com.alrira.barcodecapture.BarCodeResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Reads the text of a scanned code as a VEVENT calendar entry, with the ZXing core library's parser of the same
 * name. Returns null when the text is not of that kind.
 */
public final class VEventResultParser {

    public CalendarParsedResult parse(String text) {
        if (text == null)
            return null;
        com.google.zxing.client.result.CalendarParsedResult result = new com.google.zxing.client.result.VEventResultParser()
                .parse(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return result == null ? null : new CalendarParsedResult(result);
    }
}
