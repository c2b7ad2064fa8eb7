package com.alrira.barcodecapture.BarCodeResult;

/**
 * What a scanned code holds when it is a phone number (tel:), as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class TelParsedResult {

    private final com.google.zxing.client.result.TelParsedResult result;

    TelParsedResult(com.google.zxing.client.result.TelParsedResult result) {
        this.result = result;
    }

    public String getNumber() {
        return result.getNumber();
    }
}
