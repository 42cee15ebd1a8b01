/*
 * Gson target for one reply holding St, Msg and two lists: color entries (int colorid, string
 * color) and clarity entries (int clagroupid, string clarity).
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ColorClarityFromSiefe {
    @SerializedName("color")
    @Expose
    public List<Color> color = new ArrayList<>();

    @SerializedName("clarity")
    @Expose
    public List<Clarity> clarity = new ArrayList<>();

    @SerializedName("St")
    @Expose
    public int St;

    @SerializedName("Msg")
    @Expose
    public String Msg;




/**
 * Despite the outer indentation, Color and Clarity are non-static inner classes of
 * ColorClarityFromSiefe, so other code names them ColorClarityFromSiefe.Color and
 * ColorClarityFromSiefe.Clarity.
 */
public class Color {

    @SerializedName("colorid")
    @Expose
    public int colorid;
    @SerializedName("color")
    @Expose
    public String color;

}
public class Clarity {

    @SerializedName("clagroupid")
    @Expose
    public int clagroupid;
    @SerializedName("clarity")
    @Expose
    public String clarity;

}
}
