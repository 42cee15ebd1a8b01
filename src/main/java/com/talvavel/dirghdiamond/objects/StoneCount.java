/*
 * Maps a count reply whose Data is a single int rather than a list, so a missing key reads as 0.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoneCount {

    @Expose
    @SerializedName("Msg")
    public String Msg;

    @Expose
    @SerializedName("St")
    public int St;

    @Expose
    @SerializedName("Data")
    public int Data;
}
