/*
 * Gson target for a reply with St, Msg and a list of entries, each with srchid, srchquery,
 * srchname and Created_Date.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CertifiedSavedSearch {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    /**
     * Bound to the lowercase "data" key, unlike the "Data" key used elsewhere in this package; the
     * initializer keeps the list empty, not null, when the key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<Datum> data = new ArrayList<>();


    public class Datum {

        @SerializedName("srchid")
        @Expose
        public int srchid;
        @SerializedName("srchquery")
        @Expose
        public String srchquery;
        @SerializedName("srchname")
        @Expose
        public String srchname;
        @SerializedName("Created_Date")
        @Expose
        public String CreatedDate;

    }
}
