/*
 * Option helpers that classify the holder side from the trade direction and call/put type, and
 * compute payoff amounts that are floored at zero and then signed by the model's trade direction.
 * Both amount methods use getFLagByTradeDirect, which reads tradedirect from the ModelAgent.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;

import kd.tmc.fbp.common.enums.OptionsTradeTypeEnum;
import kd.tmc.fbp.common.enums.TradeDirectionEnum;
import kd.tmc.fbp.common.model.ModelAgent;

/***
 * 外汇期权
 *
 */
public class ForexOptionsHelper {

    /**
     * 判断是否为看涨买入或看跌卖出
     */
    public static boolean callAndBuyORPutAndsell(String dir,String tradeType){
        boolean result = (OptionsTradeTypeEnum.call.getValue().equals(tradeType) && TradeDirectionEnum.buy.getValue().equals(dir)) ||
                (OptionsTradeTypeEnum.put.getValue().equals(tradeType) && TradeDirectionEnum.sell.getValue().equals(dir));

        return result;
    }

    /**
     * 判断是否为看涨卖出或看跌买入
     */
    public static boolean callAndSellORPutAndBuy(String dir,String tradeType){
        // The complement of callAndBuyORPutAndsell only for known types: an unknown trade type or
        // direction makes both methods return false.
        boolean result = (OptionsTradeTypeEnum.call.getValue().equals(tradeType) && TradeDirectionEnum.sell.getValue().equals(dir)) ||
                (OptionsTradeTypeEnum.put.getValue().equals(tradeType) && TradeDirectionEnum.buy.getValue().equals(dir));

        return result;
    }

    /**
     * 计算金额公式： （计算金额1-计算金额2）的正数*本金*方向
     */
    public static BigDecimal calAmountForwardDirection(BigDecimal subtractor, BigDecimal minuend, BigDecimal principal, ModelAgent model) {
        // The difference is floored at zero before scaling: 7.10 − 7.00 = 0.10, times principal
        // 1,000,000 gives 100,000, and a sell direction turns it into −100,000.
        return subtractor.subtract(minuend).max(BigDecimal.ZERO).multiply(principal).multiply(BigDecimal.valueOf(getFLagByTradeDirect(model)));
    }

    /**
     * 计算金额公式： （（1/计算金额1-1/计算金额2）的正数）*本金*方向
     */
    public static BigDecimal calAmountReverseDirection(BigDecimal subtractor, BigDecimal minuend, BigDecimal principal,
                                                       ModelAgent model) {
        BigDecimal calSubtractor = BigDecimal.ZERO;
        // A non-positive rate gives a reciprocal of zero instead of a division error.
        if (subtractor.compareTo(BigDecimal.ZERO) > 0) {
            calSubtractor = BigDecimal.ONE.divide(subtractor, 20, BigDecimal.ROUND_HALF_UP);
        }
        BigDecimal calMinuend = BigDecimal.ZERO;
        if (minuend.compareTo(BigDecimal.ZERO) > 0) {
            calMinuend = BigDecimal.ONE.divide(minuend, 20, BigDecimal.ROUND_HALF_UP);
        }
        // Example: rates 4 and 5 give 0.25 − 0.2 = 0.05, so principal 1,000 yields 50, or −50 for
        // a sell.
        return calSubtractor.subtract(calMinuend).max(BigDecimal.ZERO).multiply(principal).multiply(BigDecimal.valueOf(getFLagByTradeDirect(model)));
    }

    /**
     * 根据交易方向获取方向标识
     */
    protected static double getFLagByTradeDirect(ModelAgent model) {
    	String tradedirect = (String) model.getValue("tradedirect");
        // Only sell gives −1; buy, null or any other value gives 1.
        return TradeDirectionEnum.sell.getValue().equals(tradedirect) ? -1d : 1d;
     
    }
}
