/*
 * Checks that CalendarHelper.get hands back the very calendar collection stored on a tm_forex
 * bill, whether it is given the bill, a data model over it or a ModelAgent over it, for both
 * values of calendartype. With no field names, the collection follows calendartype: workingplan
 * for a working plan and workcalendar otherwise. With names, the first name is used for a work
 * calendar and the second for a working plan.
 */
package kd.tmc.tm.common.helper;

import static kd.tmc.tm.common.Fixture.object;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.tmc.fbp.common.model.ModelAgent;

class CalendarHelperTest {

    @Test
    void workingPlanOrWorkCalendarForEachKindOfBill() {
        for (String type : new String[]{"workingplan", "workcalendar"}) {
            DynamicObject bill = object("tm_forex", "calendartype", type);
            boolean plan = "workingplan".equals(type);
            DynamicObjectCollection byDefault = bill.getDynamicObjectCollection(plan ? "workingplan" : "workcalendar");
            DynamicObjectCollection byName = bill.getDynamicObjectCollection(plan ? "refplan" : "indexcalendar");
            // The method reference makes every model read return the bill's own value, so the
            // three inputs share one set of data.
            IDataModel model = bill::get;
            ModelAgent agent = new ModelAgent(bill);
            // assertSame checks identity, so each overload must return the stored collection
            // itself rather than an equal one.
            assertSame(byDefault, CalendarHelper.get(bill), type);
            assertSame(byDefault, CalendarHelper.get(model), type);
            assertSame(byDefault, CalendarHelper.get(agent), type);
            // Given names ("indexcalendar", "refplan"), a working plan expects refplan and a work
            // calendar expects indexcalendar.
            assertSame(byName, CalendarHelper.get(bill, "indexcalendar", "refplan"), type);
            assertSame(byName, CalendarHelper.get(model, "indexcalendar", "refplan"), type);
            assertSame(byName, CalendarHelper.get(agent, "indexcalendar", "refplan"), type);
        }
    }
}
