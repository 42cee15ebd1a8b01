/*
 * Describes one menu entry: a label, an int res, an id matched against the static codes, and a pro
 * flag set through a chainable setter.
 */
package com.talvavel.dirghdiamond.objects;

public class MenuChild {
    public String name;
    public int res, id;
    public boolean isPro;

    /**
     * Values run 1 to 24 with no gaps once NEW_ARRIVAL (3) and SENT_INQUIRY (9) are counted, then
     * 51, 52 and 55; no two codes share a value.
     */
    public static int SEARCH_DIAMOND = 1;
    public static int QUICK_SEARCH = 2;
    public static int MAKE_DEMAND = 4;
    public static int SENT_OFFER = 5;
    public static int WATCH_LIST = 6;
    public static int SEND_HOLD_REQUEST = 7;
    public static int LOOSE_SEARCH = 8;
    public static int MY_CONNECTIONS = 10;
    public static int SEARCH_MEMBER = 11;
    public static int CONTACT_REQ = 12;
    public static int NEWS = 13;
    public static int FAQS = 14;
    public static int SEL_MY_STOCK = 15;
    public static int SEL_MY_STOCK_LOOSE = 16;
    public static int SEL_REC_OFFER = 17;
    public static int SEL_REC_HOLD_REQ = 18;
    public static int SEL_REC_INQUIRY = 19;
    public static int NEW_ARRIVAL = 3;
    public static int SENT_INQUIRY = 9;
    public static int SEL_MY_SALES = 20;
    public static int MESSAGE = 21;
    public static int UPCOMING_EVENT = 22;
    public static int MY_DEMAND_LIST = 23;
    public static int MY_BUSINESS_DIR = 24;
    public static int SEL_MY_DEMAND = 51;
    public static int SEL_DEMAND = 52;
    public static int SEL_REC_UNDER_DEAL = 55;

    /**
     * Leaves id at 0, which matches none of the codes above, so an entry built this way cannot be
     * picked out by id.
     */
    public MenuChild(String name, int res) {
        this.name = name;
        this.res = res;
    }

    public MenuChild(String name, int res, int id) {
        this.name = name;
        this.res = res;
        this.id = id;
    }

    /**
     * Returns this so the call can follow a constructor, as in new MenuChild(name, res,
     * id).setPro(true).
     */
    public MenuChild setPro(boolean isPro) {
        this.isPro = isPro;
        return this;
    }

    public boolean isPro() {
        return isPro;
    }
}
