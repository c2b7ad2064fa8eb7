package com.alrira.barcodecapture.BarCodeResult;

/**
 * What a scanned code holds when it is a place (geo:), as read by the ZXing core library; the
 * parsing is ZXing's, these are its values.
 */
public final class GeoParsedResult {

    private final com.google.zxing.client.result.GeoParsedResult result;

    GeoParsedResult(com.google.zxing.client.result.GeoParsedResult result) {
        this.result = result;
    }

    public double getLatitude() {
        return result.getLatitude();
    }

    public double getLongitude() {
        return result.getLongitude();
    }
}
