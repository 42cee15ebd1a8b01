/*
 * Gson maps a reply onto this class: St and Msg sit at the top, and Data holds entries pairing an
 * appointment_location_id number with an appointment_location string.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchResponse {

    @SerializedName("St")
    @Expose
    public Integer st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("Data")
    @Expose
    public List<Datum> data = null;

    public class Datum {

        @SerializedName("appointment_location_id")
        @Expose
        public Integer appointmentLocationId;
        @SerializedName("appointment_location")
        @Expose
        public String appointmentLocation;

    }
}
