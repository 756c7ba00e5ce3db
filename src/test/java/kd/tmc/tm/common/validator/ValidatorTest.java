/*
 * Checks the Validator methods that name a bill's empty properties in one error message, either
 * thrown as KDBizException or returned as a string. The bill built here leaves every listed
 * property empty except filled. The expected text uses display names where they are declared and
 * property names otherwise, skips the undeclared one and stops at five names. Entry rows are
 * reported under their parent bill's number, a type without the number property is not checked,
 * and a batch joins each failing bill's message with a newline.
 */
package kd.tmc.tm.common.validator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.entity.EntityMetadataCache;
import kd.tmc.tm.common.Fixture;

class ValidatorTest {

    /**
     * Order matters: the first five empty, declared names here form NAMES, so p6 and p7 are empty
     * but fall past the limit.
     */
    private static final String[] PROPS = {"amount", "currency", "p3", "undeclared", "filled", "p4", "p5", "p6", "p7"};
    /** amount and currency carry display names; undeclared is skipped, filled is not empty; five at most */
    private static final String NAMES = "金额,币种,p3,p4,p5";

    /** A bill of the entity whose listed properties are all empty but "filled". */
    private static DynamicObject bill(String entity, String billNo) {
        // Declaring display names on the entity type is what puts them in the message in place of
        // amount and currency.
        EntityMetadataCache.getDataEntityType(entity).declare("amount", "金额");
        EntityMetadataCache.getDataEntityType(entity).declare("currency", "币种");
        // A zero amount and a blank p3 both count as empty; undeclared is never set, so the type
        // lacks it and it is skipped.
        DynamicObject bill = Fixture.object(entity, "amount", BigDecimal.ZERO, "currency", null, "p3", " ",
                "filled", "x", "p4", null, "p5", null, "p6", null, "p7", null);
        // Set only when given, so the validator_no_billno type never gains the number property and
        // the entry row has no number of its own.
        if (billNo != null) {
            bill.set("billno", billNo);
        }
        return bill;
    }

    private static String message(String billNo) {
        // The template wraps the bill number and the comma-joined names.
        return "数据异常：单据“" + billNo + "”的“" + NAMES + "”为空，请检查。";
    }

    @Test
    void singleBillNamesItsFirstFiveEmptyProperties() {
        DynamicObject bill = bill("validator_bill", "B1");
        KDBizException e = assertThrows(KDBizException.class, () -> Validator.validateAndThrowException(bill, "billno", PROPS));
        assertEquals(message("B1"), e.getMessage());
        assertEquals(message("B1"), Validator.validateAndReturnErrorMsg(bill, "billno", PROPS));
        // Listing only filled gives the empty string, and the throwing variant returns normally.
        assertEquals("", Validator.validateAndReturnErrorMsg(bill, "billno", "filled"));
        Validator.validateAndThrowException(bill, "billno", "filled");
    }

    @Test
    void entryRowIsCheckedUnderItsBillsNumber() {
        DynamicObject bill = Fixture.object("validator_entry_bill", "billno", "B2");
        DynamicObject row = bill("validator_entry_row", null);
        KDBizException e = assertThrows(KDBizException.class,
                () -> Validator.validateEntryRowAndThrowException(bill, row, "billno", PROPS));
        assertEquals(message("B2"), e.getMessage());
        assertEquals(message("B2"), Validator.validateEntryRowAndReturnErrorMsg(bill, row, "billno", PROPS));
        assertEquals("", Validator.validateEntryRowAndReturnErrorMsg(bill, row, "billno", "filled"));
    }

    @Test
    void billWithoutBillNumberPropertyIsNotChecked() {
        DynamicObject bill = bill("validator_no_billno", null);
        Validator.validateAndThrowException(bill, "billno", PROPS);
        // Passing the bill as its own parent still checks nothing, since the number property is
        // absent.
        Validator.validateEntryRowAndThrowException(bill, bill, "billno", PROPS);
        Validator.validateAndThrowException(new DynamicObject[]{bill}, "billno", PROPS);
        assertEquals("", Validator.validateAndReturnErrorMsg(bill, "billno", PROPS));
        assertEquals("", Validator.validateEntryRowAndReturnErrorMsg(bill, bill, "billno", PROPS));
    }

    @Test
    void batchReportsEveryFailingBillInOneMessage() {
        DynamicObject passing = bill("validator_batch", "B3");
        // Filling amount and p3 takes B3 out, so the message holds only B4 and B5, in array order.
        passing.set("amount", BigDecimal.ONE);
        passing.set("p3", "x");
        DynamicObject[] bills = {bill("validator_batch", "B4"), passing, bill("validator_batch", "B5")};
        KDBizException e = assertThrows(KDBizException.class, () -> Validator.validateAndThrowException(bills, "billno", "amount", "p3"));
        assertEquals("数据异常：单据“B4”的“金额,p3”为空，请检查。\n数据异常：单据“B5”的“金额,p3”为空，请检查。", e.getMessage());
    }
}
