/*
 * Works out forex profit and loss for business bills. One method decides, from a stored swap's
 * type and the operation code, whether an expiry delivery produces P&L at all. The exercise and
 * give-up entry points both go through one private method; they differ only in the settlement
 * amount, which is zero for give-up. That method takes the bill's share of the option premium and,
 * where needed, converts it through the quote source of the trade's price rule. It returns
 * premium_pl and plamt in a new map. The class holds no state.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.enums.TradeDirectionEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.model.ForexQuoteInfo;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.tm.common.enums.BizOperateEnum;
import kd.tmc.tm.common.enums.ForexSwapsTypeEnum;

/**
 * 损益帮助类
 */
public class PlHelper {

    /**
     * 外汇掉期到期交割是否计算损益：即期对即期不计算，即期对远期的近端不计算，其余计算
     */
    public static boolean isNeedPl_ForexSwapExpireDey(Long tradeBillId, String op) {
        DynamicObject tradeBill = TmcDataServiceHelper.loadSingle(tradeBillId, "tm_forex_swaps");
        String swapType = tradeBill.getString("swaptype");
        if (ForexSwapsTypeEnum.SPOTTOSPOT.getValue().equals(swapType)) {
            return false;
        }
        // Only the near-leg code expiredey_n is excluded for spot-to-forward; forward-to-forward,
        // an unset swap type and every other operation return true.
        return !(ForexSwapsTypeEnum.SPOTTOFWD.getValue().equals(swapType) && BizOperateEnum.expiredey_n.getValue().equals(op));
    }

    /**
     * 外汇期权行权损益：结算金额减去(买入)或加上(卖出)本单分摊的权利金
     */
    public static Map<String, Object> calPlAmt_Ex_ForexOptionForBusinessBill(DynamicObject tradeBill, DynamicObject bill) {
        return calPlAmt_ForexOption(tradeBill, bill, bill.getBigDecimal("settleamount"));
    }

    /**
     * 外汇期权放弃损益：无结算金额，买入方损失、卖出方收入本单分摊的权利金
     */
    public static Map<String, Object> calPlAmt_GiveUp_ForexOptionForBusinessBill(DynamicObject tradeBill, DynamicObject bill) {
        return calPlAmt_ForexOption(tradeBill, bill, BigDecimal.ZERO);
    }

    /**
     * 本单分摊的权利金(权利金*本单金额/交易金额)，权利金币种与损益币种不同时按业务日期的行情折算到损益币种
     * (折算方式同 BusinessBillHelper.calPlAmtValue)；损益 = 结算金额 -(买入)/+(卖出) 分摊权利金
     */
    private static Map<String, Object> calPlAmt_ForexOption(DynamicObject tradeBill, DynamicObject bill, BigDecimal settleAmount) {
        // Premium share = premium x bizamt1 / amount, e.g. 2000 x 50000 / 100000 = 1000, kept to
        // 10 places with HALF_UP; a zero trade amount makes divide throw ArithmeticException.
        BigDecimal premium = tradeBill.getBigDecimal("premium").multiply(bill.getBigDecimal("bizamt1"))
                .divide(tradeBill.getBigDecimal("amount"), 10, RoundingMode.HALF_UP);
        DynamicObject plCurrency = bill.getDynamicObject("plcurrency");
        DynamicObject premiumCur = tradeBill.getDynamicObject("premiumcurrency");
        // Converts only when both currencies are set and their ids differ; otherwise the share
        // stays in the premium currency.
        if (!EmptyUtil.isAnyoneEmpty(plCurrency, premiumCur) && plCurrency.getLong("id") != premiumCur.getLong("id")) {
            DynamicObject priceRule = TmcDataServiceHelper.loadSingle(tradeBill.getDynamicObject("pricerule").getLong("id"),
                    "md_pricerule", "forexquote.issuetime");
            Long fqId = priceRule.getDynamicObject("forexquote").getLong("id");
            // The quote is asked for as P&L currency over premium currency, e.g. USD/CNY for P&L
            // in USD and premium in CNY.
            String quyFxQuote = plCurrency.getString("number").trim() + "/" + premiumCur.getString("number").trim();
            ForexQuoteInfo forexQuoteInfo = ForexHelper.queryFQAndSupportSecondDev(fqId, quyFxQuote, bill.getDate("bizdate"), null);
            // If the requested pair comes back, the premium is in the quote's right-hand currency
            // and is divided, e.g. 1000 / 7.22 = 138.5041551247, with an empty sell price giving
            // zero. A reversed quote multiplies by the buy price instead, with no rounding.
            if (quyFxQuote.equals(forexQuoteInfo.getFxquote())) {
                //买价卖币
                premium = EmptyUtil.isEmpty(forexQuoteInfo.getSellPrice()) ? BigDecimal.ZERO
                        : premium.divide(forexQuoteInfo.getSellPrice(), 10, RoundingMode.HALF_UP);
            } else {
                //卖价买币
                premium = premium.multiply(forexQuoteInfo.getBuyPrice());
            }
        }
        // Only the sell code counts as selling; any other direction, including an unset one, is
        // treated as buying.
        boolean isSell = TradeDirectionEnum.sell.getValue().equals(tradeBill.getString("tradedirect"));
        Map<String, Object> result = new HashMap<>(2);
        result.put("premium_pl", premium);
        // The buyer paid the premium, so it is subtracted; the seller received it, so it is added.
        // E.g. settlement 18500 with share 1000 gives 17500 for a buyer; on give-up the settlement
        // is 0, so a buyer gets -1000 and a seller +1000.
        result.put("plamt", isSell ? settleAmount.add(premium) : settleAmount.subtract(premium));
        return result;
    }
}
