/*
 * Holds Msg, St and a Data list of GroupData entries, each pairing a gid and grpname with a count.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Group {

    public String Msg;
    public int St;
    public ArrayList<GroupData> Data = new ArrayList<>();

    public  class GroupData {
        @Expose
        @SerializedName("count")
        public int count;
        @Expose
        @SerializedName("grpname")
        public String grpname;
        @Expose
        @SerializedName("gid")
        public int gid;

    }

}
