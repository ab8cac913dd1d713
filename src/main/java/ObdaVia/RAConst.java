/*
 * Public static strings naming the keys and values in RAStateExchange key/value pairs, read by the
 * setData methods of the configuration, enum and attribute classes. They are not final, so an
 * assignment anywhere changes them for every reader.
 */
package ObdaVia;

public class RAConst extends Object {
    public static String progGrp =   "PG";
    
    /**
     * Configuration-level keys read by RAConfiguration.setData.
     */
    public static String CID =   "CID";
    
    public static String state = "state";
    public static String status = "status";
    public static String message = "message";
    
    public static String PID = "PID";
    public static String dspTxt = "dspText";
    public static String UIStyle = "UIStyle";
    public static String photo = "Photo";
    public static String price = "ListPrice";
    
    /**
     * Values of the state key; only complete makes isComplete true.
     */
    public static String complete = "complete";
    public static String incomplete = "incomplete";
    public static String unstable = "unstable";
    public static String conflict = "conflict";
    
    /**
     * Values of the status key that reportProblems checks.
     */
    public static String badCID = "badCID";
    public static String badReq = "badReq";
    public static String success = "success";
    public static String immutableViolation = "immutableViolation";
    public static String failed = "failed";
    
    /**
     * Values of the UIStyle key; only selectMultiple turns on multi-select.
     */
    public static String selectSingle = "selectSingle";
    public static String selectMulti = "selectMultiple";
    public static String editReal = "editReal";
    public static String editInteger = "editInteger";
    public static String editString = "editString";
       
    /**
     * Attribute keys: the first four carry comma-separated lists of enum names; hideD and vi are
     * y/n flags.
     */
    public static String allow = "allow";
    public static String select = "select";
    public static String immut = "immut";
    public static String hideD = "hideD";
    public static String visible = "vi";
    public static String reqOneOf = "reqOneOf";
    
    /**
     * Per-enum keys read by RAEnum.setData.
     */
    public static String PIDCode = "PIDCode";
    public static String cfg = "cfg";
    public static String cc = "cc";
    public static String qAble = "qAble";
    public static String qty = "qty";
    
    /**
     * Flag values; a flag is true only on an exact y.
     */
    public static String y = "y";
    public static String n = "n";
    
    public static String units = "units";
    public static String RO = "RO";
    
    public static String minValue = "minVal";
    public static String maxValue = "maxVal";
    public static String value = "val";
    
    public static String tipText = "tipText";
    public static String tipPic = "tipPic";
    
    /**
     * Marker appended after a space to an enum's display text when the enum is required-one-of.
     */
    public static String reqOneIndicator = "\u2021";
}
