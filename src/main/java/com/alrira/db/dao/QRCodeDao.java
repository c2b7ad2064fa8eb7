/*
 * Declares the storage operations for QR code records, scoped by conference and user, with
 * LiveData list reads that can also be filtered by a type string.
 */
package com.alrira.db.dao;

import androidx.lifecycle.LiveData;

import com.alrira.bo.QRCodeBo;

import java.util.List;

public interface QRCodeDao {

    void insertQRCode(QRCodeBo qrc);

    void updateQRCode(QRCodeBo qrc);

    void insertAllQRCode(List<QRCodeBo> qrc);

    void deleteAllQRCodeById(int confId, int userId);

    void deleteAllQRCodesByConfId(int confId);

    LiveData<List<QRCodeBo>> getAllQRCodes(int confId, int userId);

    LiveData<List<QRCodeBo>> getAllQRCodes(int confId, int userId, String type);

    int getAllQRCodesCount(int confId, int userId);

}
