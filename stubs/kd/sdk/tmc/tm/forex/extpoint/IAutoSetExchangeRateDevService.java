/*
 * Replaces the extension SDK: tells whether exchange rates are filled in automatically.
 */
package kd.sdk.tmc.tm.forex.extpoint;

public interface IAutoSetExchangeRateDevService {

    Boolean isAutoSetExchangeRate();
}
