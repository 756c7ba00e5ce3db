/*
 * Fills default settlement details on a trade bill from the enabled settlement configuration
 * matching its organization, counterparty and currency. initBuySettleInfo maps the bill's product
 * type to an entity name and routes rate swaps, FX options and structured deposits to the matching
 * filler; other products are left unchanged. A side is only filled when both its settlement type
 * and bank account are still empty, so values already entered are kept.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.tm.common.enums.SwapExchangeType;
import kd.tmc.tm.common.enums.SwapTypeEnum;

public class SettleInfoHelper {

    public static void initBuySettleInfo(DynamicObject tradeBill){

        DynamicObject productType =  tradeBill.getDynamicObject("protecttype");
        // The product type is read from the field "protecttype", and its number is mapped to an
        // entity name through ProductTypeEnum.
        String entityType = ProductTypeEnum.getEnumByValue(productType.getString("number")).getEntity();
        switch(entityType){
            //利率互换单
            case "tm_rateswap" :
                initBuySettleInfo_RateSwap(tradeBill); break;
            //外汇期权交易申请单
            case "tm_forex_options" :
                // FX options look up the configuration by premium currency, structured deposits by
                // the bill currency.
                initBuySettleInfo_Default(tradeBill, tradeBill.getDynamicObject("premiumcurrency")); break;
            //结构性存款单
            case "tm_structdeposit":
                initBuySettleInfo_Default(tradeBill, tradeBill.getDynamicObject("currency")); break;
            //其他产品单据

            default:break;
        }

    }


    protected static void initBuySettleInfo_Default(DynamicObject tradeBill, DynamicObject currency){
        //结算策略  外汇期权 结构性存款
        DynamicObject org = tradeBill.getDynamicObject("org");
        DynamicObject cp = tradeBill.getDynamicObject("counterparty");

        // If either field is already set, or no configuration matches, the payment side stays
        // unchanged.
        if(EmptyUtil.isEmpty(tradeBill.get("paysettletype")) && EmptyUtil.isEmpty(tradeBill.get("paybankacct"))) {
            DynamicObject config = getSettleConfig(org, cp, currency);//settle info
            if(config != null){
                tradeBill.set("paysettletype", config.get("settletype"));
                tradeBill.set("paybankacct", config.get("bankaccount"));
                tradeBill.set("paybank", config.getDynamicObject("bankaccount").get("bank"));
            }
        }
    }

    protected static void initBuySettleInfo_RateSwap(DynamicObject tradeBill){

        //利率互换单
       if(SwapTypeEnum.currency.getValue().equals(tradeBill.getString("rateswaptype"))
               && SwapExchangeType.Actual.getValue().equals(tradeBill.getString("initpriextype")) ){
           DynamicObject org = tradeBill.getDynamicObject("org");
           DynamicObject cp = tradeBill.getDynamicObject("counterparty");
           DynamicObject config;
           DynamicObject payCurrency = tradeBill.getDynamicObject("currency");
           DynamicObject recCurrency = tradeBill.getDynamicObject("reccurrency");
           BigDecimal recinitexamount = tradeBill.getBigDecimal("recinitexamount");
           // Always set for these swaps, even when the settlement fields are already filled; a
           // negative amount such as -5000 becomes 5000.
           tradeBill.set("buysettleamt", recinitexamount.abs());
           if(EmptyUtil.isEmpty(tradeBill.get("paysettletype")) && EmptyUtil.isEmpty(tradeBill.get("paybankacct"))) {
               config = getSettleConfig(org, cp, payCurrency);//settle info
               if(config != null){
                   tradeBill.set("paysettletype", config.get("settletype"));
                   tradeBill.set("paybankacct", config.get("bankaccount"));
                   tradeBill.set("paybank", config.getDynamicObject("bankaccount").get("bank"));
               }
           }

           // The receiving side is looked up with the receive currency, independently of whether
           // the payment side was filled.
           if(EmptyUtil.isEmpty(tradeBill.get("recsettletype")) && EmptyUtil.isEmpty(tradeBill.get("recbankacct"))) {
               config = getSettleConfig(org, cp, recCurrency);//settle info
               if(config != null){
                   tradeBill.set("recsettletype", config.get("settletype"));
                   tradeBill.set("recbankacct", config.get("bankaccount"));
                   tradeBill.set("recbank", config.getDynamicObject("bankaccount").get("bank"));
               }
           }
        }
    }



    public static DynamicObject getSettleConfig(DynamicObject org, DynamicObject cp, DynamicObject currency){
        // Returns null when any input is empty, which leaves the calling fillers without changes.
        if(EmptyUtil.isAnyoneEmpty(org, cp, currency)){
            return null;
        }

        QFilter filter = new QFilter("org.id", "=", org.getLong("id"));
        filter.and(new QFilter("counterparty.id", "=", cp.getLong("id")));
        // The currency is matched against the configuration's currency collection, so one
        // configuration can serve several currencies.
        filter.and(new QFilter("currencycol.fbasedataid", "=", currency.getLong("id")));
        filter.and(new QFilter("enable", "=", "1"));
        DynamicObject info = TmcDataServiceHelper.loadSingle("tbd_settleconfig",
                "settletype,bankaccount,bankaccount.bank", new QFilter[]{filter});
        return info;
    }
}
