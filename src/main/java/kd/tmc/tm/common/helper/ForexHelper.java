/*
 * Static helpers for forex trade bills: comparing currency-pair strings, loading an organization's
 * enabled authorised currencies, converting an amount by a quote and rate, choosing the default
 * profit-and-loss currency for a business operation, and copying trade and settlement fields into
 * the buy/sell (and far-leg) fields of a bill. Two methods ask extension points through
 * PluginProxy, and queryFQAndSupportSecondDev uses isAutoSetExchangeRate to decide whether a
 * fetched quote keeps its prices. The methods share no state, so they can be called in any order;
 * those taking a DynamicObject read or write its named properties directly.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.extplugin.PluginProxy;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.sdk.tmc.tm.forex.extpoint.IAutoSetExchangeRateDevService;
import kd.sdk.tmc.tm.forex.extpoint.IForexWbExcludeStatusExtService;
import kd.tmc.fbp.common.enums.OptionsTradeTypeEnum;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.fbp.common.enums.TradeDirectionEnum;
import kd.tmc.fbp.common.helper.service.MarketDataServiceHelper;
import kd.tmc.fbp.common.model.ForexQuoteInfo;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.tm.common.enums.BizOperateEnum;
import kd.tmc.tm.common.enums.DeliveryWayEnum;
import kd.tmc.tm.common.enums.ExRateCalMethodEnum;

/**
 * 外汇帮助类
 */
public class ForexHelper {
	
    /**
     * 判断币对USD/CNY与CNY/USD是否互换。
     */
    public static boolean isReversalPair(Object newPair, Object oldPair) {
        // Null or empty arguments give false before any cast; non-empty arguments must be Strings
        // or the cast fails.
        if (EmptyUtil.isAnyoneEmpty(newPair, oldPair)) return false;
        String[] newArr = ((String) newPair).split("/");
        String[] oldArr = ((String) oldPair).split("/");
        // Each pair must split into exactly two codes and the codes must be swapped: "USD/CNY"
        // against "CNY/USD" is true, while "USD/CNY" against "USD/CNY", or a value without "/"
        // (one element), is false.
        if (newArr.length == 2 && oldArr.length == 2 && newArr[0].equals(oldArr[1]) && newArr[1].equals(oldArr[0])) {
            return true;
        }
        return false;
    }

    /**
     * 根据组织获取授权币种
     */
    public static Set<Long> getExCurrency(Long orgId) {
    	// Reads the excurrency entry of the enabled tbd_excurrency record for the organization;
    	// when none is found null is returned rather than an empty set, so callers must tell "no
    	// record" apart from "record with no rows".
    	DynamicObject exCurrency = BusinessDataServiceHelper.loadSingle("tbd_excurrency", "excurrency",
                new QFilter[]{ new QFilter("org", "=", orgId).and("enable", "=", Boolean.TRUE) });
        if (EmptyUtil.isEmpty(exCurrency)) return null;
        Set<Long> idSet = new HashSet<>(8);
        DynamicObjectCollection rows = exCurrency.getDynamicObjectCollection("excurrency");
        for (DynamicObject row : rows) {
            // Each row's fbasedataid is the referenced currency; its primary key is cast to Long,
            // and the set drops repeated ids.
            DynamicObject baseDataObj = row.getDynamicObject("fbasedataid");
            Long baseDataId = (Long) baseDataObj.getPkValue();
            idSet.add(baseDataId);
        }
        return idSet;
    }

    /***
     * 根据结算币种转换金额
     */
    public static BigDecimal exchangeAmount(DynamicObject currency, BigDecimal amount,
                                             String forexQuote, BigDecimal exRate) {
        // Any missing argument returns the amount unchanged, as does a currency without a number.
        if (EmptyUtil.isAnyoneEmpty(currency, amount, forexQuote, exRate)) return amount;
        String settleCurrencyNumber = currency.getString("number");
        if (EmptyUtil.isEmpty(settleCurrencyNumber)) return amount;
        forexQuote = forexQuote.trim();
        // The trimmed quote is matched by prefix and suffix: with quote "USD/CNY" and settlement
        // currency USD the prefix matches and the amount is multiplied, e.g. 100 × 7 = 700.
        if (forexQuote.startsWith(settleCurrencyNumber)) amount = amount.multiply(exRate);
        // With settlement currency CNY the suffix matches and the amount is divided, rounded
        // half-up to 10 places: 100 / 7 = 14.2857142857. A number matching neither end returns the
        // amount as given.
        if (forexQuote.endsWith(settleCurrencyNumber)) amount = amount.divide(exRate, 10, BigDecimal.ROUND_HALF_UP);

        return amount;
    }

