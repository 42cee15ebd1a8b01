/*
 * Holds the result of binding one JSON object with Gson. Each top-level key, such as "_Shape" or
 * "_LooseSieves", is an array that becomes a List of a matching nested record type, and each
 * nested type maps the keys of one array element onto typed fields. Gson reads and writes the
 * fields directly by reflection, so the @SerializedName strings decide which JSON keys match, not
 * the Java field or accessor names. No method here parses, validates, sorts or deduplicates. The
 * getters and setters only expose what Gson stored, so callers must handle null lists and default
 * values themselves, and no call order is required.
 */
package com.talvavel.dirghdiamond.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonReadFromTxt {

    /**
     * Bound to the "_Shape" array. Gson builds each element as a Shape and keeps the array order,
     * so index 0 is the first element in the input. A JSON null for this key also leaves the field
     * null.
     */
    @SerializedName("_Shape")
    @Expose
    private List<Shape> shape = null;
    @SerializedName("_Color")
    @Expose
    private List<Color> color = null;
    @SerializedName("_Clarity")
    @Expose
    private List<Clarity> clarity = null;
    @SerializedName("_Cut")
    @Expose
    private List<Cut> cut = null;
    @SerializedName("_Polish")
    @Expose
    private List<Polish> polish = null;
    @SerializedName("_Symm")
    @Expose
    private List<Symm> symm = null;
    @SerializedName("_Fluo")
    @Expose
    private List<Fluo> fluo = null;
    @SerializedName("_Lab")
    @Expose
    private List<Lab> lab = null;
    @SerializedName("_FluoColor")
    @Expose
    private List<FluoColor> fluoColor = null;
    @SerializedName("_FancyColor")
    @Expose
    private List<FancyColor> fancyColor = null;
    @SerializedName("_FancyOvertone")
    @Expose
    private List<FancyOvertone> fancyOvertone = null;
    @SerializedName("_FancyIntensity")
    @Expose
    private List<FancyIntensity> fancyIntensity = null;
    @SerializedName("_Inclusion")
    @Expose
    private List<Inclusion> inclusion = null;
    @SerializedName("_Milky")
    @Expose
    private List<Milky> milky = null;
    @SerializedName("_EyeClean")
    @Expose
    private List<EyeClean> eyeClean = null;
    @SerializedName("_CuletSize")
    @Expose
    private List<CuletSize> culetSize = null;
    /**
     * The key is "_CuleCondition" exactly as written. Changing this string changes which input key
     * fills the list, while renaming the field or its accessors has no effect on parsing.
     */
    @SerializedName("_CuleCondition")
    @Expose
    private List<CuleCondition> culeCondition = null;
    /**
     * "_Girdle" and "_GirdleCondition" feed two different record types with different keys.
     * Swapping these annotation strings would make Gson build each element as the other type and
     * leave most of its fields at defaults.
     */
    @SerializedName("_GirdleCondition")
    @Expose
    private List<GirdleCondition> girdleCondition = null;
    @SerializedName("_Shade")
    @Expose
    private List<Shade> shade = null;
    @SerializedName("_Girdle")
    @Expose
    private List<Girdle> girdle = null;
    /**
     * The three "_Loose..." lists hold elements whose inner keys are lower-case snake names, such
     * as "clarity_id" and "color_code", unlike the capitalised keys of the lists above.
     */
    @SerializedName("_LooseClarity")
    @Expose
    private List<LooseClarity> looseClarity = null;
    @SerializedName("_LooseWhiteColor")
    @Expose
    private List<LooseWhiteColor> looseWhiteColor = null;
    @SerializedName("_LooseFancyColor")
    @Expose
    private List<LooseFancyColor> looseFancyColor = null;
    /**
     * Filled from "_LooseSieves", but its elements are LooseSiefe objects. Gson takes the element
     * type from the generic List<LooseSiefe> declaration through reflection, so changing the type
     * argument changes how each element is built.
     */
    @SerializedName("_LooseSieves")
    @Expose
    private List<LooseSiefe> looseSieves = null;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes what
     * every later getShape() call sees. The result is null when the input had no "_Shape" key, and
     * every list getter in this class behaves the same way.
     */
    public List<Shape> getShape() {
        return shape;
    }

    /**
     * Stores the caller's list reference as is, with no copy or null check. Passing null clears
     * the field, and by default Gson then omits the "_Shape" key when this object is serialized,
     * because null fields are dropped unless serializeNulls is set.
     */
    public void setShape(List<Shape> shape) {
        this.shape = shape;
    }

    public List<Color> getColor() {
        return color;
    }

    public void setColor(List<Color> color) {
        this.color = color;
    }

    public List<Clarity> getClarity() {
        return clarity;
    }

    public void setClarity(List<Clarity> clarity) {
        this.clarity = clarity;
    }

    public List<Cut> getCut() {
        return cut;
    }

    public void setCut(List<Cut> cut) {
        this.cut = cut;
    }

    public List<Polish> getPolish() {
        return polish;
    }

    public void setPolish(List<Polish> polish) {
        this.polish = polish;
    }

    public List<Symm> getSymm() {
        return symm;
    }

    public void setSymm(List<Symm> symm) {
        this.symm = symm;
    }

    public List<Fluo> getFluo() {
        return fluo;
    }

    public void setFluo(List<Fluo> fluo) {
        this.fluo = fluo;
    }

    public List<Lab> getLab() {
        return lab;
    }

    public void setLab(List<Lab> lab) {
        this.lab = lab;
    }

    public List<FluoColor> getFluoColor() {
        return fluoColor;
    }

    public void setFluoColor(List<FluoColor> fluoColor) {
        this.fluoColor = fluoColor;
    }

    public List<FancyColor> getFancyColor() {
        return fancyColor;
    }

    public void setFancyColor(List<FancyColor> fancyColor) {
        this.fancyColor = fancyColor;
    }

    public List<FancyOvertone> getFancyOvertone() {
        return fancyOvertone;
    }

    public void setFancyOvertone(List<FancyOvertone> fancyOvertone) {
        this.fancyOvertone = fancyOvertone;
    }

    public List<FancyIntensity> getFancyIntensity() {
        return fancyIntensity;
    }

    public void setFancyIntensity(List<FancyIntensity> fancyIntensity) {
        this.fancyIntensity = fancyIntensity;
    }

    public List<Inclusion> getInclusion() {
        return inclusion;
    }

    public void setInclusion(List<Inclusion> inclusion) {
        this.inclusion = inclusion;
    }

    public List<Milky> getMilky() {
        return milky;
    }

    public void setMilky(List<Milky> milky) {
        this.milky = milky;
    }

    public List<EyeClean> getEyeClean() {
        return eyeClean;
    }

    public void setEyeClean(List<EyeClean> eyeClean) {
        this.eyeClean = eyeClean;
    }

    public List<CuletSize> getCuletSize() {
        return culetSize;
    }

    public void setCuletSize(List<CuletSize> culetSize) {
        this.culetSize = culetSize;
    }

    public List<CuleCondition> getCuleCondition() {
        return culeCondition;
    }

    public void setCuleCondition(List<CuleCondition> culeCondition) {
        this.culeCondition = culeCondition;
    }

    public List<GirdleCondition> getGirdleCondition() {
        return girdleCondition;
    }

    public void setGirdleCondition(List<GirdleCondition> girdleCondition) {
        this.girdleCondition = girdleCondition;
    }

    public List<Shade> getShade() {
        return shade;
    }

    public void setShade(List<Shade> shade) {
        this.shade = shade;
    }

    public List<Girdle> getGirdle() {
        return girdle;
    }

    public void setGirdle(List<Girdle> girdle) {
        this.girdle = girdle;
    }

    public List<LooseClarity> getLooseClarity() {
        return looseClarity;
    }

    public void setLooseClarity(List<LooseClarity> looseClarity) {
        this.looseClarity = looseClarity;
    }

    public List<LooseWhiteColor> getLooseWhiteColor() {
        return looseWhiteColor;
    }

    public void setLooseWhiteColor(List<LooseWhiteColor> looseWhiteColor) {
        this.looseWhiteColor = looseWhiteColor;
    }

    public List<LooseFancyColor> getLooseFancyColor() {
        return looseFancyColor;
    }

    public void setLooseFancyColor(List<LooseFancyColor> looseFancyColor) {
        this.looseFancyColor = looseFancyColor;
    }

    /**
     * Returns null, not an empty list, when "_LooseSieves" was absent. A caller that loops over
     * the result without a null check throws NullPointerException in that case.
     */
    public List<LooseSiefe> getLooseSieves() {
        return looseSieves;
    }

    public void setLooseSieves(List<LooseSiefe> looseSieves) {
        this.looseSieves = looseSieves;
    }

    /**
     * One element of the "_Symm" array. Unlike most record types here it has no "auto_id" key, so
     * it maps only a code, name, sequence number, flag, remark and search text. Because it is a
     * non-static inner class, Java code that creates one needs an enclosing instance, written
     * outer.new Symm().
     */
    public class Symm {

        @SerializedName("Symmetry_Code")
        @Expose
        private String symmetryCode;
        @SerializedName("Symmetry_Name")
        @Expose
        private String symmetryName;
        /**
         * Stays 0 when "Sequence_No" is missing or null, because Gson does not assign null to a
         * primitive field. A fractional value such as 2.5 cannot be held in an int, so Gson throws
         * JsonSyntaxException. The list is never reordered by this number.
         */
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        /**
         * Declared as Object, so Gson keeps whatever JSON type arrives. A string becomes String, a
         * number becomes Double, true or false becomes Boolean, an object becomes a map and null
         * stays null. Check the runtime type before casting, since casting a numeric remark to
         * String throws ClassCastException.
         */
        @SerializedName("Remark")
        @Expose
        private Object remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public String getSymmetryCode() {
            return symmetryCode;
        }

        public void setSymmetryCode(String symmetryCode) {
            this.symmetryCode = symmetryCode;
        }

        public String getSymmetryName() {
            return symmetryName;
        }

        public void setSymmetryName(String symmetryName) {
            this.symmetryName = symmetryName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        /**
         * Boolean accessors in this file add the "is" prefix to the field name, which gives
         * isIsActive(). Gson ignores accessors, so this name plays no part in parsing, but
         * JavaBean-based tools would see a property called isActive.
         */
        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_Shape". Besides the code, name and sequence fields shared with most records
     * here, it carries an image value and the pair Is_Other and OtherShape. Nothing in this class
     * links the flag to the text, so callers decide how OtherShape is used for either flag value.
     */
    public class Shape {

        /**
         * Bound to "auto_id" and left at 0 when that key is absent, which this field alone cannot
         * tell apart from a real id of 0.
         */
        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Shape_Code")
        @Expose
        private String shapeCode;
        @SerializedName("Shape_Name")
        @Expose
        private String shapeName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        /**
         * Typed as String here, unlike the Object remark in Symm, so Gson converts a JSON number
         * or boolean to its text; for example, 7 becomes "7". A JSON object or array under this
         * key makes Gson throw JsonSyntaxException.
         */
        @SerializedName("Remark")
        @Expose
        private String remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        /**
         * Object-typed, so the runtime class follows the JSON value: a JSON string arrives as
         * String, a number as Double and null as null. Test with instanceof before use.
         */
        @SerializedName("Shape_Image")
        @Expose
        private Object shapeImage;
        /**
         * Stays false when "Is_Other" is missing. A JSON string here is read with
         * Boolean.parseBoolean, so only a case-insensitive "true" gives true.
         */
        @SerializedName("Is_Other")
        @Expose
        private boolean isOther;
        @SerializedName("OtherShape")
        @Expose
        private String otherShape;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getShapeCode() {
            return shapeCode;
        }

        public void setShapeCode(String shapeCode) {
            this.shapeCode = shapeCode;
        }

        public String getShapeName() {
            return shapeName;
        }

        public void setShapeName(String shapeName) {
            this.shapeName = shapeName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public Object getShapeImage() {
            return shapeImage;
        }

        public void setShapeImage(Object shapeImage) {
            this.shapeImage = shapeImage;
        }

        public boolean isIsOther() {
            return isOther;
        }

        public void setIsOther(boolean isOther) {
            this.isOther = isOther;
        }

        public String getOtherShape() {
            return otherShape;
        }

        public void setOtherShape(String otherShape) {
            this.otherShape = otherShape;
        }

    }

    /**
     * One element of "_Shade". It uses the second key style found in this file: "ID", "Code",
     * "Name", "IsActive" with no underscore and the plural "Remarks", while "Sequence_No" keeps
     * its underscore. Keys are case-sensitive, so input that uses "Is_Active" would leave isActive
     * false here.
     */
    public class Shade {

        /**
         * Bound to the upper-case key "ID". The field name plays no part in matching.
         */
        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("IsActive")
        @Expose
        private boolean isActive;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_Polish" in the first key style: "auto_id", "Polish_Code", "Polish_Name",
     * "Sequence_No", "Is_Active", "Remark" and "SearchParam". Its remark is Object, so the
     * runtime-type checks described for Symm apply before any cast.
     */
    public class Polish {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Polish_Code")
        @Expose
        private String polishCode;
        @SerializedName("Polish_Name")
        @Expose
        private String polishName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private Object remark;
        /**
         * Holds "SearchParam" exactly as received, with no trimming or case change, so any
         * matching against it sees the raw value.
         */
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getPolishCode() {
            return polishCode;
        }

        public void setPolishCode(String polishCode) {
            this.polishCode = polishCode;
        }

        public String getPolishName() {
            return polishName;
        }

        public void setPolishName(String polishName) {
            this.polishName = polishName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_Milky", with the same keys and Java types as Shade. The two are still
     * distinct classes, so a List<Shade> cannot be passed to setMilky without first copying its
     * contents into Milky objects.
     */
    public class Milky {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("IsActive")
        @Expose
        private boolean isActive;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_LooseWhiteColor", using lower-case snake keys. It has no active flag,
     * sequence number, remark or search field, so every element in the array is kept whatever its
     * state, and array order is the only ordering available.
     */
    public class LooseWhiteColor {

        @SerializedName("color_id")
        @Expose
        private int colorId;
        @SerializedName("color_code")
        @Expose
        private String colorCode;
        @SerializedName("color_name")
        @Expose
        private String colorName;
        /**
         * Raw text from "color_type"; nothing here restricts its values. LooseFancyColor maps the
         * same key, so the white and fancy lists are told apart only by the top-level array an
         * element came from.
         */
        @SerializedName("color_type")
        @Expose
        private String colorType;

        public int getColorId() {
            return colorId;
        }

        public void setColorId(int colorId) {
            this.colorId = colorId;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getColorType() {
            return colorType;
        }

        public void setColorType(String colorType) {
            this.colorType = colorType;
        }

    }

    /**
     * One element of "_LooseSieves". It pairs a numeric range, sieves_from to sieves_to, with a
     * code string for each end and an untyped size. Nothing checks that sievesFrom does not exceed
     * sievesTo, so an element running from 2.0 to 1.5 is kept as given.
     */
    public class LooseSiefe {

        @SerializedName("sieves_id")
        @Expose
        private int sievesId;
        @SerializedName("sieves_code")
        @Expose
        private String sievesCode;
        /**
         * Read as a double, so a JSON integer such as 1 becomes 1.0. A missing or null key leaves
         * 0.0, which looks the same as an explicit lower bound of zero.
         */
        @SerializedName("sieves_from")
        @Expose
        private double sievesFrom;
        @SerializedName("sieves_to")
        @Expose
        private double sievesTo;
        @SerializedName("from_code")
        @Expose
        private String fromCode;
        @SerializedName("to_code")
        @Expose
        private String toCode;
        /**
         * Object-typed: a JSON number arrives as Double (3 becomes 3.0), a string as String and
         * null as null. Code that expects one type must check with instanceof first.
         */
        @SerializedName("size")
        @Expose
        private Object size;

        public int getSievesId() {
            return sievesId;
        }

        public void setSievesId(int sievesId) {
            this.sievesId = sievesId;
        }

        public String getSievesCode() {
            return sievesCode;
        }

        public void setSievesCode(String sievesCode) {
            this.sievesCode = sievesCode;
        }

        public double getSievesFrom() {
            return sievesFrom;
        }

        public void setSievesFrom(double sievesFrom) {
            this.sievesFrom = sievesFrom;
        }

        public double getSievesTo() {
            return sievesTo;
        }

        public void setSievesTo(double sievesTo) {
            this.sievesTo = sievesTo;
        }

        public String getFromCode() {
            return fromCode;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public String getToCode() {
            return toCode;
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        public Object getSize() {
            return size;
        }

        public void setSize(Object size) {
            this.size = size;
        }

    }

    /**
     * Maps the same four keys as LooseWhiteColor, field for field, but is a separate class filled
     * from "_LooseFancyColor". Key changes in one type do not carry over to the other.
     */
    public class LooseFancyColor {

        @SerializedName("color_id")
        @Expose
        private int colorId;
        @SerializedName("color_code")
        @Expose
        private String colorCode;
        @SerializedName("color_name")
        @Expose
        private String colorName;
        @SerializedName("color_type")
        @Expose
        private String colorType;

        public int getColorId() {
            return colorId;
        }

        public void setColorId(int colorId) {
            this.colorId = colorId;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public String getColorType() {
            return colorType;
        }

        public void setColorType(String colorType) {
            this.colorType = colorType;
        }

    }

    /**
     * One element of "_LooseClarity", holding an id, a code and a name. The code key is
     * "clairy_code" while the others read "clarity". The annotation string must match the input
     * exactly, so an element carrying "clarity_code" leaves clairyCode null.
     */
    public class LooseClarity {

        @SerializedName("clarity_id")
        @Expose
        private int clarityId;
        @SerializedName("clairy_code")
        @Expose
        private String clairyCode;
        @SerializedName("clarity_name")
        @Expose
        private String clarityName;

        public int getClarityId() {
            return clarityId;
        }

        public void setClarityId(int clarityId) {
            this.clarityId = clarityId;
        }

        public String getClairyCode() {
            return clairyCode;
        }

        public void setClairyCode(String clairyCode) {
            this.clairyCode = clairyCode;
        }

        public String getClarityName() {
            return clarityName;
        }

        public void setClarityName(String clarityName) {
            this.clarityName = clarityName;
        }

    }

    /**
     * One element of "_Lab" in the first key style. Its Remark is a String, so a numeric remark
     * arrives converted to text, unlike the Object-typed remarks in Polish or Fluo.
     */
    public class Lab {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Lab_Code")
        @Expose
        private String labCode;
        @SerializedName("Lab_Name")
        @Expose
        private String labName;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Remark")
        @Expose
        private String remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getLabCode() {
            return labCode;
        }

        public void setLabCode(String labCode) {
            this.labCode = labCode;
        }

        public String getLabName() {
            return labName;
        }

        public void setLabName(String labName) {
            this.labName = labName;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_Inclusion" in the ID/Code/Name key style. IsActive, Remarks and Sequence_No
     * are all typed Object, so none of them has a primitive default: a missing key leaves null
     * rather than false or 0, and a present value keeps its JSON type.
     */
    public class Inclusion {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        /**
         * A JSON true arrives as Boolean.TRUE, while a JSON string such as "true" stays a String.
         * Code that needs a flag must test for both forms, because a plain cast to Boolean fails
         * on the string.
         */
        @SerializedName("IsActive")
        @Expose
        private Object isActive;
        @SerializedName("Remarks")
        @Expose
        private Object remarks;
        /**
         * Gson's default handling for Object turns every JSON number into a Double. For example,
         * "Sequence_No": 4 makes getSequenceNo() return the Double 4.0. Casting that to Integer
         * throws ClassCastException, while ((Number) value).intValue() yields 4.
         */
        @SerializedName("Sequence_No")
        @Expose
        private Object sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public Object getIsActive() {
            return isActive;
        }

        public void setIsActive(Object isActive) {
            this.isActive = isActive;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getSequenceNo() {
            return sequenceNo;
        }

        /**
         * Accepts any Object, including an Integer. Gson writes such a value out as a number, but
         * reading it back through Gson returns a Double.
         */
        public void setSequenceNo(Object sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_GirdleCondition", mixing two typing choices seen elsewhere. isActive is a
     * primitive boolean that defaults to false, while Remarks and Sequence_No are Object and
     * default to null, so the checks described for Inclusion apply to those two only.
     */
    public class GirdleCondition {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("IsActive")
        @Expose
        private boolean isActive;
        @SerializedName("Remarks")
        @Expose
        private Object remarks;
        @SerializedName("Sequence_No")
        @Expose
        private Object sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(Object sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_Girdle". It maps both "seq_id" and "Sequence_No" into separate int fields,
     * and nothing ties them together, so the two values can differ. It has no active flag or
     * remark; code and value come from lower-case keys, while ID and SearchParam use the
     * capitalised style.
     */
    public class Girdle {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("seq_id")
        @Expose
        private int seqId;
        @SerializedName("girdle_code")
        @Expose
        private String girdleCode;
        /**
         * Kept as text even when the input sends a number. Gson turns a JSON 1.5 into "1.5", so
         * any numeric use requires parsing by the caller.
         */
        @SerializedName("girdle_value")
        @Expose
        private String girdleValue;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public int getSeqId() {
            return seqId;
        }

        public void setSeqId(int seqId) {
            this.seqId = seqId;
        }

        public String getGirdleCode() {
            return girdleCode;
        }

        public void setGirdleCode(String girdleCode) {
            this.girdleCode = girdleCode;
        }

        public String getGirdleValue() {
            return girdleValue;
        }

        public void setGirdleValue(String girdleValue) {
            this.girdleValue = girdleValue;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_FluoColor". Its sequence key is spelled "Sequecence_No", and the field and
     * accessors follow that spelling. An element that uses "Sequence_No" instead leaves
     * sequecenceNo at 0, because keys must match exactly.
     */
    public class FluoColor {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Fluorescence_Color_Code")
        @Expose
        private String fluorescenceColorCode;
        @SerializedName("Fluorescence_Color_Name")
        @Expose
        private String fluorescenceColorName;
        @SerializedName("Sequecence_No")
        @Expose
        private int sequecenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private Object remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getFluorescenceColorCode() {
            return fluorescenceColorCode;
        }

        public void setFluorescenceColorCode(String fluorescenceColorCode) {
            this.fluorescenceColorCode = fluorescenceColorCode;
        }

        public String getFluorescenceColorName() {
            return fluorescenceColorName;
        }

        public void setFluorescenceColorName(String fluorescenceColorName) {
            this.fluorescenceColorName = fluorescenceColorName;
        }

        public int getSequecenceNo() {
            return sequecenceNo;
        }

        public void setSequecenceNo(int sequecenceNo) {
            this.sequecenceNo = sequecenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_Fluo", in the first key style with an Object remark. It shares no code with
     * FluoColor, even though several of their keys match.
     */
    public class Fluo {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Fluorescence_Code")
        @Expose
        private String fluorescenceCode;
        @SerializedName("Fluorescence_Name")
        @Expose
        private String fluorescenceName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private Object remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getFluorescenceCode() {
            return fluorescenceCode;
        }

        public void setFluorescenceCode(String fluorescenceCode) {
            this.fluorescenceCode = fluorescenceCode;
        }

        public String getFluorescenceName() {
            return fluorescenceName;
        }

        public void setFluorescenceName(String fluorescenceName) {
            this.fluorescenceName = fluorescenceName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_FancyOvertone". It is the only record here whose flag key is "Active"
     * rather than "Is_Active" or "IsActive", so an element sent with "Is_Active" would leave
     * active false.
     */
    public class FancyOvertone {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Fancy_Color_Overtone_Code")
        @Expose
        private String fancyColorOvertoneCode;
        @SerializedName("Fancy_Color_Overtone_Name")
        @Expose
        private String fancyColorOvertoneName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Active")
        @Expose
        private boolean active;
        @SerializedName("Remark")
        @Expose
        private String remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getFancyColorOvertoneCode() {
            return fancyColorOvertoneCode;
        }

        public void setFancyColorOvertoneCode(String fancyColorOvertoneCode) {
            this.fancyColorOvertoneCode = fancyColorOvertoneCode;
        }

        public String getFancyColorOvertoneName() {
            return fancyColorOvertoneName;
        }

        public void setFancyColorOvertoneName(String fancyColorOvertoneName) {
            this.fancyColorOvertoneName = fancyColorOvertoneName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        /**
         * Unlike the isIsActive() accessors elsewhere, this follows the field name "active"
         * directly. Code that reads the flag across several record types has to call a different
         * method for this one.
         */
        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_FancyIntensity" with the standard code, name and sequence keys. Its remark
     * is Object, so check the runtime type before use.
     */
    public class FancyIntensity {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Fancy_Color_Intensity_Code")
        @Expose
        private String fancyColorIntensityCode;
        @SerializedName("Fancy_Color_Intensity_Name")
        @Expose
        private String fancyColorIntensityName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private Object remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getFancyColorIntensityCode() {
            return fancyColorIntensityCode;
        }

        public void setFancyColorIntensityCode(String fancyColorIntensityCode) {
            this.fancyColorIntensityCode = fancyColorIntensityCode;
        }

        public String getFancyColorIntensityName() {
            return fancyColorIntensityName;
        }

        public void setFancyColorIntensityName(String fancyColorIntensityName) {
            this.fancyColorIntensityName = fancyColorIntensityName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_FancyColor", with the same layout as FancyIntensity except that Remark is a
     * String, so numeric remarks arrive already converted to text.
     */
    public class FancyColor {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Fancy_Color_Code")
        @Expose
        private String fancyColorCode;
        @SerializedName("Fancy_Color_Name")
        @Expose
        private String fancyColorName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private String remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getFancyColorCode() {
            return fancyColorCode;
        }

        public void setFancyColorCode(String fancyColorCode) {
            this.fancyColorCode = fancyColorCode;
        }

        public String getFancyColorName() {
            return fancyColorName;
        }

        public void setFancyColorName(String fancyColorName) {
            this.fancyColorName = fancyColorName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_EyeClean", with the same keys and types as GirdleCondition: a primitive
     * isActive that defaults to false, and Object Remarks and Sequence_No that default to null and
     * hold a Double for numbers.
     */
    public class EyeClean {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("IsActive")
        @Expose
        private boolean isActive;
        @SerializedName("Remarks")
        @Expose
        private Object remarks;
        @SerializedName("Sequence_No")
        @Expose
        private Object sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemarks() {
            return remarks;
        }

        public void setRemarks(Object remarks) {
            this.remarks = remarks;
        }

        public Object getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(Object sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_Cut" in the first key style. Every field has a concrete type, so a missing
     * value shows up as 0, false or null according to that type rather than as an untyped object.
     */
    public class Cut {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Cut_Code")
        @Expose
        private String cutCode;
        @SerializedName("Cut_Name")
        @Expose
        private String cutName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private String remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getCutCode() {
            return cutCode;
        }

        public void setCutCode(String cutCode) {
            this.cutCode = cutCode;
        }

        public String getCutName() {
            return cutName;
        }

        public void setCutName(String cutName) {
            this.cutName = cutName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

    }

    /**
     * One element of "_CuletSize". Its keys match Shade and Milky, with an int sequenceNo and
     * String remarks, so a missing Sequence_No gives 0 here but null in EyeClean.
     */
    public class CuletSize {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("IsActive")
        @Expose
        private boolean isActive;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_CuleCondition", identical in keys and types to CuletSize. Gson picks this
     * class from the declared List<CuleCondition> element type, not from the contents of each
     * element.
     */
    public class CuleCondition {

        @SerializedName("ID")
        @Expose
        private int iD;
        @SerializedName("Code")
        @Expose
        private String code;
        @SerializedName("Name")
        @Expose
        private String name;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("IsActive")
        @Expose
        private boolean isActive;
        @SerializedName("Remarks")
        @Expose
        private String remarks;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;

        public int getID() {
            return iD;
        }

        public void setID(int iD) {
            this.iD = iD;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

    }

    /**
     * One element of "_Color". It carries an "OtherColor" string but, unlike Shape and Clarity, no
     * "Is_Other" flag, so whether OtherColor applies can only be judged from the string itself,
     * for example by checking it for null.
     */
    public class Color {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Color_Code")
        @Expose
        private String colorCode;
        @SerializedName("Color_Name")
        @Expose
        private String colorName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private String remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("OtherColor")
        @Expose
        private String otherColor;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getColorCode() {
            return colorCode;
        }

        public void setColorCode(String colorCode) {
            this.colorCode = colorCode;
        }

        public String getColorName() {
            return colorName;
        }

        public void setColorName(String colorName) {
            this.colorName = colorName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public String getOtherColor() {
            return otherColor;
        }

        public void setOtherColor(String otherColor) {
            this.otherColor = otherColor;
        }

    }

    /**
     * One element of "_Clarity". Like Shape, it pairs an Is_Other flag with a free-text
     * OtherClarity, and its remark is Object. The flag and the text are read independently, so an
     * element may have isOther false with OtherClarity filled in, or the reverse.
     */
    public class Clarity {

        @SerializedName("auto_id")
        @Expose
        private int autoId;
        @SerializedName("Clarity_Code")
        @Expose
        private String clarityCode;
        @SerializedName("Clarity_Name")
        @Expose
        private String clarityName;
        @SerializedName("Sequence_No")
        @Expose
        private int sequenceNo;
        @SerializedName("Is_Active")
        @Expose
        private boolean isActive;
        @SerializedName("Remark")
        @Expose
        private Object remark;
        @SerializedName("SearchParam")
        @Expose
        private String searchParam;
        @SerializedName("Is_Other")
        @Expose
        private boolean isOther;
        /**
         * Null when "OtherClarity" is absent or null. An empty string in the input stays an empty
         * string, so callers that treat blank as missing need both checks.
         */
        @SerializedName("OtherClarity")
        @Expose
        private String otherClarity;

        public int getAutoId() {
            return autoId;
        }

        public void setAutoId(int autoId) {
            this.autoId = autoId;
        }

        public String getClarityCode() {
            return clarityCode;
        }

        public void setClarityCode(String clarityCode) {
            this.clarityCode = clarityCode;
        }

        public String getClarityName() {
            return clarityName;
        }

        public void setClarityName(String clarityName) {
            this.clarityName = clarityName;
        }

        public int getSequenceNo() {
            return sequenceNo;
        }

        public void setSequenceNo(int sequenceNo) {
            this.sequenceNo = sequenceNo;
        }

        public boolean isIsActive() {
            return isActive;
        }

        public void setIsActive(boolean isActive) {
            this.isActive = isActive;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public String getSearchParam() {
            return searchParam;
        }

        public void setSearchParam(String searchParam) {
            this.searchParam = searchParam;
        }

        public boolean isIsOther() {
            return isOther;
        }

        public void setIsOther(boolean isOther) {
            this.isOther = isOther;
        }

        public String getOtherClarity() {
            return otherClarity;
        }

        public void setOtherClarity(String otherClarity) {
            this.otherClarity = otherClarity;
        }

    }

}
