/*
 * Same shape as QuickSearch except that each Datum has only a color and its Datum_ pairs, with no
 * clarity or row. The inner types are separate classes, so values of one cannot be assigned to the
 * other.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuickSearchDetail {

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
        @SerializedName("data")
        @Expose
        public List<Datum_> data = new ArrayList<>();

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