    /**
     * 获取默认的损益币种
     */
    public static DynamicObject getDefaultPlCurrency(DynamicObject bizBill) {

        // protecttype and tradebill must be present on the bill, and operate must be a
        // BizOperateEnum constant name, since Enum.valueOf throws for any other string.
        String protectType = bizBill.getDynamicObject("protecttype").getString("number");
        DynamicObject tradeBill = bizBill.getDynamicObject("tradebill");
        String operate = bizBill.getString("operate");
        BizOperateEnum bizOp = BizOperateEnum.valueOf(operate);

        // Each group of operations (the plain, _n and _f variants share one branch) maps a product
        // type to a currency of the linked trade bill; every combination not handled falls through
        // to the null at the end.
        switch (bizOp) {
            case expiredey:
            case expiredey_n:
            case expiredey_f: {
                // Forward expiry uses the settlement currency for non-deliverable trades and the
                // sell currency otherwise; swap expiry always uses the sell currency.
                if (ProductTypeEnum.FOREXFORWARD.getValue().equals(protectType)) {
                    //当交割方式为无本交割，损益币种为结算币种
                    if (DeliveryWayEnum.non_deliverable.getValue().equals(tradeBill.get("deliveryway")))
                    return tradeBill.getDynamicObject("settlecurrency");
                    return tradeBill.getDynamicObject("sellcurrency");

                } else if (ProductTypeEnum.FOREXSWAPS.getValue().equals(protectType))
                    return tradeBill.getDynamicObject("sellcurrency");
                break;
            }
            case flat:
            case flat_n:
            case flat_f: {
                // Closing out adds spot to the products that use the sell currency, while forwards
                // keep the non-deliverable rule.
                if (ProductTypeEnum.FOREXFORWARD.getValue().equals(protectType)) {
                    //当交割方式为无本交割，损益币种为结算币种
                    if (DeliveryWayEnum.non_deliverable.getValue().equals(tradeBill.get("deliveryway")))
                        return tradeBill.getDynamicObject("settlecurrency");
                    return tradeBill.getDynamicObject("sellcurrency");

                } else if (ProductTypeEnum.FOREXSPOT.getValue().equals(protectType) ||
                        ProductTypeEnum.FOREXSWAPS.getValue().equals(protectType))
                    return tradeBill.getDynamicObject("sellcurrency");
                break;
            }
            case bdelivery:
            case bdelivery_n:
            case bdelivery_f: {
                // Early delivery applies the non-deliverable rule to both forwards and swaps; spot
                // and options give null.
                if (ProductTypeEnum.FOREXFORWARD.getValue().equals(protectType) ||
                        ProductTypeEnum.FOREXSWAPS.getValue().equals(protectType)) {
                    //当交割方式为无本交割，损益币种为结算币种
                    if (DeliveryWayEnum.non_deliverable.getValue().equals(tradeBill.get("deliveryway")))
                        return tradeBill.getDynamicObject("settlecurrency");
                    return tradeBill.getDynamicObject("sellcurrency");
                }
                break;
            }
            case defer:
            case maudate:
            case defer_n:
            case defer_f:
            case maudate_n:
            case maudate_f: {
                if (ProductTypeEnum.FOREXFORWARD.getValue().equals(protectType) ||
                        ProductTypeEnum.FOREXSWAPS.getValue().equals(protectType)) {
                    // Extension and maturity operations pick a currency only when the bill's
                    // exchange-rate method is RatePlusFwdPips; any other method returns null even
                    // for forwards and swaps.
                    if (ExRateCalMethodEnum.RatePlusFwdPips.getValue().equals(bizBill.get("exratecalmtd"))) { //远期点
                        if (DeliveryWayEnum.non_deliverable.getValue().equals(tradeBill.get("deliveryway")))
                            return tradeBill.getDynamicObject("settlecurrency");
                        return tradeBill.getDynamicObject("sellcurrency");
                    }
                }
                break;
            }
            case exercise:
            case giveup: {
                // Exercise and give-up apply only to options and use the sell currency.
                if (ProductTypeEnum.FOREXOPTION.getValue().equals(protectType)) {
                    return tradeBill.getDynamicObject("sellcurrency");
                }
                break;
            }
            default: {
                break;
            }
        }
        // null means no default currency applies, so callers must handle it.
        return null;
    }

