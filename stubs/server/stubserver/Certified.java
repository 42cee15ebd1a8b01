/*
 * Replacement for the app's web service (stubs/, a test fixture, not the real server): the
 * certified diamond search: counts, results and their Excel sheet, saved and recent searches.
 */
package stubserver;

import static stubserver.Store.b;
import static stubserver.Store.d;
import static stubserver.Store.i;
import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.StubServer.Access.SESSION;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer.Call;

/**
 * certifiedSearch filters the diamonds by the search form's fields; a count (onlycount=1) and
 * a list apply the same filters. A first page (not a download) is kept as a recent search
 * ("recentsearches": id, userid, searchstring of StoneParam fields) and, with saveandsearch=1,
 * as a saved search ("savedsearches": srchid, userid, srchname, srchquery, Created_Date).
 */
final class Certified {

    /** Search form field, its key in a saved search's srchquery (null: not kept) and its StoneParam field. */
    static final String[][] FIELDS = {{"colortype", null, "colortype"}, {"shape", "Shape", "ShapeList"},
            {"color", "Color", "ColorList"}, {"clarity", "Clarity", "ClarityList"}, {"cut", "Cut", "CutList"},
            {"polish", "Polish", "PolishList"}, {"symmetry", "Symmetry", "SymmetryList"},
            {"Fluorescence", "Flourecence", "FluoList"}, {"flue_color", "FlourecenceColor", "FluoColorList"},
            {"Lab", "Lab", "LabList"}, {"sizemode", "SizeMode", "SizeMode"}, {"size", "Size", "SizeList"},
            {"fancycolor", "FancyColor", "FancyColorList"}, {"fancyintensity", "FancyIntensity", "FancycolorIntensityList"},
            {"fancyovertone", "FancyOvertone", "FancycolorOvertoneList"}, {"discounttype", "discounttype", "discounttype"},
            {"discount", "Discount", "Discount"}, {"table", "Table", "Table"}, {"depth", "Depth", "Depth"},
            {"crwangle", "CrownAngle", "CrownAngle"}, {"pav_angle", "PavilionAngle", "PavAngle"},
            {"girdle", "Girdle", "GirdleAngle"}, {"mlengh", null, "Length"}, {"mwidth", null, "Width"},
            {"mdepth", null, "DepthMeas"}, {"pricepercrt", "PriceCrt", "Price"}, {"company_membercode", "Company_ID", "CompMemList"},
            {"countryid", "Country_ID", "CoutryList"}, {"countryname", null, "CoutryNameList"},
            {"diamondid", "DiamondID", "StoneIDList"}, {"certificateno", "Certificate", "CertNoList"},
            {"ispair", "show_pairOnly", "Pair"}, {"withimage", "show_imgonly", "Image"}, {"withvideo", "show_videoonly", "Video"},
            {"availability", "Availability", "Availability"}, {"nobgm", null, "nobgm"},
            {"blackinclusion", null, "InclusionBlackInclusion"}, {"centerinclusion", null, "InclusionCentral"},
            {"milky", null, "InclusionMilky"}, {"eyeclean", null, "InclusionEyeClean"}, {"shade", null, "InclusionShade"},
            {"treatment", null, "InclusionTreatment"}, {"keytosymbol", null, "InclusionKeyToSymbol"},
            {"culetsize", null, "InclusionCuletSize"}, {"culetcondition", null, "InclusionCuletCondition"},
            {"girdlethickthin", null, "InclusionGirdle"}, {"girdlecondition", null, "InclusionGirdleCondition"}};
    /** List filters: form field -> diamond field. */
    static final String[][] LISTS = {{"shape", "shape"}, {"color", "color"}, {"clarity", "clarity"}, {"cut", "cut"},
            {"polish", "polish"}, {"symmetry", "symm"}, {"Fluorescence", "fluo"}, {"flue_color", "fluo_color"}, {"Lab", "lab"},
            {"fancycolor", "fancycolor"}, {"fancyintensity", "fancyintensity"}, {"fancyovertone", "fancyovertone"},
            {"company_membercode", "owner"}, {"certificateno", "cer_no"}, {"blackinclusion", "black"}, {"centerinclusion", "central"},
            {"milky", "milky"}, {"eyeclean", "eyeclean"}, {"shade", "shade"}, {"treatment", "treatment"}, {"keytosymbol", "keysymbol"},
            {"culetsize", "culet"}, {"culetcondition", "culetcond"}, {"girdlethickthin", "girdle"}, {"girdlecondition", "girdlecond"}};
    /** Slider ranges (0-100, the whole bar = no filter): form field -> diamond field ("msrment k": k-th measure). */
    static final String[][] RANGES = {{"table", "DTable"}, {"depth", "height"}, {"crwangle", "crown"}, {"pav_angle", "pavilion"},
            {"girdle", "gir_per"}, {"mlengh", "msrment 0"}, {"mwidth", "msrment 1"}, {"mdepth", "msrment 2"}};
    /** Yes/no filters: form field -> diamond flag. */
    static final String[][] FLAGS = {{"ispair", "pair"}, {"withimage", "image"}, {"withvideo", "video"}};

