package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds two counts, Messcount and Generatecount, kept as strings, so callers parse them before any
 * arithmetic.
 */
public class NotifyCnt {

    @SerializedName("St")
    @Expose
    public int St;
    @SerializedName("Msg")
    @Expose
    public String Msg;
    @SerializedName("Messcount")
    @Expose
    public String Messcount;
    @SerializedName("Generatecount")
    @Expose
    public String Generatecount;

}
