/*
 * Picks which calendar collection a trade applies: when its calendartype field equals the working
 * plan value of CalendarTypeEnum, the working plan collection is returned, and otherwise the work
 * calendar collection. The overloads accept a DynamicObject bill, an IDataModel or a ModelAgent.
 * Each comes in a form that uses the default property names workingplan and workcalendar, or in
 * one that takes the two property names from the caller.
 */
package kd.tmc.tm.common.helper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.entity.datamodel.IDataModel;
import kd.tmc.fbp.common.enums.CalendarTypeEnum;
import kd.tmc.fbp.common.model.ModelAgent;

public class CalendarHelper {

	/**
	 * Any calendartype other than the working plan value, including null or empty, falls to the
	 * work calendar branch, because equals is called on the enum value.
	 */
	public static DynamicObjectCollection get(DynamicObject tradeBill) {
		if (CalendarTypeEnum.WORKING_PLAN.getValue().equals(tradeBill.getString("calendartype"))) {
			// 工作计划
			return tradeBill.getDynamicObjectCollection("workingplan");
		} else {
			// 工作日历
			return tradeBill.getDynamicObjectCollection("workcalendar");
		}
	}

	public static DynamicObjectCollection get(IDataModel dataModel) {
		if (CalendarTypeEnum.WORKING_PLAN.getValue().equals(dataModel.getValue("calendartype"))) {
			// 工作计划
			return (DynamicObjectCollection) dataModel.getValue("workingplan");
		} else {
			// 工作日历
			return (DynamicObjectCollection) dataModel.getValue("workcalendar");
		}
	}

	public static DynamicObjectCollection get(ModelAgent dataModel) {
		if (CalendarTypeEnum.WORKING_PLAN.getValue().equals(dataModel.getValue("calendartype"))) {
			// 工作计划
			return (DynamicObjectCollection) dataModel.getValue("workingplan");
		} else {
			// 工作日历
			return (DynamicObjectCollection) dataModel.getValue("workcalendar");
		}
	}

	/**
	 * The work calendar property comes first and the working plan property second, as in the other
	 * two-property overloads. Swapping them returns the opposite collection.
	 */
	public static DynamicObjectCollection get(ModelAgent dataModel, String workCalendarProp, String workingPlanProp) {
		if (CalendarTypeEnum.WORKING_PLAN.getValue().equals(dataModel.getValue("calendartype"))) {
			// 工作计划
			return (DynamicObjectCollection) dataModel.getValue(workingPlanProp);
		} else {
			// 工作日历
			return (DynamicObjectCollection) dataModel.getValue(workCalendarProp);
		}
	}

	public static DynamicObjectCollection get(DynamicObject tradeBill, String workCalendarProp, String workingPlanProp) {
		if (CalendarTypeEnum.WORKING_PLAN.getValue().equals(tradeBill.getString("calendartype"))) {
			// 工作计划
			return tradeBill.getDynamicObjectCollection(workingPlanProp);
		} else {
			// 工作日历
			return tradeBill.getDynamicObjectCollection(workCalendarProp);
		}
	}

	public static DynamicObjectCollection get(IDataModel dataModel, String workCalendarProp, String workingPlanProp) {
		if (CalendarTypeEnum.WORKING_PLAN.getValue().equals(dataModel.getValue("calendartype"))) {
			// 工作计划
			return (DynamicObjectCollection) dataModel.getValue(workingPlanProp);
		} else {
			// 工作日历
			return (DynamicObjectCollection) dataModel.getValue(workCalendarProp);
		}
	}
}
