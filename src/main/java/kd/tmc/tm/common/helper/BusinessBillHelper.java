/*
 * Fills in the derived fields of a treasury business bill (execution rate, forward points,
 * adjusted dates, currencies, profit-and-loss amounts and their book-currency equivalents) before
 * the bill is pushed on. buildOtherForPush is the entry point: it reads the bill's operate value
 * and product type, loads the linked tm_bizrecord, and dispatches to one private builder per
 * operation family. Each builder fetches quotes through getExRate, getExRateOption or
 * getForexQuoteInfo, writes a P&L amount into "plamt", and then usually calls setBaseInfo_PL,
 * which reads that "plamt", so the order of those two steps matters. The public rate, P&L and
 * swap-leg helpers are also usable on their own.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.OptionsTradeTypeEnum;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.fbp.common.enums.TradeDirectionEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.business.TradeBusinessHelper;
import kd.tmc.fbp.common.helper.service.MarketDataServiceHelper;
import kd.tmc.fbp.common.model.ForexQuoteInfo;
import kd.tmc.fbp.common.model.ModelAgent;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.common.util.TcDateUtils;
import kd.tmc.tm.common.enums.BizOperateEnum;
import kd.tmc.tm.common.enums.DeliveryWayEnum;
import kd.tmc.tm.common.enums.ExRateCalMethodEnum;
import kd.tmc.tm.common.enums.ForexSwapsTypeEnum;

public class BusinessBillHelper {

    /**
     * Used only by getExRate and getExRateOption to log each fetched rate and, when the quote is
     * inverted, its reciprocal.
     */
    private static final Log logger = LogFactory.getLog(BusinessBillHelper.class);

    /**
     * Expects the bill to carry a "tradebill" with a "protecttype", an "operate" value and a
     * "bizrecordid"; every builder reads the tradebill again, so all of them depend on it being
     * present.
     */
    public static void buildOtherForPush(DynamicObject bill) {
        String entityType = getProductType(bill).getEntity();
        String op = bill.getString("operate");
        // Enum.valueOf throws IllegalArgumentException for an operate string with no matching
        // constant, and NullPointerException for a null one, so only known operations reach the
        // switch.
        BizOperateEnum operateEnum = BizOperateEnum.valueOf(op);
        long bizRecordId = bill.getLong("bizrecordid");
        // The business record holds the rate fixed at an earlier step ("exrate"), which the flat,
        // expiry, defer, maturity and delivery branches compare against the newly fetched rate.
        DynamicObject bizRecord = TmcDataServiceHelper.loadSingle(bizRecordId, "tm_bizrecord");
        switch (operateEnum) {
            case flat:
            case flat_n:
            case flat_f: {
                // Close-outs split three ways: spot deals (tm_forex) use the same-day rate, option
                // deals only convert premium, and every other entity, forwards and swaps included,
                // goes through the forward close-out.
                if ("tm_forex".equals(entityType)) {
                    buildOther_Flat_Forex(bill, bizRecord);
                } else if ("tm_forex_options".equals(entityType)) {
                    buildOther_flat_forex_options(bill);
                } else {
                    buildOther_Flat_ForexFwd(bill, bizRecord);
                }
                break;
            }

            case expiredey:
            case expiredey_n:
            case expiredey_f: {
                // The execution rate is set first because the P&L below reads "execexrate" from
                // the bill.
                buildOther_ExpiredDey_ForexFwd(bill, bizRecord);
                DynamicObject tradeBill = bill.getDynamicObject("tradebill");
                //即期和近端到期交割不计算损益
                if (("tm_forex_swaps".equals(entityType) && ForexSwapsTypeEnum.SPOTTOSPOT.getValue().equals(tradeBill.getString("swaptype")))
                        || ("tm_forex_swaps".equals(entityType) && ForexSwapsTypeEnum.SPOTTOFWD.getValue().equals(tradeBill.getString("swaptype")) && BizOperateEnum.expiredey_n.getValue().equals(op))
                        || "tm_forex".equals(entityType)) break;
                // Reached only by forwards and by far legs or forward-to-forward swaps; the P&L is
                // execution rate minus the recorded rate, expressed in the bill's P&L currency,
                // and then converted to book currency.
                BigDecimal exRate = bizRecord.getBigDecimal("exrate");
                BigDecimal plAmt = calPlAmtWithPlCurrency(bill.getBigDecimal("execexrate"), exRate, bill);
                bill.set("plamt", plAmt);
                setBaseInfo_PL(bill);
                break;
            }
            case defer:
            case defer_n:
            case defer_f: {
                buildOther_defer(bill, bizRecord);
                break;
            }
            case maudate:
            case maudate_n:
            case maudate_f: {
                buildOther_before(bill, bizRecord);
                break;
            }
            case bdelivery:
            case bdelivery_n:
            case bdelivery_f: {
                buildOther_bdelivery(bill, bizRecord);
                break;
            }
            case exercise:
                buildOther_exercise(bill);
                break;
            case giveup:
                buildOther_giveup(bill);
                break;
            default:
                break;
        }
    }

    /**
     * For a delivery window ("isdaterange" true) the window's end date is used; otherwise the
     * single delivery date.
     */
    public static Date getDeyDate_ForexFwd(DynamicObject bill) {
        Date dm;
        if (bill.getBoolean("isdaterange")) dm = bill.getDate("deydate_end");
        else dm = bill.getDate("deliverydate");
        return dm;
    }

    /**
     * 期权放弃
     */
    private static void buildOther_giveup(DynamicObject bill) {
        // Handles option abandonment: it copies premium, settlement currency and expiry from the
        // trade, picks a business date and execution rate, sets currencies, and lets PlHelper
        // compute the P&L fields.
        DynamicObject tradeBill = bill.getDynamicObject("tradebill");
        //下单币种
        DynamicObject premCurrency = tradeBill.getDynamicObject("premiumcurrency");
        bill.set("premcurrency_src", premCurrency);
        //下单价格
        BigDecimal premium = tradeBill.getBigDecimal("premium");
        bill.set("premium_src", premium);
        //结算币种
        DynamicObject settleCurrency = tradeBill.getDynamicObject("settlecurrency");
        bill.set("settlecurrency", settleCurrency);
        //到期日期
        Date expireDate = tradeBill.getDate("adjexpiredate");
        bill.set("expireddate", expireDate);
        //业务日期
        Date curDate = TcDateUtils.getCurrentDate();
        Date bizDate = tradeBill.getDate("bizdate");
        // Today replaces the bill's business date only when it lies between the trade's business
        // date and its adjusted expiry, both ends included; outside that range the bill's own date
        // is kept.
        if (!curDate.before(bizDate) && !curDate.after(expireDate)) {
            bill.set("bizdate", curDate);
        }
        // Read back from the bill so that it reflects the replacement above, if one happened.
        Date optDate = bill.getDate("bizdate");
        //执行汇率
        Date adjustSettleDate = tradeBill.getDate("adjustsettledate");
        bill.set("execexrate", getExRateOption(tradeBill, optDate, adjustSettleDate));

        //损益币种
        DynamicObject plInfo = TmcDataServiceHelper.loadSingle("tbo_plinfo",
                "plcurrency",
                new QFilter[]{new QFilter("tradebill", "=", tradeBill.getLong("id"))});
        // Non-deliverable options report P&L in the settlement currency, deliverable ones in the
        // sell currency; the receive and pay currencies below come from the trade's tbo_plinfo
        // record instead.
        if (DeliveryWayEnum.non_deliverable.getValue().equals(tradeBill.getString("deliveryway"))) {
            bill.set("plcurrency", tradeBill.getDynamicObject("settlecurrency"));
        } else {
            bill.set("plcurrency", tradeBill.get("sellcurrency"));
        }
        //收款币种
        bill.set("reccurrency", plInfo.getDynamicObject("plcurrency"));
        //付款币种
        bill.set("paycurrency", plInfo.getDynamicObject("plcurrency"));
        //损益金额
        Map<String, Object> result = PlHelper.calPlAmt_GiveUp_ForexOptionForBusinessBill(tradeBill, bill);
        // Every key returned by PlHelper is written onto the bill unchanged, so the map's keys
        // must be bill property names.
        for (Map.Entry<String, Object> e : result.entrySet()) {
            bill.set(e.getKey(), e.getValue());
        }
        // Runs last because it converts the "plamt" just written by the PlHelper result.
        setBaseInfo_PL(bill);
    }

    /**
     * Handles option exercise: the execution rate is quoted between the bill's business date and
     * delivery date, and the currencies depend on delivery way and on option type and direction.
     */
    private static void buildOther_exercise(DynamicObject bill) {
        DynamicObject tradeBill = bill.getDynamicObject("tradebill");
        //结算币种
        DynamicObject settleCurrency = tradeBill.getDynamicObject("settlecurrency");
        //下单币种
        DynamicObject premCurrency = tradeBill.getDynamicObject("premiumcurrency");
        bill.set("premcurrency_src", premCurrency);
        //下单价格
        BigDecimal premium = tradeBill.getBigDecimal("premium");
        bill.set("premium_src", premium);
        //到期日期
        Date expireDate = tradeBill.getDate("adjexpiredate");
        bill.set("expireddate", expireDate);
        //业务日期/交割日期
        Date optDate = bill.getDate("bizdate");
        Date deliveryDate = bill.getDate("deliverydate");
        //执行汇率
        bill.set("execexrate", getExRateOption(tradeBill, optDate, deliveryDate));

        //交割方式
        String deliveryWay = tradeBill.getString("deliveryway");
        // Deliverable exercise moves both currencies of the pair; non-deliverable exercise settles
        // everything in the trade's settlement currency.
        if (DeliveryWayEnum.deliverable.getValue().equals(deliveryWay)) {
            String tradeType = tradeBill.getString("tradetype");
            String tradeDir = tradeBill.getString("tradedirect");

            // Buying a call or selling a put receives the trade currency and pays the sell
            // currency; the other two combinations reverse this.
            if ((OptionsTradeTypeEnum.call.getValue().equals(tradeType) && TradeDirectionEnum.buy.getValue().equals(tradeDir))
                    || (OptionsTradeTypeEnum.put.getValue().equals(tradeType) && TradeDirectionEnum.sell.getValue().equals(tradeDir))) {
                bill.set("reccurrency", tradeBill.get("currency"));
                bill.set("paycurrency", tradeBill.get("sellcurrency"));
            } else {
                bill.set("paycurrency", tradeBill.get("currency"));
                bill.set("reccurrency", tradeBill.get("sellcurrency"));
            }
            bill.set("plcurrency", tradeBill.get("sellcurrency"));
        } else {
            bill.set("reccurrency", settleCurrency);
            bill.set("paycurrency", settleCurrency);
            bill.set("plcurrency", settleCurrency);
        }
        //结算币种
        bill.set("settlecurrency", bill.get("plcurrency"));
        //结算金额
        BigDecimal amt = calSettleAmount_ForexOptionForBusinessBill(tradeBill, bill);
        // The settlement currency was copied from the P&L currency just before the amount is
        // calculated, so the conversion step inside the calculation applies only when that
        // currency equals the trade currency.
        bill.set("settleamount", amt);


        // Same map-to-bill copy as in the give-up path; the P&L computed here is then converted to
        // book currency.
        Map<String, Object> result = PlHelper.calPlAmt_Ex_ForexOptionForBusinessBill(tradeBill, bill);
        for (Map.Entry<String, Object> e : result.entrySet()) {
            bill.set(e.getKey(), e.getValue());
        }
        setBaseInfo_PL(bill);
    }

    /**
     * Handles early delivery: the execution rate is today's spot quote, the delivery-date quote
     * becomes "spotrate_dey", and forward points are the recorded rate minus that quote.
     */
    private static void buildOther_bdelivery(DynamicObject bill, DynamicObject bizRecord) {
        // Sets "execexrate", which setAmt_PL_bdelivery reads as the trade-date rate.
        setExecExRateByDeliveryDate(bill);
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        bill.set("exratecalmtd", ExRateCalMethodEnum.SrcMinusFwdPips.getValue());  //即期汇率-远期汇率
        BigDecimal exRate = bizRecord.getBigDecimal("exrate");
        Date deliveryDate = bill.getDate("deliverydate");
        Date opDate = bill.getDate("bizdate");
        String operate = bill.getString("operate");
        //大日期的执行汇率
        BigDecimal bDeliveryExRate = getExRate(tradebill, opDate, deliveryDate, isSwapFar(operate));
        // Forward points are scaled by Constants.TEN_THOUSAND, so a recorded rate above the
        // delivery-date rate gives positive points.
        BigDecimal pips = exRate.subtract(bDeliveryExRate).multiply(Constants.TEN_THOUSAND);
        //大日期汇率
        bill.set("spotrate_dey", bDeliveryExRate);
        //远期点
        bill.set("pips", pips);

        //损益金额
        setAmt_PL_bdelivery(bill, bizRecord);
        //账簿币损益金额
        setBaseInfo_PL(bill);
    }

    /**
     * Handles extension: each new expiry or window date is moved to a business day with the
     * trade's calendar and adjustment method, then the rate for the new delivery date is compared
     * with the recorded rate.
     */
    private static void buildOther_defer(DynamicObject bill, DynamicObject bizRecord) {
        //非交易日调整
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        //到期日，交割日
        setAdjDate(bill, tradebill, "expireddate", "deliverydate");
        //期间起始日
        setAdjDate(bill, tradebill, "expired_start", "deydate_start");
        setAdjDate(bill, tradebill, "expired_end", "deydate_end");

        // Must follow the date adjustments only for the rate below, which reads the adjusted
        // delivery date through getDeyDate_ForexFwd.
        setExecExRate(bill);
        bill.set("exratecalmtd", ExRateCalMethodEnum.SrcPlusSwapPips.getValue());
        Date bizDate = bill.getDate("bizdate");
        Date dm = getDeyDate_ForexFwd(bill);
        BigDecimal exrate = bizRecord.getBigDecimal("exrate");
        String operate = bill.getString("operate");
        // The far-leg flag chooses which side of the quote is taken; for a non-swap operation it
        // is false.
        BigDecimal deferExrate = getExRate(tradebill, bizDate, dm, isSwapFar(operate));

        bill.set("spotrate_dey", deferExrate);
        // Extension points are the new rate minus the recorded rate, the reverse of the
        // maturity-advance and early-delivery formulas.
        BigDecimal pips = deferExrate.subtract(exrate).multiply(Constants.TEN_THOUSAND);
        bill.set("pips", pips);
        // SrcPlusSwapPips: setAmt_PL compares the execution rate with the new delivery-date rate.
        setAmt_PL(bill, bizRecord);
        setBaseInfo_PL(bill);
    }

    /**
     * 非交易日调整设置
     */
    private static DynamicObject setAdjDate(DynamicObject bill, DynamicObject tradebill, String dateProp, String adjDateProp) {
        // Looks up the trading calendar of the trade and shifts the date held in dateProp to a
        // business day according to the trade's "dateadjustmethod", writing the result to
        // adjDateProp.
        DynamicObjectCollection wc = CalendarHelper.get(tradebill);
        String adjMethod = tradebill.getString("dateadjustmethod");
        Date date = bill.getDate(dateProp);
        // A missing source date leaves the target property as it was; the tradebill returned is
        // the argument itself.
        if (date == null) return tradebill;
        Date adjDate = TradeBusinessHelper.callAdjustSettleDate(wc, date, AdjustMethodEnum.valueOf(adjMethod));
        bill.set(adjDateProp, adjDate);
        return tradebill;
    }

    /**
     * Handles maturity advance: dates are business-day adjusted as in the extension path, and P&L
     * is then computed with the SrcMinusSwapPips method.
     */
    private static void buildOther_before(DynamicObject bill, DynamicObject bizRecord) {
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        setAdjDate(bill, tradebill, "expireddate", "deliverydate");
        //期间起始日
        setAdjDate(bill, tradebill, "expired_start", "deydate_start");
        setAdjDate(bill, tradebill, "expired_end", "deydate_end");

        setExecExRate(bill);
        bill.set("exratecalmtd", ExRateCalMethodEnum.SrcMinusSwapPips.getValue());
        Date bizDate = bill.getDate("bizdate");
        Date dm = getDeyDate_ForexFwd(bill);
        BigDecimal exrate = bizRecord.getBigDecimal("exrate");
        String operate = bill.getString("operate");
        BigDecimal beforeExrate = getExRate(tradebill, bizDate, dm, isSwapFar(operate));
        bill.set("spotrate_dey", beforeExrate);
        // Advance points are the recorded rate minus the new rate.
        BigDecimal pips = exrate.subtract(beforeExrate).multiply(Constants.TEN_THOUSAND);
        bill.set("pips", pips);
        // Because exratecalmtd was set to SrcMinusSwapPips, setAmt_PL takes its second branch and
        // compares the execution rate with the recorded forward rate.
        setAmt_PL(bill, bizRecord);
        setBaseInfo_PL(bill);
    }

    /**
     * Expiry delivery only needs the execution rate; the caller decides whether to compute P&L
     * afterwards.
     */
    private static void buildOther_ExpiredDey_ForexFwd(DynamicObject bill, DynamicObject bizRecord) {
        setExecExRate(bill);
    }

    //平仓
    private static void buildOther_Flat_ForexFwd(DynamicObject bill, DynamicObject bizRecord) {
        // Forward close-out: today's quote, ending on the record's end date, is compared with the
        // recorded rate and converted when the P&L currency is not the sell currency.
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        BigDecimal exRate = bizRecord.getBigDecimal("exrate");
        // Falls back to the record's business date when it has no end date.
        Date dm = bizRecord.getDate("enddate");
        if (EmptyUtil.isEmpty(dm)) {
            dm = bizRecord.getDate("bizdate");
        }
        Date opdate = bill.getDate("bizdate");
        // Passing true takes the quote side matching the trade's own direction.
        BigDecimal execExrate = getExRate(tradebill, opdate, dm, true); //即期汇率
        bill.set("execexrate", execExrate);
        //损益生效日
        bill.set("plsettledate", opdate);
        //计算损益
        BigDecimal plAmt = calAmt_PL(execExrate, exRate, bill);
        // Converts the raw P&L only when the P&L currency differs from the sell currency.
        plAmt = dealPlAmt_PlCurrencyNotSrc(plAmt, bill);
        bill.set("plamt", plAmt);
        setBaseInfo_PL(bill);
    }

    //即期平仓
    private static void buildOther_Flat_Forex(DynamicObject bill, DynamicObject bizRecord) {
        // Spot close-out: the quote's start and end are both the operation date, and the P&L is
        // expressed directly in the bill's P&L currency.
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        BigDecimal exRate = bizRecord.getBigDecimal("exrate");
        //损益生效日
        bill.set("plsettledate", bill.get("bizdate"));
        Date opDate = bill.getDate("bizdate");
        BigDecimal execExrate = getExRate(tradebill, opDate, opDate, true); //即期汇率
        bill.set("execexrate", execExrate);
        //计算损益
        BigDecimal plAmt = calPlAmtWithPlCurrency(execExrate, exRate, bill);
        // The P&L effective date was already set to the business date above; setBaseInfo_PL sets
        // it again only when a conversion takes place.
        bill.set("plamt", plAmt);
        setBaseInfo_PL(bill);
    }

    /**
     * Computes an option settlement amount through ForexOptionsHelper, converts it with the price
     * rule's quote whenever the trade has a settlement currency, and writes it with the P&L
     * currency as settlement currency.
     */
    private static void calSettleAmountValue(DynamicObject bill, DynamicObject tradebill) {
        DynamicObject buyCurrency = tradebill.getDynamicObject("currency");
        //获取保值币种
        DynamicObject firstCurrency = null;
        // The hedged currency is the buy currency when the pair string starts with its code,
        // otherwise the sell currency.
        if (tradebill.getString("pair").startsWith(buyCurrency.getString("number"))) {
            firstCurrency = buyCurrency;
        } else {
            firstCurrency = tradebill.getDynamicObject("sellcurrency");
        }
        BigDecimal setAmt;
        BigDecimal firstAmount = bill.getBigDecimal("bizamt1");
        String fxQuote = tradebill.getString("fxquote");
        String tradeType = tradebill.getString("tradetype");
        BigDecimal spotRate = bill.getBigDecimal("execexrate");
        BigDecimal exchangeRate = tradebill.getBigDecimal("exchangerate");
        // Which side of the trade's quote the hedged currency sits on chooses between the forward
        // and reverse formulas; a call passes spot before strike, a put passes strike before spot.
        String left = fxQuote.split("/")[0];
        if (left.equals(firstCurrency.getString("number"))) {
            //left是保值货币
            if (OptionsTradeTypeEnum.call.getValue().equals(tradeType)) {
                //看涨期权
                setAmt = ForexOptionsHelper.calAmountForwardDirection(spotRate, exchangeRate, firstAmount, new ModelAgent(tradebill));
            } else {
                setAmt = ForexOptionsHelper.calAmountForwardDirection(exchangeRate, spotRate, firstAmount, new ModelAgent(tradebill));
            }
        } else {
            //right是保值货币
            if (OptionsTradeTypeEnum.call.getValue().equals(tradeType)) {
                //看涨期权
                setAmt = ForexOptionsHelper.calAmountReverseDirection(spotRate, exchangeRate, firstAmount, new ModelAgent(tradebill));
            } else {
                setAmt = ForexOptionsHelper.calAmountReverseDirection(exchangeRate, spotRate, firstAmount, new ModelAgent(tradebill));
            }
        }

        //兑换  结算币种在-<报价币种>左边则除以卖价，否则乘以买价
        DynamicObject settleCurrency = tradebill.getDynamicObject("settlecurrency");
        // The quote is fetched with no date bounds; a settlement currency on the left of the quote
        // divides by the sell price (10 places, half-up), otherwise the amount is
        // multiplied by the buy price.
        if (EmptyUtil.isNoEmpty(settleCurrency)) {
            DynamicObject pricerule = QueryServiceHelper.queryOne("md_pricerule", "forexquote",
                    new QFilter[]{new QFilter("id", "=", tradebill.getDynamicObject("pricerule").getLong("id"))});
            Long fqId = pricerule.getLong("forexquote");
            ForexQuoteInfo forexQuoteInfo = ForexHelper.queryFQAndSupportSecondDev(fqId, fxQuote, null, null);
            if (forexQuoteInfo.getFxquote().startsWith(settleCurrency.getString("number"))) {
                setAmt = EmptyUtil.isEmpty(forexQuoteInfo.getSellPrice()) ? BigDecimal.ZERO : setAmt.divide(forexQuoteInfo.getSellPrice(), 10, RoundingMode.HALF_UP);
            } else {
                setAmt = setAmt.multiply(forexQuoteInfo.getBuyPrice());
            }
        }

        bill.set("settleamount", setAmt);
        // The settlement currency is overwritten with the P&L currency after the amount is
        // computed.
        bill.set("settlecurrency", bill.get("plcurrency"));
    }

    /**
     * Prefers the record's business date and falls back to its end date.
     */
    private static Date getDeyDateSrc_ForexFwd(DynamicObject bizRecord) {
        Date dm = bizRecord.getDate("bizdate");
        if (EmptyUtil.isEmpty(dm)) {
            dm = bizRecord.getDate("enddate");
        }
        return dm;
    }

    /**
     * Sets the execution rate from the quote between the bill's business date and a settlement
     * date derived from the price rule's quote issue time.
     */
    private static void setExecExRate(DynamicObject bill) {
        //执行汇率
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        DynamicObject priceRule = QueryServiceHelper.queryOne("md_pricerule", "forexquote.id,forexquote.issuetime",
                new QFilter[]{new QFilter("id", "=", tradebill.getDynamicObject("pricerule").getLong("id"))});
        Date issueTime = priceRule.getDate("forexquote.issuetime");
        // The end date is the quote issue time moved forward by the trade's "settledelay", counted
        // on the trade's calendar.
        Date dm = TradeBusinessHelper.callSettleDelayDate(CalendarHelper.get(tradebill), issueTime, tradebill.getInt("settledelay"));
        Date bizdate = bill.getDate("bizdate");
        // false takes the quote side opposite to the trade's direction.
        BigDecimal execExrate = getExRate(tradebill, bizdate, dm, false); //即期汇率
        bill.set("execexrate", execExrate);
    }

    /**
     * Fetches the spot execution rate with no end date, so only the business date bounds the
     * quote.
     */
    private static void setExecExRateByDeliveryDate(DynamicObject bill) {
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        Date bizdate = bill.getDate("bizdate");
        BigDecimal execExrate = getExRate(tradebill, bizdate, null, false); //即期汇率
        bill.set("execexrate", execExrate);
    }


    /**
     * Does nothing when no rate calculation method is set; otherwise the P&L is converted to the
     * P&L currency before it is stored.
     */
    private static void setAmt_PL(DynamicObject bill, DynamicObject bizRecord) {
        String exrateCalMtd = bill.getString("exratecalmtd");
        if (EmptyUtil.isEmpty(exrateCalMtd)) return;
        BigDecimal plAmt;
        // SrcPlusSwapPips compares the execution rate with the new delivery-date rate; any other
        // method compares it with the recorded forward rate.
        if (ExRateCalMethodEnum.SrcPlusSwapPips.getValue().equals(exrateCalMtd)) {
            //即期-大日期
            BigDecimal execExrate = bill.getBigDecimal("execexrate");
            BigDecimal deferExrate = bill.getBigDecimal("spotrate_dey");
            plAmt = calAmt_PL(execExrate, deferExrate, bill);
        } else {
            //即期-远期
            BigDecimal execExrate = bill.getBigDecimal("execexrate");
            BigDecimal fwdExrate = bizRecord.getBigDecimal("exrate");
            plAmt = calAmt_PL(execExrate, fwdExrate, bill);
        }
        plAmt = dealPlAmt_PlCurrencyNotSrc(plAmt, bill);
        bill.set("plamt", plAmt);
    }

    //交割
    private static void setAmt_PL_bdelivery(DynamicObject bill, DynamicObject bizRecord) {
        // Only the SrcMinusFwdPips and Rate methods write "plamt"; for any other method the bill's
        // P&L is left untouched.
        String exrateCalMtd = bill.getString("exratecalmtd");
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        DynamicObject plCurrency = bill.getDynamicObject("plcurrency");
        DynamicObject plCurrencySrc = tradebill.getDynamicObject("sellcurrency");
        if (ExRateCalMethodEnum.SrcMinusFwdPips.getValue().equals(exrateCalMtd)) {
            BigDecimal beforeExrate = bill.getBigDecimal("spotrate_dey"); //交割日
            BigDecimal exrate = bill.getBigDecimal("execexrate");//交易日
            BigDecimal amt_pl = calAmt_PL(exrate, beforeExrate, bill);

            // Conversion happens only when both currencies exist and differ; it uses the bill's
            // own execution rate, not a fresh quote.
            if (!EmptyUtil.isAnyoneEmpty(plCurrency, plCurrencySrc) && plCurrency.getLong("id") != plCurrencySrc.getLong("id")) {
                if (plCurrencySrc.getString("number").equals(tradebill.getString("fxquote").split("/")[0])) {
                    // If the sell currency is the quote's left currency the P&L is multiplied by
                    // the rate, otherwise divided, with a zero result for an empty rate.
                    amt_pl = amt_pl.multiply(exrate);
                } else {
                    amt_pl = EmptyUtil.isEmpty(exrate) ? BigDecimal.ZERO : amt_pl.divide(
                            exrate, 10, RoundingMode.HALF_UP
                    );
                }
            }
            bill.set("plamt", amt_pl);
        }
        // This branch fetches a fresh quote on the business date for conversion, and an
        // unavailable quote makes the P&L zero.
        if (ExRateCalMethodEnum.Rate.getValue().equals(exrateCalMtd)) {
            //成交汇率-远期汇率
            BigDecimal fwdExrate = bizRecord.getBigDecimal("exrate");
            BigDecimal exrate = bill.getBigDecimal("execexrate");
            BigDecimal amt_pl = calAmt_PL(exrate, fwdExrate, bill);

            // Unlike the branch above, this comparison reads both currencies without first
            // checking them for null.
            if (plCurrency.getLong("id") != plCurrencySrc.getLong("id")) {
                Date bizdate = bill.getDate("bizdate");
                ForexQuoteInfo info = getForexQuoteInfo(tradebill, bizdate, null);
                if (info == null) {
                    amt_pl = BigDecimal.ZERO;
                } else if (plCurrencySrc.getString("number").equals(info.getFxquote().split("/")[0])) {
                    amt_pl = amt_pl.multiply(info.getBuyPrice());
                } else {
                    amt_pl = EmptyUtil.isEmpty(info.getSellPrice()) ? BigDecimal.ZERO : amt_pl.divide(
                            info.getSellPrice(), 10, RoundingMode.HALF_UP
                    );
                }
            }
            bill.set("plamt", amt_pl);
        }
    }


    /**
     * Returns zero when either rate is empty. For a direct quote the P&L is (A − B) × bizamt1, for
     * example (6.5 − 6.4) × 1000 = 100; for an inverted quote it is (1/A − 1/B) × bizamt1, for
     * example (1/2 − 1/4) × 1000 = 250. Sell direction negates the result.
     */
    protected static BigDecimal calAmt_PL(BigDecimal exrateA, BigDecimal exrateB, DynamicObject bill) {
        if (EmptyUtil.isAnyoneEmpty(exrateA, exrateB)) return BigDecimal.ZERO;
        BigDecimal amt_pl;
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        BigDecimal amt = bill.getBigDecimal("bizamt1");
        // A direct quote means the trade's pair string equals its quote string.
        if (isSameFx(tradebill)) {
            // （成交-远期)*交易金额
            amt_pl = exrateA.subtract(exrateB).multiply(amt);
        } else {
            if (EmptyUtil.isAnyoneEmpty(exrateA, exrateB)) amt_pl = BigDecimal.ZERO;
            else {
                // Reciprocals are taken to 20 places rounded half-up before
                // subtracting.
                amt_pl =
                        BigDecimal.ONE.divide(exrateA, 20, RoundingMode.HALF_UP).subtract(
                                BigDecimal.ONE.divide(exrateB, 20, RoundingMode.HALF_UP)
                        ).multiply(amt);
            }
        }
        //如果为卖出方向，损益金额为负数
        if (TradeDirectionEnum.sell.getValue().equals(tradebill.getString("tradedirect"))) {
            amt_pl = amt_pl.negate();
        }
        return amt_pl;
    }

    /**
     * Leaves the amount unchanged when there is no P&L currency or it is the trade's sell
     * currency; otherwise it converts using the trade's quote on the business date.
     */
    protected static BigDecimal dealPlAmt_PlCurrencyNotSrc(BigDecimal plAmt, DynamicObject bill) {
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        DynamicObject plCurrency = bill.getDynamicObject("plcurrency");
        //判断是否需要按照Rate折算损益金额，如果plCurrency存在，并且不为卖出币种，按照对应的Rate折算
        if (plCurrency != null && plCurrency.getLong("id") != tradebill.getDynamicObject("sellcurrency").getLong("id")) {
            Date bizdate = bill.getDate("bizdate");
            ForexQuoteInfo info = getForexQuoteInfo(tradebill, bizdate, null);
            // A missing quote zeroes the P&L; when the sell currency is the left currency the
            // amount is multiplied by the buy price, otherwise divided by the sell price (10
            // places, half-up), or zeroed if that price is empty.
            if (info == null) {
                plAmt = BigDecimal.ZERO;
            } else if (tradebill.getDynamicObject("sellcurrency").getString("number").equals(info.getFxquote().split("/")[0])) {
                plAmt = plAmt.multiply(info.getBuyPrice());
            } else {
                plAmt = EmptyUtil.isEmpty(info.getSellPrice()) ? BigDecimal.ZERO : plAmt.divide(
                        info.getSellPrice(), 10, RoundingMode.HALF_UP
                );
            }
        }
        return plAmt;
    }

    /**
     * Like calAmt_PL but expresses the result in the bill's P&L currency; it returns zero when
     * either rate or the P&L currency is missing.
     */
    protected static BigDecimal calPlAmtWithPlCurrency(BigDecimal exrateA, BigDecimal exrateB, DynamicObject bill) {
        if (EmptyUtil.isAnyoneEmpty(exrateA, exrateB)) return BigDecimal.ZERO;
        BigDecimal plAmt;
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        DynamicObject plCurrency = bill.getDynamicObject("plcurrency");
        if (plCurrency == null) return BigDecimal.ZERO;
        BigDecimal bizAmt1 = bill.getBigDecimal("bizamt1");
        if (isSameFx(tradebill)) {
            plAmt = exrateA.subtract(exrateB).multiply(bizAmt1);
            // When P&L is reported in the trade currency, the direct-quote result is divided by
            // rate A: (6.5 − 6.4) × 1000 = 100, then 100 / 6.5 = 15.3846153846; a zero rate A
            // gives zero.
            if (plCurrency.getLong("id") == tradebill.getDynamicObject("currency").getLong("id")) {
                if (exrateA.compareTo(BigDecimal.ZERO) == 0) {
                    plAmt = BigDecimal.ZERO;
                } else {
                    plAmt = plAmt.divide(exrateA, 10, RoundingMode.HALF_UP);
                }
            }
        } else {
            if (EmptyUtil.isAnyoneEmpty(exrateA, exrateB)) plAmt = BigDecimal.ZERO;
            else {
                plAmt =
                        BigDecimal.ONE.divide(exrateA, 20, RoundingMode.HALF_UP).subtract(
                                BigDecimal.ONE.divide(exrateB, 20, RoundingMode.HALF_UP)
                        ).multiply(bizAmt1);
            }
            // For an inverted quote, reporting in the trade currency multiplies by rate A instead
            // of dividing.
            if (plCurrency.getLong("id") == tradebill.getDynamicObject("currency").getLong("id")) {
                plAmt = plAmt.multiply(exrateA);
            }
        }
        //如果为卖出方向，损益金额为负数
        if (TradeDirectionEnum.sell.getValue().equals(tradebill.getString("tradedirect"))) {
            plAmt = plAmt.negate();
        }

        return plAmt;
    }

    /**
     * Empty pair or quote strings count as not the same.
     */
    public static boolean isSameFx(DynamicObject tradebill) {
        String pair = tradebill.getString("pair");
        String fxquote = tradebill.getString("fxquote");
        return EmptyUtil.isAnyoneEmpty(pair, fxquote) ? false : pair.equals(fxquote);
    }

    /**
     * 设置账簿币的字段
     */
    private static void setBaseInfo_PL(DynamicObject bill) {
        // Converts "plamt" into the organisation's book currency, but only when a P&L currency is
        // set and differs from that book currency; otherwise none of the base fields are written.
        DynamicObject tradebill = bill.getDynamicObject("tradebill");
        Map<String, Long> result = BaseDataServiceHelper.getBaseAccountingInfo(tradebill.getDynamicObject("org").getLong("id"));
        //损益币种存在且与本位币不一致时需要折算
        Long localCurrencyId = result.get("baseCurrencyID");
        DynamicObject plCurrency = bill.getDynamicObject("plcurrency");
        // Compares the currency id with the unboxed book-currency id from the accounting info map.
        Boolean isShow = plCurrency != null && plCurrency.getLong("id") != localCurrencyId;
        if (isShow) {
            DynamicObject localCurrency = TmcDataServiceHelper.loadSingleFromCache(localCurrencyId, "bd_currency");
            bill.set("basecurrency", localCurrency);
            // The requested pair puts the book currency on the left; the quote actually returned
            // may be the inverse, which the branch below handles.
            String pair = localCurrency.getString("number") + "/" + plCurrency.getString("number");
            DynamicObject priceRule = QueryServiceHelper.queryOne("md_pricerule", "forexquote.id,forexquote.issuetime",
                    new QFilter[]{new QFilter("id", "=", tradebill.getDynamicObject("pricerule").getLong("id"))});
            Long fqId = priceRule.getLong("forexquote.id");
            Date issueTime = priceRule.getDate("forexquote.issuetime");
            Date dm = null;
            Date bizdate = bill.getDate("bizdate");
            ProductTypeEnum protectTypeEnum = getProductType(bill);
            // Only spot products bound the quote by an end date, namely the business date or, if
            // that is empty, the quote's issue time.
            if (ProductTypeEnum.FOREXSPOT.equals(protectTypeEnum)) {
                dm = EmptyUtil.isEmpty(bizdate) ? issueTime : bizdate;
            }
            ForexQuoteInfo fqInfo = ForexHelper.queryFQAndSupportSecondDev(fqId, pair, bizdate, dm);
            bill.set("basefq", fqInfo.getFxquote());
            BigDecimal amt_pl = bill.getBigDecimal("plamt");
            BigDecimal baseExrate;
            BigDecimal baseAmt;
            // P&L currency on the left of the returned quote multiplies by the buy price;
            // otherwise the amount is divided by the sell price (10 places, half-up), or zero if
            // that price is empty.
            if (plCurrency.getString("number").equals(fqInfo.getFxquote().split("/")[0])) {
                baseExrate = fqInfo.getBuyPrice();
                baseAmt = amt_pl.multiply(baseExrate);
            } else {
                baseExrate = fqInfo.getSellPrice();
                baseAmt = EmptyUtil.isEmpty(baseExrate) ? BigDecimal.ZERO : amt_pl.divide(baseExrate, 10, RoundingMode.HALF_UP);
            }
            // The rate used is stored next to the converted amount, and the P&L effective date is
            // reset to the business date.
            bill.set("baseexrate", baseExrate);
            bill.set("baseplamt", baseAmt);
            //损益生效日
            bill.set("plsettledate", bill.get("bizdate"));
        }
    }

    /**
     * Maps the tradebill's protecttype number to ProductTypeEnum; the result drives the entity
     * dispatch and the spot-only branches.
     */
    private static ProductTypeEnum getProductType(DynamicObject bill) {
        DynamicObject tradeBill = bill.getDynamicObject("tradebill");
        DynamicObject productType = tradeBill.getDynamicObject("protecttype");
        return ProductTypeEnum.getEnumByValue(productType.getString("number"));
    }

    /**
     * 获取汇率
     *
     * @param tradebill  交易单
     * @param issueTime  生效日期
     * @param Dm         到期日期
     * @param isSameDirBuy true:表示与交易单同方向、交易币种在左边为买、交易币种在右边为卖，否则反过来
     */
    public static BigDecimal getExRate(DynamicObject tradebill, Date issueTime, Date Dm, boolean isSameDirBuy) {
        // A missing quote yields zero.
        ForexQuoteInfo info = getForexQuoteInfo(tradebill, issueTime, Dm);
        if(info == null)
            return  BigDecimal.ZERO;
        String fxQuote = info.getFxquote();
        String tradeFxQuote = tradebill.getString("fxquote");
        String pair = tradebill.getString("pair");
        String dir = tradebill.getString("tradedirect");
        //执行汇率
        BigDecimal exRate;
        // With the flag set, buying on a matching pair or selling on a non-matching pair takes the
        // buy price and all other cases the sell price; a false flag swaps the two.
        if (isSameDirBuy) {
            if ((dir.equals(TradeDirectionEnum.buy.getValue()) && pair.equals(fxQuote))
                    || (dir.equals(TradeDirectionEnum.sell.getValue()) && !pair.equals(fxQuote))) {
                exRate = info.getBuyPrice();
            } else {
                exRate = info.getSellPrice();
            }
        } else {
            if ((dir.equals(TradeDirectionEnum.buy.getValue()) && pair.equals(fxQuote))
                    || (dir.equals(TradeDirectionEnum.sell.getValue()) && !pair.equals(fxQuote))) {
                exRate = info.getSellPrice();
            } else {
                exRate = info.getBuyPrice();
            }
        }
        // When the returned quote differs from the trade's quote string the rate is inverted to 10
        // places half-up, for example 7.2 becomes 0.1388888889; an empty rate gives zero.
        if (!fxQuote.equals(tradeFxQuote)) {
            BigDecimal newExRate = EmptyUtil.isEmpty(exRate) ? BigDecimal.ZERO : BigDecimal.ONE.divide(
                    exRate, 10, RoundingMode.HALF_UP
            );
            logger.info("取到的汇率{}，汇率倒数{}", exRate, newExRate);
            return newExRate;
        }
        logger.info("取到的汇率{}", exRate);
        return exRate;
    }


    /**
     * 获取外汇期权汇率
     */
    public static BigDecimal getExRateOption(DynamicObject tradebill, Date issueTime, Date Dm) {
        // Option counterpart of getExRate: the side of the quote depends on option type and
        // direction, not on a same-direction flag.
        ForexQuoteInfo info = getForexQuoteInfo(tradebill, issueTime, Dm);

        if (EmptyUtil.isEmpty(info))
            return BigDecimal.ZERO;
        String fxQuote = info.getFxquote();
        String tradeFxQuote = tradebill.getString("fxquote");
        String pair = tradebill.getString("pair");
        String dir = tradebill.getString("tradedirect");
        String tradeType = tradebill.getString("tradetype");

        //执行汇率
        BigDecimal exRate;
        BigDecimal sellPrice = BigDecimal.ZERO;
        BigDecimal buyPrice = BigDecimal.ZERO;
        if (info != null) {
            sellPrice = info.getSellPrice();
            buyPrice = info.getBuyPrice();
        }

        //交易币种在左方
        if (pair.equals(fxQuote)) {
            // With a matching pair, a buy call or a sell put takes the sell price; with a
            // non-matching pair, a sell call or a buy put takes the sell price; all other cases
            // take the buy price.
            if (ForexOptionsHelper.callAndBuyORPutAndsell(dir, tradeType)) {
                exRate = sellPrice;
            } else {
                exRate = buyPrice;
            }
        } else {
            if (ForexOptionsHelper.callAndSellORPutAndBuy(dir, tradeType)) {
                exRate = sellPrice;
            } else {
                exRate = buyPrice;
            }
        }
        // The same inversion rule as getExRate applies when the returned quote is not the trade's
        // quote.
        if (!fxQuote.equals(tradeFxQuote)) {
            BigDecimal newExRate = EmptyUtil.isEmpty(exRate) ? BigDecimal.ZERO : BigDecimal.ONE.divide(
                    exRate, 10, RoundingMode.HALF_UP
            );
            logger.info("取到的外汇期权汇率{}，汇率倒数{}", exRate, newExRate);
            return newExRate;
        }
        logger.info("取到的外汇期权汇率{}", exRate);
        return exRate;
    }


    /**
     * Resolves the forex quote linked to the trade's price rule and asks ForexHelper for the
     * trade's quote string within the given window; callers treat a null result as no quote.
     */
    public static ForexQuoteInfo getForexQuoteInfo(DynamicObject tradebill, Date issueTime, Date Dm) {
        DynamicObject priceRule = QueryServiceHelper.queryOne("md_pricerule", "forexquote",
                new QFilter[]{new QFilter("id", "=", tradebill.getDynamicObject("pricerule").getLong("id"))});
        Long fqId = priceRule.getLong("forexquote");
        String fxQuote = tradebill.getString("fxquote");
        //支持二开扩展的行情
        ForexQuoteInfo forexQuoteInfo = ForexHelper.queryFQAndSupportSecondDev(fqId, fxQuote, issueTime, Dm);
        return forexQuoteInfo;
    }

    /**
     * True for the near-leg variants of defer, maturity advance, close-out, expiry delivery and
     * early delivery.
     */
    public static Boolean isSwapNear(String bizOp) {
        return BizOperateEnum.defer_n.getValue().equals(bizOp)
                || BizOperateEnum.maudate_n.getValue().equals(bizOp)
                || BizOperateEnum.flat_n.getValue().equals(bizOp)
                || BizOperateEnum.expiredey_n.getValue().equals(bizOp)
                || BizOperateEnum.bdelivery_n.getValue().equals(bizOp);
    }

    /**
     * True for the far-leg variants; builders pass this as the quote-side flag of getExRate.
     */
    public static Boolean isSwapFar(String bizOp) {
        return BizOperateEnum.defer_f.getValue().equals(bizOp)
                || BizOperateEnum.maudate_f.getValue().equals(bizOp)
                || BizOperateEnum.flat_f.getValue().equals(bizOp)
                || BizOperateEnum.expiredey_f.getValue().equals(bizOp)
                || BizOperateEnum.bdelivery_f.getValue().equals(bizOp);
    }

    /**
     * 计算期权结算金额，卖出方向取相反数；
     * 保值货币与结算货币相同时按行情兑换：结算币种在报价左边则除以卖价，否则乘以买价
     */
    public static BigDecimal calSettleAmount_ForexOptionForBusinessBill(DynamicObject tradebill, DynamicObject bill) {
        // Uses the trade currency as the hedged currency and the bill's execution rate as spot
        // against the trade's strike "exchangerate".
        DynamicObject firstCurrency = tradebill.getDynamicObject("currency");
        BigDecimal setAmt;
        BigDecimal firstAmount = bill.getBigDecimal("bizamt1");
        String fxQuote = tradebill.getString("fxquote");
        String tradeType = tradebill.getString("tradetype");
        BigDecimal spotRate = bill.getBigDecimal("execexrate");
        BigDecimal exchangeRate = tradebill.getBigDecimal("exchangerate");
        String left = fxQuote.split("/")[0];
        String tradedirect = tradebill.getString("tradedirect");
        // With the trade currency on the left, a call pays (spot − strike) × amount, for example
        // (7.0 − 6.8) × 10000 = 2000, and a put pays (strike − spot) × amount; with it on the
        // right the reciprocal formula is used.
        if (left.equals(firstCurrency.getString("number"))) {
            //left是保值货币
            if (OptionsTradeTypeEnum.call.getValue().equals(tradeType)) {
                //看涨期权
                setAmt = spotRate.subtract(exchangeRate).multiply(firstAmount);
            } else {
                setAmt = exchangeRate.subtract(spotRate).multiply(firstAmount);
            }
        } else {
            //right是保值货币
            if (OptionsTradeTypeEnum.call.getValue().equals(tradeType)) {
                //看涨期权
                setAmt = calAmountReverseDirection(spotRate, exchangeRate, firstAmount);
            } else {
                setAmt = calAmountReverseDirection(exchangeRate, spotRate, firstAmount);
            }
        }
        //卖出结算金额取相反数
        if (TradeDirectionEnum.sell.getValue().equals(tradedirect)) {
            // Negation happens before conversion, so the converted amount keeps the sign.
            setAmt = setAmt.negate();
        }

        //兑换  结算币种在-<报价币种>左边则除以卖价，否则乘以买价
        DynamicObject settleCurrency = bill.getDynamicObject("settlecurrency");
        // Conversion applies only when the bill's settlement currency is the trade currency, using
        // the quote on the bill's business date fetched through MarketDataServiceHelper.
        if (EmptyUtil.isNoEmpty(settleCurrency) && firstCurrency.getLong("id") == settleCurrency.getLong("id")) {
            DynamicObject priceRule = QueryServiceHelper.queryOne("md_pricerule", "forexquote",
                    new QFilter[]{new QFilter("id", "=", tradebill.getDynamicObject("pricerule").getLong("id"))});
            Long fqId = priceRule.getLong("forexquote");
            Date optDate = bill.getDate("bizdate");
            ForexQuoteInfo forexQuoteInfo = MarketDataServiceHelper.getForexQuoteInfo(fqId, fxQuote, optDate, null);
            // Settlement currency on the left of the quote divides by the sell price (zero if it
            // is empty), otherwise the amount is multiplied by the buy price.
            if (forexQuoteInfo.getFxquote().startsWith(settleCurrency.getString("number"))) {
                setAmt = EmptyUtil.isEmpty(forexQuoteInfo.getSellPrice()) ? BigDecimal.ZERO : setAmt.divide(forexQuoteInfo.getSellPrice(), 10, RoundingMode.HALF_UP);
            } else {
                setAmt = setAmt.multiply(forexQuoteInfo.getBuyPrice());
            }
        }

        return setAmt;
    }

    /**
     * Example: subtractor 4, minuend 5, principal 1000 gives (0.25 − 0.2) × 1000 = 50; reciprocals
     * are taken to 10 places half-up.
     */
    public static BigDecimal calAmountReverseDirection(BigDecimal subtractor, BigDecimal minuend, BigDecimal principal) {
        //（1/subtractor-1/minuend）*principal，汇率不大于0时其倒数按0计
        BigDecimal calSubtractor = BigDecimal.ZERO;
        // A rate of zero or below contributes zero instead of dividing, so (1/4 − 0) × 1000 = 250
        // when minuend is 0.
        if (subtractor.compareTo(BigDecimal.ZERO) > 0) {
            calSubtractor = BigDecimal.ONE.divide(subtractor, 10, RoundingMode.HALF_UP);
        }
        BigDecimal calMinuend = BigDecimal.ZERO;
        if (minuend.compareTo(BigDecimal.ZERO) > 0) {
            calMinuend = BigDecimal.ONE.divide(minuend, 10, RoundingMode.HALF_UP);
        }
        return (calSubtractor.subtract(calMinuend)).multiply(principal);
    }

    /**
     * Returns true when the bill's P&L must not be confirmed: rate configuration, spot expiry
     * delivery, and forward or swap extensions and maturity advances that use the swap-point
     * methods.
     */
    public static Boolean cannotPlConfirm(DynamicObject bizbill) {
        String op = bizbill.getString("operate");
        ProductTypeEnum protectTypeEnum = getProductType(bizbill);
        String exrateCalMtd = bizbill.getString("exratecalmtd");
        Boolean cannot = BizOperateEnum.ratecfg.getValue().equals(op)
                || (ProductTypeEnum.FOREXSPOT.equals(protectTypeEnum) && BizOperateEnum.expiredey.getValue().equals(op))
                || (ProductTypeEnum.FOREXFORWARD.equals(protectTypeEnum) && BizOperateEnum.defer.getValue().equals(op) && ExRateCalMethodEnum.SrcPlusSwapPips.getValue().equals(exrateCalMtd))
                || (ProductTypeEnum.FOREXFORWARD.equals(protectTypeEnum) && BizOperateEnum.maudate.getValue().equals(op) && ExRateCalMethodEnum.SrcMinusSwapPips.getValue().equals(exrateCalMtd))
                || (ProductTypeEnum.FOREXSWAPS.equals(protectTypeEnum) && (BizOperateEnum.defer_n.getValue().equals(op) || BizOperateEnum.defer_f.getValue().equals(op)) && ExRateCalMethodEnum.SrcPlusSwapPips.getValue().equals(exrateCalMtd))
                || (ProductTypeEnum.FOREXSWAPS.equals(protectTypeEnum) && (BizOperateEnum.maudate_n.getValue().equals(op) || BizOperateEnum.maudate_f.getValue().equals(op)) && ExRateCalMethodEnum.SrcMinusSwapPips.getValue().equals(exrateCalMtd));
        // For swap expiry on either leg the result above is replaced entirely by PlHelper's answer
        // on whether that leg needs P&L.
        if (ProductTypeEnum.FOREXSWAPS.equals(protectTypeEnum) && (BizOperateEnum.expiredey_n.getValue().equals(op) || BizOperateEnum.expiredey_f.getValue().equals(op))) {
            DynamicObject tradeBill = bizbill.getDynamicObject("tradebill");
            cannot = !PlHelper.isNeedPl_ForexSwapExpireDey(tradeBill.getLong("id"), op);
        }
        return cannot;
    }

    /**
     * Returns the premium in the P&L currency using the quote and rate stored by calPlAmtValue;
     * any missing input, or a P&L currency equal to the premium currency, returns the raw premium.
     */
    public static BigDecimal calPremium_PL(DynamicObject bizbill) {
        DynamicObject tradebill = (DynamicObject) bizbill.get("tradebill");
        DynamicObject premiumCur = tradebill.getDynamicObject("premiumcurrency");
        BigDecimal premium = tradebill.getBigDecimal("premium");
        String fxquote = (String) bizbill.get("premium_pl_fq");
        BigDecimal exRate = (BigDecimal) bizbill.get("premium_pl_exrate");
        DynamicObject plCurrency = (DynamicObject) bizbill.get("plcurrency");
        if (EmptyUtil.isAnyoneEmpty(premiumCur, premium, fxquote, exRate, plCurrency)) {
            return premium;
        }
        Long plId = plCurrency.getLong("id");
        if (plId.equals(premiumCur.getLong("id"))) return premium;
        // A stored quote starting with the P&L currency divides the premium by the rate (10
        // places, half-up), otherwise multiplies, matching the direction chosen in calPlAmtValue.
        if (fxquote.startsWith(plCurrency.getString("number"))) {
            premium = EmptyUtil.isEmpty(exRate) ? BigDecimal.ZERO : premium.divide(exRate, 10, RoundingMode.HALF_UP);
        } else {
            premium = premium.multiply(exRate);
        }
        return premium;
    }

    /**
     * Same formula as calPlAmtWithPlCurrency with the trade, P&L currency, amount and rates passed
     * in; it reads plCurrency without a null check.
     */
    public static BigDecimal calPlAmt(DynamicObject tradeBill, DynamicObject plCurrency, BigDecimal bizAmt1, BigDecimal spotExRate, BigDecimal fwdExRate) {
        if (EmptyUtil.isAnyoneEmpty(spotExRate, fwdExRate)) return BigDecimal.ZERO;
        BigDecimal pl;
        if (isSameFx(tradeBill)) {
            pl = spotExRate.subtract(fwdExRate).multiply(bizAmt1);
            if (plCurrency.getLong("id") == tradeBill.getDynamicObject("currency").getLong("id")) {
                if (spotExRate.compareTo(BigDecimal.ZERO) == 0) {
                    pl = BigDecimal.ZERO;
                } else {
                    pl = pl.divide(spotExRate, 10, RoundingMode.HALF_UP);
                }
            }
        } else {
            if (EmptyUtil.isAnyoneEmpty(spotExRate, fwdExRate)) pl = BigDecimal.ZERO;
            else {
                pl =
                        BigDecimal.ONE.divide(spotExRate, 20, RoundingMode.HALF_UP).subtract(
                                BigDecimal.ONE.divide(fwdExRate, 20, RoundingMode.HALF_UP)
                        ).multiply(bizAmt1);
            }
            if (plCurrency.getLong("id") == tradeBill.getDynamicObject("currency").getLong("id")) {
                pl = pl.multiply(spotExRate);
            }
        }
        //如果为卖出方向，损益金额为负数
        if (TradeDirectionEnum.sell.getValue().equals(tradeBill.getString("tradedirect"))) {
            pl = pl.negate();
        }

        return pl;
    }

    /**
     * 外汇期权平仓
     */
    private static void buildOther_flat_forex_options(DynamicObject bill) {
        // Option close-out: every currency on the bill is set to the premium currency before
        // calPlAmtValue, so its premium-conversion branch is skipped and the premium stays
        // unconverted.
        DynamicObject tradeBill = bill.getDynamicObject("tradebill");
        //到期日
        Date expireDate = tradeBill.getDate("adjexpiredate");
        bill.set("expireddate", expireDate);

        //损益生效日
        bill.set("plsettledate", bill.get("bizdate"));

        //下单币种
        DynamicObject premCurrency = tradeBill.getDynamicObject("premiumcurrency");
        bill.set("premcurrency_src", premCurrency);
        //下单价格
        BigDecimal premium = tradeBill.getBigDecimal("premium");
        bill.set("premium_src", premium);
        //结算币种、损益币种、收付款币种
        bill.set("settlecurrency", premCurrency);
        bill.set("plcurrency", premCurrency);
        bill.set("reccurrency", premCurrency);
        bill.set("paycurrency", premCurrency);

        // Must run before setBaseInfo_PL, which converts the "plamt" written here.
        calPlAmtValue(bill);
        setBaseInfo_PL(bill);
    }

    /**
     * Converts the premium into the P&L currency and stores the quote, rate and converted premium,
     * then sets P&L as settlement amount minus the premium share of the bill's amount. Nothing is
     * written when either currency is missing.
     */
    public static void calPlAmtValue(DynamicObject bill) {
        DynamicObject tradeBill = bill.getDynamicObject("tradebill");
        DynamicObject plCurrency = bill.getDynamicObject("plcurrency");
        DynamicObject premiumCur = tradeBill.getDynamicObject("premiumcurrency");
        if (EmptyUtil.isAnyoneEmpty(plCurrency, premiumCur))
            return;
        Long plId = plCurrency.getLong("id");
        String tradeDirect = tradeBill.getString("tradedirect");

        //权利金折算
        BigDecimal premium = tradeBill.getBigDecimal("premium");
        // Conversion needs a price rule whose forex quote can be loaded; the requested pair puts
        // the P&L currency on the left.
        if (!plId.equals(premiumCur.getLong("id"))) {
            //汇率
            DynamicObject priceRule = TmcDataServiceHelper.loadSingle(tradeBill.getDynamicObject("pricerule").getLong("id"),
                    "md_pricerule", "forexquote.issuetime");
            Long fqId = priceRule.getDynamicObject("forexquote").getLong("id");

            String quyfxQuote = plCurrency.getString("number").trim() + "/" + premiumCur.getString("number").trim();
            Date optDate = bill.getDate("bizdate");
            ForexQuoteInfo forexQuoteInfo = ForexHelper.queryFQAndSupportSecondDev(fqId, quyfxQuote, optDate, null);
            String fxquote = forexQuoteInfo.getFxquote();
            bill.set("premium_pl_fq", fxquote);
            // If the quote came back in the requested order the premium is divided by the sell
            // price, zero if that is empty; otherwise it is multiplied by the buy price.
            if (quyfxQuote.equals(fxquote)) {
                //买价卖币
                bill.set("premium_pl_exrate", forexQuoteInfo.getSellPrice());
                premium = EmptyUtil.isEmpty(forexQuoteInfo.getSellPrice()) ? BigDecimal.ZERO : premium.divide(
                        forexQuoteInfo.getSellPrice(), 10, RoundingMode.HALF_UP
                );
            } else {
                //卖价买币
                bill.set("premium_pl_exrate", forexQuoteInfo.getBuyPrice());
                premium = premium.multiply(forexQuoteInfo.getBuyPrice());
            }
            DynamicObject premCurrency = bill.getDynamicObject("premcurrency_src");
            if (premCurrency != null) {
                // Rounded half-up to the premium currency's amount precision before being stored.
                int precision = premCurrency.getInt("amtprecision");
                premium = premium.setScale(precision, RoundingMode.HALF_UP);
            }

            bill.set("premium_pl", premium);
        } else {
            // With equal currencies the conversion fields are blanked or zeroed, and the raw
            // premium is used below.
            bill.set("premium_pl_fq", "");
            bill.set("premium_pl_exrate", BigDecimal.ZERO);
            bill.set("premium_pl", BigDecimal.ZERO);
        }

        //计算损益
        BigDecimal settleAmount = bill.getBigDecimal("settleamount");
        BigDecimal firstAmount = bill.getBigDecimal("bizamt1");
        BigDecimal buyAmt = tradeBill.getBigDecimal("amount");
        // Example: settlement 5000, premium 2000, bizamt1 50000, trade amount 100000 gives 5000 −
        // 2000 × 50000 / 100000 = 4000, negated to −4000 for a sell; a zero trade amount makes
        // BigDecimal.divide throw ArithmeticException.
        BigDecimal pl = settleAmount.subtract(premium.multiply(firstAmount).divide(buyAmt, 10, RoundingMode.HALF_UP));
        //如果为卖出方向，损益金额为负数
        if (TradeDirectionEnum.sell.getValue().equals(tradeDirect)) {
            pl = pl.negate();
        }
        bill.set("plamt", pl);
    }

}
