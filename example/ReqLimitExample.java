/*
 * The example: the host stores two currencies, a forex trading limit and a request note; the
 * library occupies and returns amounts of the limit through ReqLimitHelper.
 */
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.tm.common.helper.ReqLimitHelper;

public class ReqLimitExample {

    public static void main(String[] args) {
        // Each currency is saved before its id is used as a key in amounts() and before it is
        // referenced from the limit rows.
        DynamicObject usd = save(object("bd_currency", "number", "USD", "amtprecision", 2));
        DynamicObject cny = save(object("bd_currency", "number", "CNY", "amtprecision", 2));
        DynamicObject limit = object("tm_reqlimit", "billno", "LIMIT-001");
        // One limit row per currency; each starts with limit 1000000, used 0 and remaining
        // 1000000, so remaining = limit - used holds from the start.
        for (DynamicObject currency : new DynamicObject[]{usd, cny}) {
            DynamicObject row = limit.getDynamicObjectCollection("entryentity").addNew();
            row.set("currency", currency);
            row.set("limitamt", new BigDecimal("1000000"));
            row.set("useamt", BigDecimal.ZERO);
            row.set("remainamt", new BigDecimal("1000000"));
        }
        save(limit);
        DynamicObject note = save(object("tm_reqnote", "billno", "NOTE-001"));

        // Occupies 150000 USD and 980000 CNY in a single call. Every call gets a freshly loaded
        // limit, so it starts from the stored amounts rather than from the object built above.
        ReqLimitHelper.occLimitAmt(note, reload(limit), amounts(usd, "150000", cny, "980000"));
        // Returns 50000 of the USD occupation; the null second pair leaves only USD in the map.
        ReqLimitHelper.returnLimitAmt(note, reload(limit), amounts(usd, "50000", null, null), true);
        print(reload(limit));

        // A further 30000 CNY is more than the 1000000 - 980000 = 20000 CNY left after the first
        // occupation. The example expects a KDBizException here and prints its message instead of
        // ending with a stack trace.
        try {
            ReqLimitHelper.occLimitAmt(note, reload(limit), amounts(cny, "30000", null, null));
        } catch (KDBizException e) {
            System.out.println("Refused: " + e.getMessage());
        }
    }

    private static void print(DynamicObject limit) {
        System.out.println("Limit " + limit.getString("billno"));
        for (DynamicObject row : limit.getDynamicObjectCollection("entryentity")) {
            System.out.println("  " + row.getDynamicObject("currency").getString("number") + " limit " + row.getBigDecimal("limitamt")
                    + " used " + row.getBigDecimal("useamt") + " remaining " + row.getBigDecimal("remainamt"));
        }
        // The null filter loads every stored usage record, not only those of this limit, and
        // prints one line per entry row.
        for (DynamicObject use : BusinessDataServiceHelper.load("tm_reqlimit_use", "*", null)) {
            for (DynamicObject row : use.getDynamicObjectCollection("entryentity")) {
                System.out.println("  use of " + use.getDynamicObject("currency").getString("number") + " by " + row.getString("bill")
                        + ": " + row.getBigDecimal("billuseamt") + " (" + row.getBigDecimal("useamtratio") + "%)");
            }
        }
    }

    /**
     * Builds the currency-id to amount map. The second pair is skipped when c2 is null; the same
     * currency given twice keeps only the second amount, because put overwrites.
     */
    private static Map<Long, BigDecimal> amounts(DynamicObject c1, String a1, DynamicObject c2, String a2) {
        Map<Long, BigDecimal> amounts = new HashMap<>();
        amounts.put(c1.getLong("id"), new BigDecimal(a1));
        if (c2 != null) {
            amounts.put(c2.getLong("id"), new BigDecimal(a2));
        }
        return amounts;
    }

    /**
     * Names and values alternate; an odd count fails on namesAndValues[i + 1], and a name that is
     * not a String fails the cast.
     */
    private static DynamicObject object(String entity, Object... namesAndValues) {
        DynamicObject obj = new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return obj;
    }

    private static DynamicObject save(DynamicObject obj) {
        // Returns the same object, so creating and saving fit in one expression.
        SaveServiceHelper.save(new DynamicObject[]{obj});
        return obj;
    }

    private static DynamicObject reload(DynamicObject obj) {
        // Loads by primary key and entity name, returning a new object with the stored state.
        return BusinessDataServiceHelper.loadSingle(obj.getPkValue(), obj.getDataEntityType().getName());
    }
}
