/*
 * Replaces the extension SDK: the business statuses that the request note white list leaves out.
 */
package kd.sdk.tmc.tm.forex.extpoint;

import java.util.List;

public interface IForexWbExcludeStatusExtService {

    List<String> getExcludeStatus();
}
