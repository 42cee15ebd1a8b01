/*
 * Holds a list of news items with id, title, date, author, short and long text and a link. These
 * fields carry no @Expose, so only a Gson that does not demand that annotation reads them.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class News {

    @SerializedName("St")
    public Integer St;
    @SerializedName("Msg")
    public String Msg;
    @SerializedName("Data")
    public List<Data> Data = new ArrayList<>();

    public class Data {

        @SerializedName("nid")
        public Integer nid;
        @SerializedName("ntitle")
        public String ntitle;
        @SerializedName("ndate")
        public String ndate;
        @SerializedName("auther")
        public String auther;
        @SerializedName("shortdesc")
        public String shortdesc;
        @SerializedName("longdesc")
        public String longdesc;
        @SerializedName("newsurl")
        public String newsurl;
    }
}
