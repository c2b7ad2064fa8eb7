package com.alrira.barcodecapture.BarCodeResult;

/**
 * What a scanned code holds when it is a link, as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class URIParsedResult {

    private final com.google.zxing.client.result.URIParsedResult result;

    URIParsedResult(com.google.zxing.client.result.URIParsedResult result) {
        this.result = result;
    }

    public String getURI() {
        return result.getURI();
    }

    public String getDisplayResult() {
        return result.getDisplayResult();
    }
}