    /**
     * 设置买入金额与卖出金额   外汇现货 远期 买入方向：买入为交易币种，卖出为结算币种；卖出方向相反
     *                      外汇互换 近端同上，远端币种与近端相反
     *                      外汇期权 买方（看涨买入或看跌卖出）：买入为交易币种，卖出为结算币种；卖方相反
     */
    public static void setBuyAmtAndSellAmtInfo(DynamicObject tradeBill){

        // A bill without a trade direction is left untouched.
        String tradeDir = tradeBill.getString("tradedirect");
        if (EmptyUtil.isEmpty(tradeDir)) return;
        DynamicObject productType = tradeBill.getDynamicObject("protecttype");
        // The product type is resolved from the protecttype primary key, not from its number as
        // getDefaultPlCurrency does.
        ProductTypeEnum productTypeEnum = ProductTypeEnum.getEnumById(String.valueOf(productType.getPkValue()));

        switch (productTypeEnum){
            case FOREXSPOT:
            case FOREXFORWARD:{
                if (TradeDirectionEnum.buy.getValue().equals(tradeDir)){    //交易币种为买入币种 结算币种为卖出币种
                    tradeBill.set("buy_currency",tradeBill.get("currency"));
                    tradeBill.set("buy_amount",tradeBill.get("amount"));
                    tradeBill.set("sell_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("sell_amount",tradeBill.get("sellamount"));

                }else{                           //交易币种为卖出币种 结算币种为买入币种
                    // Any direction other than buy takes this branch, so the trade currency and
                    // amount become the sell side.
                    tradeBill.set("sell_currency",tradeBill.get("currency"));
                    tradeBill.set("sell_amount",tradeBill.get("amount"));
                    tradeBill.set("buy_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("buy_amount",tradeBill.get("sellamount"));
                }
                break;
            }
            case FOREXSWAPS:{

                if (TradeDirectionEnum.buy.getValue().equals(tradeDir)){    //交易币种为买入币种 结算币种为卖出币种
                    tradeBill.set("buy_currency",tradeBill.get("currency"));
                    tradeBill.set("buy_amount",tradeBill.get("amount"));
                    tradeBill.set("sell_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("sell_amount",tradeBill.get("sellamount"));

                    // The far leg reverses the near leg: the settlement currency is bought back
                    // with sellamount_far and the trade currency is sold with buyamount_far.
                    tradeBill.set("far_buy_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("far_buy_amount",tradeBill.get("sellamount_far"));
                    tradeBill.set("far_sell_currency",tradeBill.get("currency"));
                    tradeBill.set("far_sell_amount",tradeBill.get("buyamount_far"));
                }else{                          //交易币种为卖出币种 结算币种为买入币种
                    tradeBill.set("sell_currency",tradeBill.get("currency"));
                    tradeBill.set("sell_amount",tradeBill.get("amount"));
                    tradeBill.set("buy_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("buy_amount",tradeBill.get("sellamount"));

                    // For a sell swap the far leg sells the settlement currency (sellamount_far)
                    // and buys the trade currency back (buyamount_far).
                    tradeBill.set("far_sell_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("far_sell_amount",tradeBill.get("sellamount_far"));
                    tradeBill.set("far_buy_currency",tradeBill.get("currency"));
                    tradeBill.set("far_buy_amount",tradeBill.get("buyamount_far"));
                }
                break;
            }
            case FOREXOPTION:{

                //买方： 期权类型为看涨  交易方向为 买入
                //+ 期权类型为看跌  交易方向为 卖出
                //卖方： 期权类型为看涨  交易方向为 卖出
                //+ 期权类型为看跌  交易方向为 买入
                String tradeType = tradeBill.getString("tradetype");
                // Same test as ForexOptionsHelper.callAndBuyORPutAndsell: call plus buy or put
                // plus sell is the option buyer, whose bought side is the trade currency; every
                // other combination, including an unknown trade type, takes the else branch.
                if ((OptionsTradeTypeEnum.call.getValue().equals(tradeType) && TradeDirectionEnum.buy.getValue().equals(tradeDir)) ||
                        (OptionsTradeTypeEnum.put.getValue().equals(tradeType) && TradeDirectionEnum.sell.getValue().equals(tradeDir))){
                    tradeBill.set("buy_currency",tradeBill.get("currency"));
                    tradeBill.set("buy_amount",tradeBill.get("amount"));
                    tradeBill.set("sell_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("sell_amount",tradeBill.get("sellamount"));

                }else{                           //交易币种为卖出币种 结算币种为买入币种
                    tradeBill.set("sell_currency",tradeBill.get("currency"));
                    tradeBill.set("sell_amount",tradeBill.get("amount"));
                    tradeBill.set("buy_currency",tradeBill.get("sellcurrency"));
                    tradeBill.set("buy_amount",tradeBill.get("sellamount"));
                }
                break;
            }
            // Other product types leave the buy and sell fields as they were.
            default:{
                break;
            }
        }
    }

    /**
     * 查询汇率信息，并判断是否支持维护二次开发
     */
    public static ForexQuoteInfo queryFQAndSupportSecondDev(Long forexQuoteId, String currencyPair,
                                                            Date issueTime, Date quoteDate) {
    	// The quote is fetched first; the extension check then decides whether its prices are
    	// kept.
    	ForexQuoteInfo info= MarketDataServiceHelper.getForexQuoteInfo(forexQuoteId, currencyPair, issueTime, quoteDate);
        boolean isAutoSetExchangeRate = isAutoSetExchangeRate();
        if(!isAutoSetExchangeRate){
        	
        	// When an extension turns automatic rates off, the sell, buy and middle prices are all
        	// set to zero, so the caller gets the quote without usable rates.
        	info.setSellPrice(BigDecimal.ZERO);
        	info.setBuyPrice(BigDecimal.ZERO);
        	info.setMiddleprice(BigDecimal.ZERO);
        }
    	
        return info;
        
    }
    
    /**
     * 判断是否自动设置汇率，无扩展实现时默认为是
     */
    public static boolean isAutoSetExchangeRate() {
    	PluginProxy<IAutoSetExchangeRateDevService> pluginProxy = PluginProxy.create(IAutoSetExchangeRateDevService.class, 
		            "kd.sdk.tmc.tm.forex.extpoint.IAutoSetExchangeRateDevService");
     
		// callReplace collects one result per registered replacement implementation; only the
		// first is used.
		List<Boolean> returnList = pluginProxy.callReplace((s) -> {
			return s.isAutoSetExchangeRate();
		});
		// A null or empty result list yields true, so automatic rates stay on without an
		// extension; otherwise the first extension's answer decides.
		return !EmptyUtil.isNoEmpty(returnList) || returnList.get(0);
    	
    }
    
    /**
     * 获取请求报文表业务状态白名单，默认返回null
     */
    public static List<String> getRequetsNoteWbExcludeStatus() {
    	PluginProxy<IForexWbExcludeStatusExtService> pluginProxy = PluginProxy.create(IForexWbExcludeStatusExtService.class, 
		            "kd.sdk.tmc.tm.forex.extpoint.IForexWbExcludeStatusExtService");
		List<List<String>> returnList = pluginProxy.callReplace((s) -> {
			return s.getExcludeStatus();
		});
		// Returns the first extension's status list, or null when no extension supplies one.
		return EmptyUtil.isNoEmpty(returnList) ? returnList.get(0) : null;
    }
    
}
