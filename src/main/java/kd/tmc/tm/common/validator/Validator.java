/*
 * Checks bills or their entry rows for required properties that are empty, and reports them by
 * bill number, either by throwing a KDBizException or by returning the message. Every method first
 * requires the bill, or the object itself, to have the bill-number property, and otherwise does
 * nothing. It then walks the requested properties in argument order and collects the display names
 * of those that are present but empty, up to five per object. The names fill a localized template
 * together with the bill number. The batch variant builds one such line per failing object and
 * throws once at the end.
 */
package kd.tmc.tm.common.validator;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.tmc.fbp.common.util.EmptyUtil;

public class Validator {

    /**
     * The emptiness test runs on the row, but the bill number in the message comes from the parent
     * bill, so the row is never checked when the bill lacks billNoProp.
     */
    public static void validateEntryRowAndThrowException(DynamicObject bill, DynamicObject row,
        String billNoProp, String... validateProps) {
        int maxTipPropsCount = 5;

        if(!bill.containsProperty(billNoProp)) {
            return;
        }

        int nullPropsCount = 0;
        List<String> tipProps = new ArrayList<>(1);

        for (String prop : validateProps) {
            // A property the row does not declare is skipped rather than reported; only declared
            // values that EmptyUtil.isEmpty judges empty count.
            if(row.containsProperty(prop) && EmptyUtil.isEmpty(row.get(prop))) {
                // Uses the property's locale display name when one is set; otherwise the raw
                // property key is shown.
                tipProps.add(row.getDynamicObjectType().getProperty(prop).getDisplayName() != null
                        ? row.getDynamicObjectType().getProperty(prop).getDisplayName().getLocaleValue() : prop);
                nullPropsCount++;
                // The loop stops at the fifth empty property, so if seven listed properties are
                // empty, only the first five in argument order are named.
                if(nullPropsCount == maxTipPropsCount) {
                    break;
                }
            }
        }

        if(tipProps.size() > 0) {
            // %1$s receives the bill-number value and %2$s the comma-joined names; for example,
            // empty properties A and B on bill X give "X" and "A,B".
            String msg = String.format(ResManager.loadKDString("数据异常：单据“%1$s”的“%2$s”为空，请检查。", "Validator_0", "tmc-tm-common"),
                    bill.get(billNoProp), String.join(",", tipProps));
            throw new KDBizException(msg);
        }
    }

    /**
     * Unlike the single-object methods, this one does not stop at the first failing object; it
     * keeps checking and throws one exception covering every failing object it found.
     */
    public static void validateAndThrowException(DynamicObject[] validateObjs, String billNoProp, String... validateProps){
        List<String> tipMsgList = new ArrayList<>(1);
        // At most 100 failing objects are reported, each naming at most five properties.
        int maxTipRows = 100;
        int tipRows = 0;
        int maxTipPropsCount = 5;

        for (DynamicObject obj : validateObjs) {
            // An object without the bill-number property is passed over, neither checked nor
            // counted toward the 100.
            if(!obj.containsProperty(billNoProp)) {
                continue;
            }

            int nullPropsCount = 0;
            List<String> tipProps = new ArrayList<>(1);

            for (String prop : validateProps) {
                if(obj.containsProperty(prop) && EmptyUtil.isEmpty(obj.get(prop))) {
                    tipProps.add(obj.getDynamicObjectType().getProperty(prop).getDisplayName() != null
                            ? obj.getDynamicObjectType().getProperty(prop).getDisplayName().getLocaleValue() : prop);
                    nullPropsCount++;
                    if(nullPropsCount == maxTipPropsCount) {
                        break;
                    }
                }
            }

            if(tipProps.size() > 0) {
                String msg = String.format(ResManager.loadKDString("数据异常：单据“%1$s”的“%2$s”为空，请检查。", "Validator_0", "tmc-tm-common"),
                        obj.get(billNoProp), String.join(",", tipProps));
                tipMsgList.add(msg);
                tipRows++;
                // Once the 100th failing object is recorded, the remaining objects are not
                // examined at all.
                if(tipRows == maxTipRows) {
                    break;
                }
            }

        }

        if(!tipMsgList.isEmpty()){
            // Each failing object contributes one newline-separated line, in array order.
            throw new KDBizException(String.join("\n", tipMsgList));
        }
    }

