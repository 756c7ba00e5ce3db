package kd.tmc.tm.common;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.tmc.fbp.common.enums.ProductTypeEnum;

/**
 * Stores the data the tests read, through the host's save helper.
 */
public final class Fixture {

    private Fixture() {
    }

    /** A new unsaved object of the entity, with the given names and values. */
    public static DynamicObject object(String entity, Object... namesAndValues) {
        DynamicObject obj = new DynamicObject(EntityMetadataCache.getDataEntityType(entity));
        for (int i = 0; i < namesAndValues.length; i += 2) {
            obj.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return obj;
    }

    /** A new object of the entity, with the given names and values, saved. */
    public static DynamicObject stored(String entity, Object... namesAndValues) {
        return save(object(entity, namesAndValues));
    }

    public static DynamicObject save(DynamicObject obj) {
        SaveServiceHelper.save(new DynamicObject[]{obj});
        return obj;
    }

    public static DynamicObject reload(DynamicObject obj) {
        return BusinessDataServiceHelper.loadSingle(obj.getPkValue(), obj.getDataEntityType().getName());
    }

    public static DynamicObject currency(String number) {
        return stored("bd_currency", "number", number, "amtprecision", 2);
    }

    /** The stored product type of the enum: its id and number are the enum's id and value. */
    public static DynamicObject productType(ProductTypeEnum type) {
        DynamicObject stored = BusinessDataServiceHelper.loadSingle(Long.valueOf(type.getId()), "bd_producttype");
        return stored != null ? stored : stored("bd_producttype", "id", Long.valueOf(type.getId()), "number", type.getValue());
    }

    /** A stored calendar listing these holidays, added as a row of the bill's calendar collection. */
    public static DynamicObject calendar(DynamicObject bill, String collection, Date... holidays) {
        DynamicObject calendar = object("bd_workcalendar");
        for (Date holiday : holidays) {
            calendar.getDynamicObjectCollection("entryentity").addNew().set("date", holiday);
        }
        bill.getDynamicObjectCollection(collection).addNew().set("fbasedataid", save(calendar));
        return calendar;
    }

    /** A stored quote source with rows of fxquote, quote date, buy, sell and middle price. */
    public static DynamicObject quoteSource(Object[]... rows) {
        DynamicObject source = object("md_forexquote", "issuetime", date("2026-03-02"));
        for (Object[] row : rows) {
            DynamicObject r = source.getDynamicObjectCollection("entryentity").addNew();
            r.set("fxquote", row[0]);
            r.set("quotedate", row[1]);
            r.set("buyprice", row[2]);
            r.set("sellprice", row[3]);
            r.set("middleprice", row[4]);
        }
        return save(source);
    }

    /** A stored price rule referring to the quote source. */
    public static DynamicObject priceRule(DynamicObject quoteSource) {
        return stored("md_pricerule", "forexquote", quoteSource);
    }

    public static Date date(String yyyyMMdd) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static BigDecimal dec(String value) {
        return new BigDecimal(value);
    }
}
