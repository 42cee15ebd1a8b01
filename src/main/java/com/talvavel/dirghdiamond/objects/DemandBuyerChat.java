/*
 * Gson target for a chat reply: St, Msg and a list of message rows with text, date, is_seller,
 * timediff and user details; the row class also has setters, so code can fill rows itself.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DemandBuyerChat {

@SerializedName("St")
@Expose
public Long st;
@SerializedName("Msg")
@Expose
public String msg;
@SerializedName("Data")
@Expose
public List<Datum> data = new ArrayList<>();


/**
 * Static nested, so new DemandBuyerChat.Datum() works without an outer instance; the four setters
 * fill msg, isSeller, timediff and msgDate.
 */
public static class Datum {

    @SerializedName("SrNo")
    @Expose
    public Long srNo;
    @SerializedName("msg")
    @Expose
    public String msg;

    @SerializedName("msg_date")
    @Expose
    public String msgDate;

    @SerializedName("is_seller")
    @Expose
    public int isSeller;

    @SerializedName("timediff")
    @Expose
    public String timediff;


    @SerializedName("to_user_id")
    @Expose
    public Long toUserId;


    @SerializedName("Member_code")
    @Expose
    public Long memberCode;

    @SerializedName("FullName")
    @Expose
    public String fullName;


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIsSeller(int isSeller){
        this.isSeller = isSeller;
    }

    public void setTimediff(String timediff){
        this.timediff = timediff;
    }

    public void setmsgDate(String msgDate){
        this.msgDate = msgDate;
    }

}

}