    static void register() {
        StubServer.route("certifiedSearch", SESSION, Certified::search);
        StubServer.route("getfairmasterdata", SESSION, Certified::savedSearches);
        StubServer.route("deletesavedsearch", SESSION, Certified::deleteSavedSearch);
    }

    /** The bounds of "from-to" (a missing bound is open, one value is both), or null for "" or a whole slider bar. */
    static double[] range(String text, boolean slider) {
        if (text.isEmpty()) {
            return null;
        }
        String[] p = text.split("-", 2);
        double lo = p[0].isBlank() ? -Double.MAX_VALUE : Double.parseDouble(p[0].trim());
        double hi = p.length == 1 ? lo : p[1].isBlank() ? Double.MAX_VALUE : Double.parseDouble(p[1].trim());
        return slider && lo <= 0 && hi >= 100 ? null : new double[]{lo, hi};
    }

    static boolean in(double[] r, double v) {
        return r == null || v >= r[0] && v <= r[1];
    }

    static boolean slider(String field) {
        return field.equals("discount") || Arrays.stream(RANGES).anyMatch(r -> r[0].equals(field));
    }

    static double num(JsonObject dia, String field) {
        if (!field.startsWith("msrment ")) {
            return d(dia, field);
        }
        String[] m = s(dia, "msrment").split("x");
        int k = field.charAt(8) - '0';
        return k < m.length && !m[k].isBlank() ? Double.parseDouble(m[k]) : 0;
    }

    /** Whether the stone passes every filter of the search form (an empty one passes all). */
    static boolean matches(Call c, JsonObject dia) {
        boolean fancy = BuyerLists.fancy(dia);
        if (fancy ? c.p("colortype").equals("1") : c.p("colortype").equals("2")) {
            return false;
        }
        for (String[] f : LISTS) {
            List<String> want = BuyerLists.codes(c.p(f[0]));
            boolean other = fancy ? f[0].equals("color") : f[0].startsWith("fancy");
            if (!other && !want.isEmpty() && want.stream().noneMatch(v -> v.equalsIgnoreCase(s(dia, f[1])))) {
                return false;
            }
        }
        List<String> sizes = BuyerLists.codes(c.p("size"));
        List<String> countries = BuyerLists.codes(c.p("countryid"));
        List<String> stones = BuyerLists.codes(c.p("diamondid"));
        if (!sizes.isEmpty() && sizes.stream().noneMatch(v -> in(range(v, false), d(dia, "Crt")))
                || !countries.isEmpty() && !countries.contains(s(c.store.company(i(dia, "owner")), "cntryid"))
                || !stones.isEmpty() && stones.stream().noneMatch(v -> v.equalsIgnoreCase(s(dia, "CRef_No")) || v.equals(s(dia, "dimid")))) {
            return false;
        }
        for (String[] r : RANGES) {
            if (!in(range(c.p(r[0]), true), num(dia, r[1]))) {
                return false;
            }
        }
        for (String[] f : FLAGS) {
            if (c.p(f[0]).equals("1") && !b(dia, f[1])) {
                return false;
            }
        }
        double disc = d(dia, "disc");
        String type = c.p("discounttype");
        String price = c.p("pricepercrt");
        return in(range(c.p("discount"), true), type.equals("1") ? disc : type.equals("2") ? -disc : Math.abs(disc))
                && in(range(price.contains("-") ? price : price.isEmpty() ? "" : price + "-", false), d(dia, "rap") * (1 + disc / 100))
                && (!c.p("availability").equals("A") || s(dia, "avail").equals("A"))
                && (c.p("nobgm").isEmpty() || !b(dia, "bgm"));
    }

    /** The form's value of a field, or "" when it filters nothing ("", "0", "''" or a whole slider bar). */
    static String kept(Call c, String field) {
        String v = c.p(field);
        return v.equals("0") || v.equals("''") || slider(field) && range(v, true) == null ? "" : v;
    }

    /** Whole numbers as the form's sliders show them: "10.0" -> "10". */
    static String whole(String v) {
        return v.isBlank() ? "0" : String.valueOf(Math.round(Double.parseDouble(v.trim())));
    }

