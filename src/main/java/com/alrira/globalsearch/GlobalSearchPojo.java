/*
 * Gson mapping of the search response envelope: a result code, a success flag and a message, plus
 * ResultData holding a Data string and a token-valid flag. The nested Data class types a list of
 * GlobalSearchResultPojo items.
 */
package com.alrira.globalsearch;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GlobalSearchPojo {
    @SerializedName("ResultCode")
    public String ResultCode;
    @SerializedName("Result")
    public boolean result;
    @SerializedName("Message")
    public String message;
    @SerializedName("ResultData")
    public ResultData rsData;

    public class ResultData {
        @SerializedName("Data")
        public String Data;
        @SerializedName("IsTokenValid")
        public Boolean isTokenValid;

        public class Data {
            @SerializedName("GlobalSearchResult")
            public ArrayList<GlobalSearchResultPojo> globalSearchResults;
        }
    }
}
