/*
 * Models a real-number attribute with an optional value, a units string and optional inclusive
 * lower and upper bounds. setData fills these from key/value pairs. The getters turn them into
 * display text, entry-field text and a prompt for the editing panel. isEntryValid parses typed
 * text and checks it against whichever bounds are set.
 */
package ObdaVia;

import java.util.Vector;

public class RARealAttrib extends RAScalarAttrib{
    private String sUnits = new String();
    /**
     * dValue only means something while bValueSet is true; setData resets both together.
     */
    private double dValue = 0.0;
    private boolean bValueSet = false;
    private double dMinVal = 0.0;
    private double dMaxVal = 0.0;
    /**
     * Each bound applies only while its flag is true. Clearing a bound leaves the old number in
     * dMinVal or dMaxVal, but checkRange and the string getters ignore it.
     */
    private boolean bMinRange = false;
    private boolean bMaxRange = false;

    String getUnits() {return sUnits;}

    String getDisplayValue() {
        if (!isValueSet()) {return new String ("<no value>");}
        // With a value of 2.5 and units "mm" this gives "2.5 mm". Empty units still leave a
        // trailing space.
        return new Double(dValue).toString() + " " + sUnits;
    }

    String valueAsString() {
        String sTemp = new String();
        // Returns an empty string when no value is set. The editing panel compares its trimmed
        // text against this string to detect a change.
        if (bValueSet) {sTemp = dblAsString(dValue);}
        return sTemp;
    }


    RARealAttrib(RAPdl theApp, String sName) {
        super(theApp, sName);
    }

    String getInstruction() {
        String sInst = new String();
        // The prompt matches whichever bounds are active, for example "between 0.0 and 10.0" when
        // both are set.
        if (bMinRange && bMaxRange) {
            sInst = "Please enter a number between " + new Double(dMinVal).toString() +
                " and " + new Double(dMaxVal).toString();
        }
        else if (bMinRange) {
            sInst = "Please enter a number greater than or equal to " +
                new Double(dMinVal).toString();
        }
        else if (bMaxRange) {
            sInst = "Please enter a number less than or equal to " +
                new Double(dMaxVal).toString();
        }
        else {
            sInst = "Please enter a valid number";
        }
        return sInst;
    }

    boolean checkRange(double dVal) {
        boolean bGood = true;
        // Both bounds are inclusive. With min 0 and max 10, the value 10.0 passes and 10.5 fails;
        // with no flags set, every number passes.
        if (bMinRange && dVal < dMinVal) {bGood = false;}
        if (bMaxRange && dVal > dMaxVal) {bGood = false;}
        return bGood;
    }

    void setData(Vector vDefPairs) {
        int nSize = vDefPairs.size();
        for (int i = 0; i < nSize; i ++) {
            // Each element must be a KeyValPair, otherwise the cast throws. Later pairs with the
            // same key overwrite earlier ones.
            RAStateExchange.KeyValPair kv = (RAStateExchange.KeyValPair)vDefPairs.elementAt(i);
            if (kv.sKey.compareTo(RAConst.dspTxt) == 0) {setDisplayText(kv.sValue);}
            else if (kv.sKey.compareTo(RAConst.units) == 0) {sUnits = kv.sValue;}
            else if (kv.sKey.compareTo(RAConst.value) == 0) {
                if (kv.bPairHasValue) {
                    // The Double constructor throws NumberFormatException on non-numeric text.
                    // Nothing here catches it, so pairs already applied stay applied.
                    dValue = new Double(kv.sValue).doubleValue();
                    bValueSet = true;
                }
                else {
                    dValue = 0.0;
                    bValueSet = false;
                }
            }
            else if (kv.sKey.compareTo(RAConst.minValue) == 0) {
                if (kv.bPairHasValue) {
                    dMinVal = new Double(kv.sValue).doubleValue();
                    bMinRange = true;
                }
                else {bMinRange = false;}
            }
            else if (kv.sKey.compareTo(RAConst.maxValue) == 0) {
                if (kv.bPairHasValue) {
                    dMaxVal = new Double(kv.sValue).doubleValue();
                    bMaxRange = true;
                }
                else {bMaxRange = false;}
            }
            else if (kv.sKey.compareTo(RAConst.UIStyle) == 0) {
                // UI style is ignored for real attributes
            }
            else if (kv.sKey.compareTo(RAConst.RO) == 0) {
                // Any value other than RAConst.y turns read-only off.
                if (kv.sValue.compareTo(RAConst.y) == 0) {bReadOnly = true;}
                else {bReadOnly = false;}
            }
            else if (kv.sKey.compareTo(RAConst.visible) == 0) {
                if (kv.sValue.compareTo(RAConst.y) == 0) {setVisibleFlag(true);}
                else {setVisibleFlag(false);}
            }
            else {
                // Unknown keys are only printed; processing continues with the next pair.
                System.out.println("RealAttrib unrecognized: " + kv.toString());
            }
        }
    }

    boolean isEntryValid(String str) {
        try {
            // A parse failure lands in the catch below and yields false, so text that isn't a
            // number is never accepted.
            double dVal = new Double(str).doubleValue();
            return checkRange(dVal);
        }
        catch (Exception e) {return false;}
    }

    /**
     * Empty string when no lower bound is set; maxAsString below does the same for the upper
     * bound.
     */
    String minAsString() {
        String sTemp = new String();
        if (bMinRange) {sTemp = dblAsString(dMinVal);}
        return sTemp;
    }

    boolean isValueSet() {return bValueSet;}

    String maxAsString() {
        String sTemp = new String();
        if (bMaxRange) {sTemp = dblAsString(dMaxVal);}
        return sTemp;
    }

    String dblAsString(double d) {
        return new Double(d).toString();
    }

}
