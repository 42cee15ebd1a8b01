/*
 * Models one JSON reply listing events: a message, a boxed status and a list of Data records. Each
 * record has a name, organiser, venue, contact, website, description, date range and logo.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Events{


    @SerializedName("Msg")
    public String Msg;
    @SerializedName("Data")
    public List<Data> Data = new ArrayList<Events.Data>();
    @SerializedName("St")
    public Integer St;

    public class Data {

        @Expose
        @SerializedName("Fair_ID")
        public int Fair_ID;
        @SerializedName("eventname")
        @Expose
        public String eventname;
        @SerializedName("organizeby")
        @Expose
        public String organizeby;
        @SerializedName("Venue")
        @Expose
        public String Venue;
        @SerializedName("ContactNo")
        @Expose
        public String ContactNo;
        @SerializedName("Fair_Website")
        @Expose
        public String FairWebsite;
        @SerializedName("desc")
        @Expose
        public String desc;
        @SerializedName("FromDate")
        @Expose
        public String FromDate;
        @SerializedName("ToDate")
        @Expose
        public String ToDate;
        @SerializedName("Logo_Image")
        @Expose
        public String LogoImage;

    }


}
