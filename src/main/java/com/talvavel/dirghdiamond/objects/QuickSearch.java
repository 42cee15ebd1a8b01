/*
 * Holds a list of Datum entries, each with a color, a clarity, a row number and a list of Datum_
 * pairs, each pair being a name n and an integer value v. The top-level Data field is declared
 * after the inner classes but maps the same way.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuickSearch {

    @SerializedName("St")
    @Expose
    public Integer St;
    @SerializedName("Msg")
    @Expose
    public String Msg;

    public class Datum {

        @SerializedName("color")
        @Expose
        public String color;
        @SerializedName("clarity")
        @Expose
        public String clarity;
        @SerializedName("data")
        @Expose
        public List<Datum_> data = new ArrayList<>();

        @SerializedName("row")
        @Expose
        public Integer row;
    }

    public class Datum_ {

        @SerializedName("v")
        @Expose
        public Integer v;
        @SerializedName("n")
        @Expose
        public String n;

    }

    @SerializedName("Data")
    @Expose
    public List<Datum> Data = new ArrayList<>();
}
