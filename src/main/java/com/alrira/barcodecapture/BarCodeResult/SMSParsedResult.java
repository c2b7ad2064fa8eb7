package com.alrira.barcodecapture.BarCodeResult;

/**
 * What a scanned code holds when it is a text message (smsto:/mmsto:), as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class SMSParsedResult {

    private final com.google.zxing.client.result.SMSParsedResult result;

    SMSParsedResult(com.google.zxing.client.result.SMSParsedResult result) {
        this.result = result;
    }

    public String[] getNumbers() {
        return result.getNumbers();
    }

    public String getBody() {
        return result.getBody();
    }
}