    /** The search as a saved search's srchquery: "Key=v1,v2;..." in the keys the search form restores. */
    static String query(Call c) {
        List<String> parts = new ArrayList<>();
        for (String[] f : FIELDS) {
            String v = kept(c, f[0]).replace("'", "");
            if (f[1] == null || v.isEmpty()) {
                continue;
            }
            if (f[0].equals("pricepercrt") || slider(f[0])) {
                String[] p = (v.contains("-") ? v : v + "-").split("-", 2);
                v = whole(p[0]) + "-" + whole(p[1]);
            } else if (f[0].startsWith("is") || f[0].startsWith("with")) {
                v = "True";
            }
            parts.add(f[1] + "=" + v);
        }
        return String.join(";", parts);
    }

    /**
     * membercode, the search form's fields, pageno, toprecord, onlycount, saveandsearch with
     * savesearchid/savesearchname, isexceldownload -> StoneCount (onlycount=1) or SearchResult,
     * with an Excel sheet of all the stones found on a download. A general member gets counts only.
     */
    static JsonObject search(Call c) {
        Store st = c.store;
        List<JsonObject> found = st.where("diamonds", dia -> matches(c, dia));
        if (c.p("onlycount").equals("1")) {
            return o("St", 1, "Msg", "", "Data", found.size());
        }
        if (i(c.user, "Pack_ID") == 6) {
            return o("St", 4, "Msg", "Please upgrade your package to see the stones.");
        }
        boolean download = c.p("isexceldownload").equals("true");
        int user = i(c.user, "User_ID");
        if (c.n("pageno") == 1 && !download) {
            if (c.n("saveandsearch") == 1) {
                JsonObject saved = st.where("savedsearches", r -> i(r, "srchid") == c.n("savesearchid") && i(r, "userid") == user)
                        .stream().findFirst().orElse(null);
                if (saved != null) {
                    saved.addProperty("srchquery", query(c));
                } else if (c.p("savesearchname").isEmpty()) {
                    return o("St", 0, "Msg", "Give the search a name.");
                } else {
                    st.t("savedsearches").add(o("srchid", st.nextId("savedsearches", "srchid"), "userid", user,
                            "srchname", c.p("savesearchname"), "srchquery", query(c), "Created_Date", LocalDate.now().toString()));
                }
            }
            String text = Arrays.stream(FIELDS).filter(f -> !kept(c, f[0]).isEmpty())
                    .map(f -> f[2] + "=" + c.p(f[0])).collect(Collectors.joining(";"));
            st.t("recentsearches").removeIf(r -> i(r, "userid") == user && s(r, "searchstring").equals(text));
            st.t("recentsearches").add(o("id", st.nextId("recentsearches", "id"), "userid", user, "searchstring", text));
        }
        List<JsonObject> rows = found.stream().map(dia -> BuyerLists.row(c, dia, "")).collect(Collectors.toList());
        int fancy = (int) found.stream().filter(BuyerLists::fancy).count();
        JsonObject reply = o("St", 1, "Msg", "", "stonecount", rows.size(), "Certifycount", rows.size() - fancy,
                "Fancycount", fancy, "ExcelFilePath", "", "Data", BuyerLists.page(c, rows));
        if (download) {
            StringBuilder sheet = new StringBuilder("Stone No,Shape,Carat,Color,Clarity,Cut,Polish,Symm,Fluo,Lab,Certificate,Rap,Disc,Price/Crt,Total,Company\n");
            for (JsonObject r : rows) {
                sheet.append(List.of("CRef_No", "shape", "Crt", "color", "clarity", "cut", "polish", "symm", "fluo", "lab", "cer_no",
                        "rappercrt", "disc", "pricepercrt", "totprice", "cname").stream().map(k -> s(r, k)).collect(Collectors.joining(","))).append('\n');
            }
            String name = "search-" + user + ".xls";
            st.files.put(name, sheet.toString().getBytes(StandardCharsets.UTF_8));
            reply.addProperty("ExcelFilePath", c.url("files/" + name));
        }
        return reply;
    }

    /** membercode, type -> CertifiedSavedSearch: the caller's saved searches, newest first. */
    static JsonObject savedSearches(Call c) {
        List<JsonObject> rows = c.store.where("savedsearches", r -> i(r, "userid") == i(c.user, "User_ID")).stream()
                .sorted((a, z) -> i(z, "srchid") - i(a, "srchid"))
                .map(r -> o("srchid", i(r, "srchid"), "srchquery", s(r, "srchquery"), "srchname", s(r, "srchname"),
                        "Created_Date", s(r, "Created_Date")))
                .collect(Collectors.toList());
        return o("St", 1, "Msg", "", "data", rows);
    }

    /** membercode, searchid, type -> Response; deletes one of the caller's saved searches. */
    static JsonObject deleteSavedSearch(Call c) {
        boolean gone = c.store.t("savedsearches").removeIf(r -> i(r, "srchid") == c.n("searchid") && i(r, "userid") == i(c.user, "User_ID"));
        return gone ? o("St", 1, "Msg", "Saved search deleted.") : o("St", 0, "Msg", "No such saved search.");
    }
}
