/*
 * Models one JSON reply listing directory entries: a message, an integer status and a list of
 * Datum records. Each record holds a member code, rating figures, company and contact fields and a
 * directory id. The list starts empty, so a reply without Data gives an empty list rather than
 * null.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DirectoryListItem {

@SerializedName("Msg")
@Expose
public String Msg;
@SerializedName("St")
@Expose
public int St;
@SerializedName("Data")
@Expose
public List<Datum> Data = new ArrayList<Datum>();

public class Datum {

    @SerializedName("mcode")
    @Expose
    public int mcode;
    /**
     * crate and ratecount are floats, so both read as 0 when their keys are absent.
     */
    @SerializedName("crate")
    @Expose
    public float crate;
    @SerializedName("ratecount")
    @Expose
    public float ratecount;
    @SerializedName("btype")
    @Expose
    public String btype;
    @SerializedName("cname")
    @Expose
    public String cname;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("profileurl")
    @Expose
    public String profileurl;
    @SerializedName("cntry")
    @Expose
    public String cntry;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("entry_date")
    @Expose
    public String entryDate;
    @SerializedName("contact")
    @Expose
    public String contact;
    @SerializedName("dir_id")
    @Expose
    public int dirId;

}

}
