/*
 * Gson target for a reply with St, Msg and a Data list of entries holding ids, From and To
 * comments, float BackPer values, an int Status, EntryDate and FullName.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DealResponse {

@SerializedName("St")
@Expose
public int st;
@SerializedName("Msg")
@Expose
public String msg;
@SerializedName("Data")
@Expose
public List<Datum> data = null;

public class Datum {

    @SerializedName("AskID")
    @Expose
    public int askID;
    @SerializedName("DiamondID")
    @Expose
    public int diamondID;
    @SerializedName("StoneID")
    @Expose
    public String stoneID;
    @SerializedName("ToUserID")
    @Expose
    public int toUserID;
    @SerializedName("FromComment")
    @Expose
    public String fromComment;
    @SerializedName("ToComment")
    @Expose
    public String toComment;
    /**
     * FromBackPer and ToBackPer are floats, so decimals keep only float precision.
     */
    @SerializedName("FromBackPer")
    @Expose
    public float fromBackPer;
    @SerializedName("ToBackPer")
    @Expose
    public float toBackPer;
    @SerializedName("Status")
    @Expose
    public int status;

    @SerializedName("EntryDate")
    @Expose
    public String entryDate;
    @SerializedName("FullName")
    @Expose
    public String fullName;

}
}
