package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds St, Msg and a Data value kept as one string, not a list as in other replies.
 */
public class RapCalResponse {

    @SerializedName("St")
    @Expose
    public int st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("Data")
    @Expose
    public String data;

}
