package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * EventList reply: St and a Data list of event images, each an image URL and its description.
 */
public class ImageviewEvent {

    @SerializedName("St")
    @Expose
    private int st;
    @SerializedName("Data")
    @Expose
    private List<Datum> data = null;

    public int getSt() {
        return st;
    }

    public List<Datum> getData() {
        return data;
    }

    public class Datum {

        @SerializedName("Events")
        @Expose
        private String events;
        @SerializedName("EventDescription")
        @Expose
        private String eventDescription;

        public String getEvents() {
            return events;
        }

        public String getEventDescription() {
            return eventDescription;
        }
    }
}
