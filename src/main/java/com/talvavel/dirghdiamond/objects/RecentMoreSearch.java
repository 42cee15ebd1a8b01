package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds recent searches as rows of session id, user id and search string, plus St and Msg.
 */
public class RecentMoreSearch {

    @SerializedName("St")
    @Expose
    public Integer st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("AllRecentSearch")
    @Expose
    public List<AllRecentSearch> allRecentSearch = null;

    public class AllRecentSearch {

        @SerializedName("sessionid")
        @Expose
        public Integer sessionid;
        @SerializedName("userid")
        @Expose
        public Integer userid;
        @SerializedName("searchstring")
        @Expose
        public String searchstring;

    }
}
