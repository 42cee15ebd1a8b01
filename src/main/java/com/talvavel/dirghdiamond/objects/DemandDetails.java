/*
 * Gson target for a reply with St, Msg and a Data list of detailed lead rows: company and
 * location, dates, ids, price, size, pointed-size and sieve ranges, grading strings, fancy colour
 * fields, and the ongoing and unreadmess counters.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DemandDetails {

@SerializedName("St")
@Expose
public long st;
@SerializedName("Msg")
@Expose
public String msg;
/**
 * Initialized empty, so a missing Data key leaves no rows rather than null.
 */
@SerializedName("Data")
@Expose
public List<Datum> data = new ArrayList<>();


public class Datum {

    @SerializedName("Company_Name")
    @Expose
    public String companyName;
    @SerializedName("leadtypetext")
    @Expose
    public String leadtypetext;


    /**
     * status1 is a double, while STATUS below is a separate String key.
     */
    @SerializedName("status1")
    @Expose
    public double status1;
    @SerializedName("country_name")
    @Expose
    public String countryName;
    @SerializedName("state_name")
    @Expose
    public String stateName;
    /**
     * company_id is an int here but a Long in DemandChatList.LeadDetail.
     */
    @SerializedName("company_id")
    @Expose
    public int companyId;
    @SerializedName("lead_date")
    @Expose
    public String leadDate;
    @SerializedName("lead_id")
    @Expose
    public long leadId;
    @SerializedName("lead_type")
    @Expose
    public long leadType;
    @SerializedName("totalreq")
    @Expose
    public long totalreq;
    @SerializedName("STATUS")
    @Expose
    public String sTATUS;
    @SerializedName("lead_title")
    @Expose
    public String leadTitle;
    @SerializedName("remark")
    @Expose
    public String remark;
    /**
     * fromprice and toprice are longs: Gson rejects a fractional value such as 12.5 with a parse
     * error instead of truncating it.
     */
    @SerializedName("fromprice")
    @Expose
    public long fromprice;
    @SerializedName("toprice")
    @Expose
    public long toprice;
    /**
     * Size bounds are doubles, so fractional values parse as sent.
     */
    @SerializedName("fromsize")
    @Expose
    public double fromsize;
    @SerializedName("tosize")
    @Expose
    public double tosize;
    @SerializedName("shape")
    @Expose
    public String shape;
    /**
     * Each pointed size comes as two doubles: frompointedsize with frompointedsize1, and
     * topointedsize with topointedsize1.
     */
    @SerializedName("frompointedsize")
    @Expose
    public double frompointedsize;
    @SerializedName("frompointedsize1")
    @Expose
    public double frompointedsize1;
    @SerializedName("topointedsize")
    @Expose
    public double topointedsize;
    @SerializedName("topointedsize1")
    @Expose
    public double topointedsize1;
    @SerializedName("clarityslab")
    @Expose
    public String clarityslab;
    /**
     * The key is spelled required_peices, and its value is read as a double.
     */
    @SerializedName("required_peices")
    @Expose
    public double requiredPeices;
    @SerializedName("fromsieves")
    @Expose
    public double fromsieves;
    @SerializedName("tosieves")
    @Expose
    public double tosieves;
    @SerializedName("symm")
    @Expose
    public String symm;
    @SerializedName("clarity")
    @Expose
    public String clarity;
    @SerializedName("cut")
    @Expose
    public String cut;
    @SerializedName("fancycolor")
    @Expose
    public String fancycolor;
    @SerializedName("fancyintencity")
    @Expose
    public String fancyintencity;
    @SerializedName("fancyovertone")
    @Expose
    public String fancyovertone;
    @SerializedName("need_pair")
    @Expose
    public String needPair;
    /**
     * colortype is a long; colortypetext is a separate string key.
     */
    @SerializedName("colortype")
    @Expose
    public long colortype;
    @SerializedName("colortypetext")
    @Expose
    public String colortypetext;
    @SerializedName("color")
    @Expose
    public String color;
    @SerializedName("colorslab")
    @Expose
    public String colorslab;
    @SerializedName("polish")
    @Expose
    public String polish;
    @SerializedName("flor_code")
    @Expose
    public String florCode;
    @SerializedName("lab")
    @Expose
    public String lab;
    /**
     * ongoing and unreadmess are longs that default to 0 when absent.
     */
    @SerializedName("ongoing")
    @Expose
    public long ongoing;
    @SerializedName("unreadmess")
    @Expose
    public long unreadmess;
    /**
     * request_status is an int here but a Long in DemandChatList.Request.
     */
    @SerializedName("request_status")
    @Expose
    public int requestStatus;
    @SerializedName("EXPIRY_DATE")
    @Expose
    public String eXPIRYDATE;
    @SerializedName("caratslab")
    @Expose
    public String caratslab;

}
}
