package com.talvavel.dirghdiamond.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds received hold requests: a stonecount and a list of stones with grading, prices, seller
 * details, media links and counts of requests and accepted requests. There are no annotations, so
 * under default Gson settings JSON keys must match the field names exactly, case included.
 */
public class RecievedHoldRequestObj {
    public int St;
    public String Msg;
    public int stonecount;
    public List<Datum> Data = new ArrayList<>();

    public class Datum {

        public String VideoURL;
        public float Crt;
        public String shape;
        public float rappercrt;
        public int mcode;
        public int dimid;
        public float totprice;
        public String cerNo;
        public float disc;
        public String cut;
        public String cerUrl;
        public String symm;
        public String polish;
        public String color;
        public String lab;
        public String cname;
        public String cntry;
        public String btype;
        public String fluo;
        public String msrment;
        public String height;
        public String girPer;
        public String DTable;
        /**
         * Primitive flags, so a missing key reads as false.
         */
        public boolean withCertimage;
        public boolean IsVideo;
        public float pricepercrt;
        public String avail;
        public String clarity;
        public String cCountry;
        public int OnHoldReqCount;
        public int OnHoldReqCountAcepted;
    }
}
