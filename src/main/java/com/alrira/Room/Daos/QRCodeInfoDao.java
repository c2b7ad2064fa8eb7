/*
 * Declares the operations on stored QR code records, keyed by a String conference id. Single and
 * list inserts come from the two extended base interfaces. Most lookups take a SupportSQLiteQuery
 * built by the caller, which QRCodeInfoDao_Impl runs as given, either mapping the rows to objects
 * or reading only the first column.
 */
package com.alrira.Room.Daos;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.alrira.Room.Tables.QRCodeInfoTableRT;

import java.util.List;

public interface QRCodeInfoDao  extends BaseinsertSingleObj<QRCodeInfoTableRT>, BaseInsertDao<List<QRCodeInfoTableRT>> {


    public void deleteQRCodeTable(String  confId);


    public long deleteQRCodeById(SupportSQLiteQuery usersQuery);


    public List<QRCodeInfoTableRT> isQrcodeExistById(SupportSQLiteQuery usersQuery);


    public LiveData<List<QRCodeInfoTableRT>> getAllQRCodeInfos(String confId);

    public int getAllQRCodesCount(String confId);


    public List<QRCodeInfoTableRT> getAllNotSycnedQrCodes(SupportSQLiteQuery usersQuery);


    public boolean isAPIAlreadyExists(SupportSQLiteQuery usersQuery);

    public List<QRCodeInfoTableRT> isQrcodeExist(SupportSQLiteQuery usersQuery);

    public List<QRCodeInfoTableRT> isQrcodeExistWithJSon(SupportSQLiteQuery usersQuery);

    public List<QRCodeInfoTableRT> updateISSYNCAllrows(SupportSQLiteQuery usersQuery);
}