    /**
     * This has the same logic as the entry-row variant, except that emptiness and the bill number
     * are both read from obj.
     */
    public static void validateAndThrowException(DynamicObject obj, String billNoProp, String... validateProps){
        int maxTipPropsCount = 5;

        if(!obj.containsProperty(billNoProp)) {
            return;
        }

        int nullPropsCount = 0;
        List<String> tipProps = new ArrayList<>(1);

        for (String prop : validateProps) {
            if(obj.containsProperty(prop) && EmptyUtil.isEmpty(obj.get(prop))) {
                tipProps.add(obj.getDynamicObjectType().getProperty(prop).getDisplayName() != null
                        ? obj.getDynamicObjectType().getProperty(prop).getDisplayName().getLocaleValue() : prop);
                nullPropsCount++;
                if(nullPropsCount == maxTipPropsCount) {
                    break;
                }
            }
        }

        if(tipProps.size() > 0) {
            String msg = String.format(ResManager.loadKDString("数据异常：单据“%1$s”的“%2$s”为空，请检查。", "Validator_0", "tmc-tm-common"),
                    obj.get(billNoProp), String.join(",", tipProps));
            throw new KDBizException(msg);
        }
    }

    /**
     * Returns the message instead of throwing it. An empty string means either that nothing was
     * empty or that the bill lacks billNoProp, and the caller cannot tell these apart.
     */
    public static String validateEntryRowAndReturnErrorMsg(DynamicObject bill, DynamicObject row, String billNoProp, String... validateProps){
        int maxTipPropsCount = 5;

        if(!bill.containsProperty(billNoProp)) {
            return "";
        }

        int nullPropsCount = 0;
        List<String> tipProps = new ArrayList<>(1);

        for (String prop : validateProps) {
            if(row.containsProperty(prop) && EmptyUtil.isEmpty(row.get(prop))) {
                tipProps.add(row.getDynamicObjectType().getProperty(prop).getDisplayName() != null
                        ? row.getDynamicObjectType().getProperty(prop).getDisplayName().getLocaleValue() : prop);
                nullPropsCount++;
                if(nullPropsCount == maxTipPropsCount) {
                    break;
                }
            }
        }

        if(tipProps.size() > 0) {
            String msg = String.format(ResManager.loadKDString("数据异常：单据“%1$s”的“%2$s”为空，请检查。", "Validator_0", "tmc-tm-common"),
                    bill.get(billNoProp), String.join(",", tipProps));
            return msg;
        }
        return "";
    }

    /**
     * This is the non-throwing counterpart of the single-object check. An empty string covers both
     * a passing object and one that has no bill-number property.
     */
    public static String validateAndReturnErrorMsg(DynamicObject obj, String billNoProp, String... validateProps){
        int maxTipPropsCount = 5;

        if(!obj.containsProperty(billNoProp)) {
            return "";
        }

        int nullPropsCount = 0;
        List<String> tipProps = new ArrayList<>(1);

        for (String prop : validateProps) {
            if(obj.containsProperty(prop) && EmptyUtil.isEmpty(obj.get(prop))) {
                tipProps.add(obj.getDynamicObjectType().getProperty(prop).getDisplayName() != null
                        ? obj.getDynamicObjectType().getProperty(prop).getDisplayName().getLocaleValue() : prop);
                nullPropsCount++;
                if(nullPropsCount == maxTipPropsCount) {
                    break;
                }
            }
        }

        if(tipProps.size() > 0) {
            String msg = String.format(ResManager.loadKDString("数据异常：单据“%1$s”的“%2$s”为空，请检查。", "Validator_0", "tmc-tm-common"),
                    obj.get(billNoProp), String.join(",", tipProps));
            return msg;
        }
        return "";
    }
}
