package com.talvavel.dirghdiamond.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds hold requests in two lists: Data with current requests and their request time, and history
 * with past ones. Fields map by their Java names.
 */
public class RecievedHoldRequestStatus {
    public List<Datum> Data = new ArrayList<>();
    public List<History> history = new ArrayList<>();
    public String Msg;
    public int St;

    public class Datum {

        public String cname;
        public String cntry;
        public String Assigncompany;
        public int user_id;
        public int mcode;
        public String req_time;
        public int did;
        public String jid;
        public String status;
        public int holdid;
    }

    public class History {

        public String cname;
        public String cntry;
        public String Assigncompany;
        public int user_id;
        public int mcode;
        public int did;
        public String status;
        /**
         * Declared Object, so Gson keeps whatever arrives here: a string, a number as Double, or a
         * map or list.
         */
        public Object accepttime;
        public int holdid;
    }
}
