/*
 * Replaces the treasury base module: the base of the trade property key classes.
 */
package kd.tmc.fbp.common.property;

public class TradeProp {
}
