/*
 * Maps one JSON message payload: sender and recipient ids, an action string, numeric type codes, a
 * redirect id, a title, a description and a member code.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GCMres {


    @SerializedName("from_user_id")
    @Expose
    public int fromUserId;
    @SerializedName("to_user_id")
    @Expose
    public int toUserId;
    @SerializedName("actiontype")
    @Expose
    public String actiontype;
    @SerializedName("ntype")
    @Expose
    public int ntype;
  @SerializedName("redirect_id")
    @Expose
    public String redirect_id;
    /**
     * Read from the htype key, and like every int field here it stays 0 when its key is missing.
     */
    @SerializedName("htype")
    @Expose
    public int handleType;
    @SerializedName("ntitle")
    @Expose
    public String ntitle;
    @SerializedName("ndesc")
    @Expose
    public String ndesc;
    @SerializedName("Member_code")
    @Expose
    public int MemberCode;

}
