package com.talvavel.dirghdiamond.objects;

/**
 * Carries only the status code St and the message Msg, mapped by field name.
 */
public class Response {

    public int St;
    public String Msg;

}
