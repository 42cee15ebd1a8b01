/*
 * Maps a reply listing states: status st, message msg and a data list of state id and name pairs,
 * which Gson reads from the capitalized St, Msg and Data keys.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StatesResponse {
    public class Datum {
        @Expose
        @SerializedName("state_id")
        public int stateId;
        @Expose
        @SerializedName("state_name")
        public String stateName;
    }

    @Expose
    @SerializedName("St")
    public int st;
    @Expose
    @SerializedName("Msg")
    public String msg;
    @Expose
    @SerializedName("Data")
    public List<Datum> data = new ArrayList<>();
}
