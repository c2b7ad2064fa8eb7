package com.alrira.barcodecapture.BarCodeResult;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Reads the text of a scanned code as an smsto:/mmsto: message, with the ZXing core library's parser of the same
 * name. Returns null when the text is not of that kind.
 */
public final class SMSTOMMSTOResultParser {

    public SMSParsedResult parse(String text) {
        if (text == null)
            return null;
        com.google.zxing.client.result.SMSParsedResult result = new com.google.zxing.client.result.SMSTOMMSTOResultParser()
                .parse(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return result == null ? null : new SMSParsedResult(result);
    }
}
