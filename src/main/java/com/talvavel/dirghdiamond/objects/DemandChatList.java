/*
 * Gson target for a reply with St and Msg plus three lists: Request rows, Chat rows and LeadDetail
 * rows. Request and Chat read the same keys except request_status, which only Request has, yet
 * Request uses Long and Chat uses Integer for the shared numeric keys. Each list starts empty, so
 * a missing key iterates as nothing.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DemandChatList {

    @SerializedName("St")
    @Expose
    public Long st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("Request")
    @Expose
    public List<Request> request = new ArrayList<>();
    @SerializedName("Chat")
    @Expose
    public List<Chat> chat = new ArrayList<>();
    @SerializedName("LeadDetail")
    @Expose
    public List<LeadDetail> leadDetail = new ArrayList<>();




    /**
     * LeadDetail keeps its dates, EXPIRY_DATE and STATUS as strings; only company_id is numeric.
     */
    public class LeadDetail {

        @SerializedName("company_id")
        @Expose
        public Long companyId;
        @SerializedName("lead_date")
        @Expose
        public String leadDate;
        @SerializedName("lead_title")
        @Expose
        public String leadTitle;
        @SerializedName("Demand_str")
        @Expose
        public String demandStr;
        @SerializedName("colortype")
        @Expose
        public String colortype;
        @SerializedName("lead_date1")
        @Expose
        public String leadDate1;
        /**
         * The field names eXPIRYDATE and sTATUS follow the uppercase keys; the annotation, not the
         * field name, does the matching.
         */
        @SerializedName("EXPIRY_DATE")
        @Expose
        public String eXPIRYDATE;
        @SerializedName("STATUS")
        @Expose
        public String sTATUS;

    }

    public class Request {

        @SerializedName("Member_code")
        @Expose
        public Long memberCode;
        @SerializedName("from_user_id")
        @Expose
        public Long fromUserId;
        @SerializedName("lead_req_id")
        @Expose
        public Long leadReqId;
        @SerializedName("FullName")
        @Expose
        public String fullName;
        @SerializedName("Company_Name")
        @Expose
        public String companyName;
        @SerializedName("timediff")
        @Expose
        public String timediff;
        /**
         * Boxed Boolean: null when is_online is absent, so test it with Boolean.TRUE.equals rather
         * than unboxing.
         */
        @SerializedName("is_online")
        @Expose
        public Boolean isOnline;
        @SerializedName("request_status")
        @Expose
        public Long requestStatus;
        @SerializedName("unreadcount")
        @Expose
        public Long unreadcount;

    }

    public class Chat {

        /**
         * Integer here versus Long in Request, so equals between values from the two lists is
         * always false, even for equal numbers.
         */
        @SerializedName("Member_code")
        @Expose
        public Integer memberCode;
        @SerializedName("from_user_id")
        @Expose
        public Integer fromUserId;
        @SerializedName("lead_req_id")
        @Expose
        public Integer leadReqId;
        @SerializedName("FullName")
        @Expose
        public String fullName;
        @SerializedName("Company_Name")
        @Expose
        public String companyName;
        @SerializedName("timediff")
        @Expose
        public String timediff;
        @SerializedName("is_online")
        @Expose
        public Boolean isOnline;
        /**
         * unreadcount is nullable; a missing key gives null, not 0.
         */
        @SerializedName("unreadcount")
        @Expose
        public Integer unreadcount;


    }
    }
