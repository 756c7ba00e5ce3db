/*
 * Replaces the extension SDK: processes a profit-and-loss information bill with its trade bill.
 */
package kd.sdk.tmc.tm.plinfo.extpoint;

import kd.bos.dataentity.entity.DynamicObject;

public interface IPlInfoDevService {

    void process(DynamicObject plInfo, DynamicObject tradeBill);
}
