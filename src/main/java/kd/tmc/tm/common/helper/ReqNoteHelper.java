/*
 * Fills in derived fields on a forex trade bill after push field mapping, chosen by the target
 * entity name: spot, forward, swaps or options. Each branch uses the bill's business calendar from
 * CalendarHelper to adjust settle dates, measures terms from a spot date two business days after
 * bizdate, reads rates from the price rule's forex quote, and then derives the second-leg amount.
 * Order matters: each step reads fields that an earlier step wrote. sumReqNoteCurrAndAmt totals
 * amounts per currency across entries, and the xxxProp methods map a product type id to entry
 * field names.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.botp.plugin.args.AfterFieldMappingEventArgs;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.AdjustMethodEnum;
import kd.tmc.fbp.common.enums.ProductTypeEnum;
import kd.tmc.fbp.common.enums.TradeDirectionEnum;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.helper.business.TradeBusinessHelper;
import kd.tmc.fbp.common.model.ForexQuoteInfo;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.common.util.TcDateUtils;
import kd.tmc.tm.common.enums.CombReqNoteEnum;
import kd.tmc.tm.common.enums.ForexSwapsTypeEnum;

public class ReqNoteHelper {

	/**
	 * Dispatches on the target entity name; unknown names leave the bill untouched. Only the
	 * forward and options branches read srcRows and e, taking field values from srcRows.get(0)
	 * through the mapping's field properties, so for those types the source list must not be
	 * empty.
	 */
	public static void buildOtherForPush(DynamicObject tarbill, Long pricerule, List<DynamicObject> srcRows, AfterFieldMappingEventArgs e) {
		String name = tarbill.getDataEntityType().getName();
		switch (name) {
		case "tm_forex":
			Date bizDate = tarbill.getDate("bizdate");
			DynamicObjectCollection wc = CalendarHelper.get(tarbill);// 营业日历
			Date deliveryDate = tarbill.getDate("settledate");
			if (bizDate != null && deliveryDate != null) {
				int settleDelay = TradeBusinessHelper.callSettleDelayDay(wc, bizDate, deliveryDate);
				// Caps the stored delay at two business days: a computed gap of 5 is stored as 2,
				// a gap of 1 stays 1.
				tarbill.set("settledelay", settleDelay >= 2 ? 2 : settleDelay);
			}
			// Must run before setSecondAmt, which reads the spotrate written here.
			dealSpotForexQuoteInfo(tarbill, pricerule);
			setSecondAmt(tarbill);
			break;
		case "tm_forex_forward":
			// The flag is read from the first source row, not from the target bill, and is
			// unboxed, so the mapped value must be non-null.
			boolean isopdate = (boolean)((DynamicProperty)e.getFldProperties().get("isoptionaltraction"))
					.getValue(srcRows.get(0));
			if (isopdate) {
				// In a date range, both ends get their own adjusted date and term; term_end holds
				// the end term and term the start term.
				setFoAdjSettleDate("settledate_start", "adjsettledate_start", tarbill);
				setFoAdjSettleDate("settledate_end", "adjsettledate_end", tarbill);
				setFoTerm("settledate_start", "term", tarbill);
				setFoTerm("settledate_end", "term_end", tarbill);
			} else {
				setFoAdjSettleDate("settledate", "adjustsettledate", tarbill);
				setFoTerm("settledate", "term", tarbill);
			}
			// The rate date is chosen from the target's isdaterange field, so it finds a filled
			// date only when that field agrees with the source flag used above.
			dealFoForexQuoteInfo(tarbill, pricerule);
			setSecondAmt(tarbill);
			break;
		case "tm_forex_swaps":
			// Adjusted near and far dates must be written first, because the rate lookup below
			// reads adjustsettledate and adjustsettledate_far.
			setSwAdjDate("settledate", "adjustsettledate", tarbill);
			setSwAdjDate("settledate_far", "adjustsettledate_far", tarbill);
			//调整日期  远期利率 回推掉期类型
			setSwapsTerm(tarbill);
			dealSwapsForexQuoteInfoAndAmt(tarbill);
			break;
		case "tm_forex_options":
			// Order is required: callAdjustSettleDate writes adjustsettledate, callTerm writes
			// settledelay, and calAdjustExpireDate and the premium date both read those values.
			callAdjustSettleDate(tarbill, srcRows, e);
			callTerm(tarbill);
			calAdjustExpireDate(tarbill);
			setOptionSecondAmt(tarbill);
			// 默认填充权利金交收日期：交易日按营业日历顺延即期结算提前日
			Date premiumDate=null;//权利金交收日期
			int settledelay=0;//即期结算提前日
			bizDate = tarbill.getDate("bizdate");//交易日
			settledelay = tarbill.getInt("settledelay");//即期结算提前日
			DynamicObjectCollection calendarList=CalendarHelper.get(tarbill);
			// Rolls bizdate forward by settledelay business days. With settledelay 2, the premium
			// date is the second business day after the trade date, and the same date is used for
			// buysettledate.
			premiumDate=TradeBusinessHelper.callSettleDelayDate(calendarList, bizDate, settledelay);
			tarbill.set("premiumdate", premiumDate);
			tarbill.set("buysettledate", premiumDate);
			break;
		default:
			;
		}
	}

	/**
	 * Classifies the swap by comparing the near and far settle dates with the spot date, which is
	 * bizdate moved two business days and adjusted by dateadjustmethod. It then sets swaptype, the
	 * overnight flag, the terms or offsets, and settledelay to match.
	 */
	private static void setSwapsTerm(DynamicObject tarbill) {
		Date settledate = tarbill.getDate("settledate");
		Date farSettledate = tarbill.getDate("settledate_far");
		Date bizdate = tarbill.getDate("bizdate");
		String adjMtd = tarbill.getString("dateadjustmethod");
		// Exits without writing anything when the method, near or far date or bizdate is missing;
		// dateadjustmethod must otherwise be a valid AdjustMethodEnum name, or valueOf throws.
		if (EmptyUtil.isAnyoneEmpty(adjMtd, settledate, farSettledate, bizdate)) {
			return;
		}
		AdjustMethodEnum adjMtdEnum = AdjustMethodEnum.valueOf(adjMtd);
		DynamicObjectCollection wc = CalendarHelper.get(tarbill); // 营业日历
		Date delayDate = TradeBusinessHelper.callDelayAdjustSettleDate(wc, bizdate, 2, adjMtdEnum);
		// Near date after the spot date means both legs are forward, so both terms are measured
		// from the spot date and the delay is the full 2.
		if (settledate.compareTo(delayDate) > 0) {
			// 远期对远期
			tarbill.set("swaptype", ForexSwapsTypeEnum.FWDTOFWD.getValue());
			tarbill.set("isovernight", false);
			tarbill.set("term", TcDateUtils.getDiffYMD(delayDate, settledate));
			tarbill.set("term_far", TcDateUtils.getDiffYMD(delayDate, farSettledate));
			tarbill.set("settledelay", 2);
		} else if (farSettledate.compareTo(delayDate) > 0) {
			// 即期对远期
			tarbill.set("swaptype", ForexSwapsTypeEnum.SPOTTOFWD.getValue());
			tarbill.set("isovernight", false);
			tarbill.set("term", "0d");
			tarbill.set("term_far", TcDateUtils.getDiffYMD(delayDate, farSettledate));
			tarbill.set("settledelay", TradeBusinessHelper.callSettleDelayDay(wc, bizdate, settledate));
		} else {
			// 即期对即期
			tarbill.set("isovernight", true);
			tarbill.set("swaptype", ForexSwapsTypeEnum.SPOTTOSPOT.getValue());
			int offset = TradeBusinessHelper.callSettleDelayDay(wc, bizdate, settledate);
			tarbill.set("offset", offset);
			tarbill.set("offset_far", "1");
			tarbill.set("settledelay", offset);
		}
	}

	// 计算实际交割日，利用营业日历
	private static void callAdjustSettleDate(DynamicObject tarbill, List<DynamicObject> srcRows,
			AfterFieldMappingEventArgs e) {
		// Takes the delivery date from the first source row rather than the bill. The time part is
		// dropped before the calendar adjustment, so the adjusted date is a pure day.
		Date settleDate = (Date) ((DynamicProperty)e.getFldProperties().get("opdeliverydate"))
				.getValue(srcRows.get(0));
		if (EmptyUtil.isNoEmpty(settleDate)) {
			// Reached only with a delivery date; dateadjustmethod must then hold a valid enum
			// name, or valueOf throws.
			AdjustMethodEnum adjustmethod = AdjustMethodEnum.valueOf((String)tarbill.get("dateadjustmethod"));
			DynamicObjectCollection wc = CalendarHelper.get(tarbill);
			Date ad_settleDate = TradeBusinessHelper.callAdjustSettleDate(wc, TcDateUtils.truncateDate(settleDate),
					adjustmethod);
			tarbill.set("adjustsettledate", ad_settleDate);
		}
	}

	// 计算期日，利用营业日历
	private static void calAdjustExpireDate(DynamicObject tarbill) {
		Date ad_settleDate = tarbill.getDate("adjustsettledate");//实际交割日
		int settleDelay = tarbill.getInt("settledelay");//即期结算提前日
		if (EmptyUtil.isNoEmpty(ad_settleDate)) {
			DynamicObjectCollection wc = CalendarHelper.get(tarbill);
			// Rolls backwards by passing a negative delay. With settledelay 2, the expiry is two
			// business days before the adjusted settle date.
			tarbill.set("adjexpiredate", TradeBusinessHelper.callSettleDelayDate(wc, ad_settleDate, -settleDelay));//计算期日=实际交割日-即期结算提前日
		}
	}

	// 计算期限，利用营业日历
	private static void callTerm(DynamicObject tarbill) {
		Date settleDate = tarbill.getDate("settledate");
		Date bizDate = tarbill.getDate("bizdate");
		if (EmptyUtil.isNoEmpty(bizDate) && EmptyUtil.isNoEmpty(settleDate)) {
			DynamicObjectCollection wc = CalendarHelper.get(tarbill);// 营业日历
			// The spot date here is bizdate moved two business days with no adjustment method,
			// unlike setSwapsTerm.
			Date offsetDate = TradeBusinessHelper.callSettleDelayDate(wc, bizDate, 2);
			// A settle date on or before the spot date keeps its actual business-day gap (for
			// example 1 for next-day settlement); any later date is treated as standard spot,
			// delay 2.
			if (!settleDate.after(offsetDate)) {
				int offset_new = TradeBusinessHelper.callSettleDelayDay(wc, bizDate, settleDate);
				tarbill.set("settledelay", offset_new);
			} else {
				tarbill.set("settledelay", 2);
			}
			// The term runs from the spot date, not from bizdate, to the unadjusted settle date.
			tarbill.set("term", TcDateUtils.getDiffYMD(offsetDate, settleDate));
		}
	}

	/** *远期利率计算 begin ** */
	// 即期根据交割日 计算 即期汇率
	private static void dealSpotForexQuoteInfo(DynamicObject tarbill, Long priceruleId) {
		String pair = tarbill.getString("pair");
		Date dm = tarbill.getDate("settledate");
		// Leaves spotrate and fxquote unchanged when the rule, pair or settle date is missing, so
		// setSecondAmt then works from whatever spotrate the mapping left.
		if (EmptyUtil.isAnyoneEmpty(priceruleId, pair, dm)) {
			return;
		}
		Date bizdate = tarbill.getDate("bizdate");
		// Loads the price rule by id and follows its forexquote reference to get the quote id
		// passed to ForexHelper.
		DynamicObject pricerule = TmcDataServiceHelper.loadSingle(priceruleId, "md_pricerule");
		Long fqId = pricerule.getDynamicObject("forexquote").getLong("id");
		ForexQuoteInfo info = ForexHelper.queryFQAndSupportSecondDev(fqId, pair, bizdate, dm);
		String forexQuote = info.getFxquote();
		BigDecimal exRate;
		String dir = tarbill.getString("tradedirect");
		// Chooses the side of the quote: buying when the pair is quoted as-is, or selling when it
		// is quoted the other way round, takes the sell price; every other case takes the buy
		// price.
		if (TradeDirectionEnum.buy.getValue().equals(dir) && pair.equals(forexQuote)
				|| TradeDirectionEnum.sell.getValue().equals(dir) && !pair.equals(forexQuote)) {
			exRate = info.getSellPrice();
		} else {
			exRate = info.getBuyPrice();
		}
		tarbill.set("spotrate", exRate);
		tarbill.set("fxquote", forexQuote);
	}

	private static void dealFoForexQuoteInfo(DynamicObject tarbill, Long priceruleId) {
		String pair = tarbill.getString("pair");
		boolean isDateRange = tarbill.getBoolean("isdaterange");
		Date dm;
		if (isDateRange) {
			dm = tarbill.getDate("adjsettledate_end");
		} else {
			dm = tarbill.getDate("adjustsettledate");
		}
		// Unlike the spot variant, this clears spotrate when inputs are missing, so setSecondAmt
		// then returns early and leaves sellamount unchanged.
		if (EmptyUtil.isAnyoneEmpty(priceruleId, pair, dm)) {
			tarbill.set("spotrate", null);
			return;
		}
		Date bizdate = tarbill.getDate("bizdate");
		DynamicObject pricerule = TmcDataServiceHelper.loadSingle(priceruleId, "md_pricerule");
		Long fqId = pricerule.getDynamicObject("forexquote").getLong("id");
		ForexQuoteInfo info = ForexHelper.queryFQAndSupportSecondDev(fqId, pair, bizdate, dm);
		String forexQuote = info.getFxquote();
		BigDecimal exRate;
		String dir = tarbill.getString("tradedirect");
		if (TradeDirectionEnum.buy.getValue().equals(dir) && pair.equals(forexQuote)
				|| TradeDirectionEnum.sell.getValue().equals(dir) && !pair.equals(forexQuote)) {
			exRate = info.getSellPrice();
		} else {
			exRate = info.getBuyPrice();
		}
		tarbill.set("spotrate", exRate);
		tarbill.set("fxquote", forexQuote);
	}

	/**
	 * 外汇掉期根据调整后近/远交割日获取即期汇率、远期汇率，
	 * 并计算结算金额及掉期点
	 * **/
	private static void dealSwapsForexQuoteInfoAndAmt(DynamicObject tarBill) {
		// Uses the pricerule reference already on the bill, not the id passed to
		// buildOtherForPush.
		DynamicObject priceRule = tarBill.getDynamicObject("pricerule");
		String pair = tarBill.getString("pair");
		Date dm = tarBill.getDate("adjustsettledate");
		Date dm_far = tarBill.getDate("adjustsettledate_far");
		BigDecimal spotRate = BigDecimal.ZERO;
		BigDecimal forwRate = BigDecimal.ZERO;
		Date bizdate = tarBill.getDate("bizdate");
		String dir = tarBill.getString("tradedirect");
		if (!EmptyUtil.isAnyoneEmpty(priceRule, pair, dm)) {
			// A rule without a forexquote ends the method here, skipping the far leg and pips too.
			if (EmptyUtil.isEmpty(priceRule.getDynamicObject("forexquote"))) {
				return;
			}
			Long fq_id = priceRule.getDynamicObject("forexquote").getLong("id");
			ForexQuoteInfo info = ForexHelper.queryFQAndSupportSecondDev(fq_id,pair, bizdate, dm);
			String forexQuote = info.getFxquote();
			// Near-leg side choice is the same as for spot: a buyer of the pair as quoted takes
			// the sell price.
			if (TradeDirectionEnum.buy.getValue().equals(dir) && pair.equals(forexQuote)
					|| TradeDirectionEnum.sell.getValue().equals(dir) && !pair.equals(forexQuote)) {
				spotRate = info.getSellPrice();
			} else {
				spotRate = info.getBuyPrice();
			}
			tarBill.set("fxquote", forexQuote);
			tarBill.set("spotrate", spotRate);//计算卖出货币+金额
			BigDecimal amount = tarBill.getBigDecimal("amount");
			if (!EmptyUtil.isEmpty(amount)) {
				BigDecimal sellamount = null;
				// Same-quote direction multiplies and the other direction divides to 6 decimals,
				// half up. For example, 1000 at 6.5 gives 6500 or 153.846154; an empty rate gives
				// zero instead of dividing.
				if (BusinessBillHelper.isSameFx(tarBill)) {
					sellamount = amount.multiply(spotRate);
				} else {
					sellamount = EmptyUtil.isEmpty(spotRate) ? BigDecimal.ZERO :amount.divide(spotRate, 6, RoundingMode.HALF_UP);
				}
				tarBill.set("sellamount", sellamount);
			}
		} else {
			tarBill.set("spotrate", null);
		}
		if (!EmptyUtil.isAnyoneEmpty(priceRule, pair, dm_far)) {
			Long fqId = priceRule.getDynamicObject("forexquote").getLong("id");
			ForexQuoteInfo info = ForexHelper.queryFQAndSupportSecondDev(fqId, pair, bizdate, dm_far);
			String forexQuote = info.getFxquote();
			// The far leg takes the opposite side from the near leg: the buy price where the near
			// leg took the sell price, because the swap reverses at the far date.
			if (TradeDirectionEnum.buy.getValue().equals(dir) && pair.equals(forexQuote)
					|| TradeDirectionEnum.sell.getValue().equals(dir) && !pair.equals(forexQuote)) {
				forwRate = info.getBuyPrice();
			} else {
				forwRate = info.getSellPrice();
			}
			// Overwrites the fxquote written by the near leg, so the bill keeps the far-leg quote
			// when both legs are priced.
			tarBill.set("fxquote", forexQuote);
			tarBill.set("forwrate", forwRate);
			BigDecimal buyamount_far = tarBill.getBigDecimal("buyamount_far");
			if (!EmptyUtil.isEmpty(buyamount_far)) {
				BigDecimal sellamount_far = null;
				if (BusinessBillHelper.isSameFx(tarBill)) {
					sellamount_far = buyamount_far.multiply(forwRate);
				} else {
					sellamount_far = EmptyUtil.isEmpty(forwRate) ? BigDecimal.ZERO :buyamount_far.divide(forwRate, 6, RoundingMode.HALF_UP);
				}
				tarBill.set("sellamount_far", sellamount_far);
			}
		} else {
			tarBill.set("forwrate", null);
		}
		// Swap points are the far rate minus the near rate, scaled by Constants.TEN_THOUSAND; a
		// leg that was not priced contributes the starting ZERO.
		BigDecimal pips = forwRate.subtract(spotRate).multiply(Constants.TEN_THOUSAND);
		tarBill.set("pips", pips);
	}

	/**
	 * 计算结算货币+金额
	 */
	private static void setSecondAmt(DynamicObject tradeBill) {
		BigDecimal spotRate = tradeBill.getBigDecimal("spotrate");
		BigDecimal amtFirstRow = tradeBill.getBigDecimal("amount");
		// Both the amount and spotrate are required; otherwise sellamount keeps its mapped value.
		if (EmptyUtil.isAnyoneEmpty(amtFirstRow, spotRate)) {
			return;
		}
		BigDecimal amtSecondRow = null;
		if (BusinessBillHelper.isSameFx(tradeBill)) {
			amtSecondRow = amtFirstRow.multiply(spotRate);
		} else {
			// Rounded half-up to 6 places, matching the swaps division: 1000 / 6.5 gives
			// 153.846154.
			amtSecondRow = EmptyUtil.isEmpty(spotRate) ? BigDecimal.ZERO :amtFirstRow.divide(spotRate, 6, RoundingMode.HALF_UP);
		}
		tradeBill.set("sellamount", amtSecondRow);
	}

	private static void setOptionSecondAmt(DynamicObject tradeBill) {
		// Same calculation as setSecondAmt, but the option rate comes from exchangerate instead of
		// spotrate.
		BigDecimal spotRate = tradeBill.getBigDecimal("exchangerate");
		BigDecimal amtFirstRow = tradeBill.getBigDecimal("amount");
		if (EmptyUtil.isAnyoneEmpty(amtFirstRow, spotRate)) {
			return;
		}
		BigDecimal amtSecondRow = null;
		if (BusinessBillHelper.isSameFx(tradeBill)) {
			amtSecondRow = amtFirstRow.multiply(spotRate);
		} else {
			amtSecondRow = EmptyUtil.isEmpty(spotRate) ? BigDecimal.ZERO :amtFirstRow.divide(spotRate, 6, RoundingMode.HALF_UP);
		}
		tradeBill.set("sellamount", amtSecondRow);
	}

	/** *远期利率 计算 end** */
	/** *期限 begin ** */
	/**
	 * 计算调整后交割日期
	 * 【调整后交割日期】= 交割日期，假如交割日期是非营业日，
	 * 根据【交割日期调整方式】按照营业日历进行调整；
	 * 交割日期或调整方式为空时清空调整后交割日期
	 */
	private static void setFoAdjSettleDate(String dateProp, String adjDateProp, DynamicObject tarbill) {
		Date settleDate = tarbill.getDate(dateProp);
		DynamicObjectCollection wc = CalendarHelper.get(tarbill);
		String dateAdjMtd = tarbill.getString("dateadjustmethod");
		// Clears the adjusted field when either input is missing, so an old adjusted date never
		// survives a removed settle date.
		if (EmptyUtil.isAnyoneEmpty(dateAdjMtd, settleDate)) {
			tarbill.set(adjDateProp, null);
			return;
		}
		AdjustMethodEnum adjMtdEnum = AdjustMethodEnum.valueOf(dateAdjMtd);
		// dateadjustmethod must be a valid AdjustMethodEnum name here, or valueOf throws.
		Date adjSettleDate = TradeBusinessHelper.callAdjustSettleDate(wc, settleDate, adjMtdEnum);
		tarbill.set(adjDateProp, adjSettleDate);
	}

	/**
	 * 获取远期期限 起始日为交易日顺延两个营业日
	 * 
	 * @param tarbill
	 */
	private static void setFoTerm(String dateProp, String termProp, DynamicObject tarbill) {
		Date settleDate = tarbill.getDate(dateProp);
		Date bizDate = tarbill.getDate("bizdate");
		if (EmptyUtil.isAnyoneEmpty(settleDate, bizDate)) {
			return;
		}
		DynamicObjectCollection wc = CalendarHelper.get(tarbill);// 营业日历
		// Measures from bizdate plus two business days, without an adjustment method, to the
		// unadjusted settle date. The term field is left alone when either date is missing.
		Date offsetDate = TradeBusinessHelper.callSettleDelayDate(wc, bizDate, 2);
		String term = TcDateUtils.getDiffYMD(offsetDate, settleDate);
		tarbill.set(termProp, term);
	}

	/** *外汇掉期交割日期调整后期限  begin ** */
	/**
	 * 获取外汇掉期 近期期限，起始日为交易日按调整方式顺延即期结算提前日
	 */
	private static void setSwTerm(DynamicObject tarbill) {
		String adjMtd = tarbill.getString("dateadjustmethod");
		Date settledate = tarbill.getDate("settledate");
		Date bizdate = tarbill.getDate("bizdate");
		if (EmptyUtil.isAnyoneEmpty(adjMtd, settledate, bizdate)) {
			return;
		}
		AdjustMethodEnum adjMtdEnum = AdjustMethodEnum.valueOf(adjMtd);
		DynamicObjectCollection wc = CalendarHelper.get(tarbill); // 营业日历
		int settledelay = tarbill.getInt("settledelay");
		// The start date uses the bill's current settledelay rather than a fixed 2, moved by
		// dateadjustmethod.
		Date startDate = TradeBusinessHelper.callDelayAdjustSettleDate(wc, bizdate, settledelay, adjMtdEnum);
		String term = TcDateUtils.getDiffYMD(startDate, settledate);
		tarbill.set("term", term);
	}

	private static void setFarTerm(DynamicObject tarbill) {
		Date farDate = tarbill.getDate("settledate_far");
		Date date = tarbill.getDate("settledate");
		if (EmptyUtil.isAnyoneEmpty(date, farDate)) {
			return;
		}
		// Far term is measured from the near settle date, not from a spot date.
		String term = TcDateUtils.getDiffYMD(date, farDate);
		tarbill.set("term_far", term);
	}

	private static void setSwAdjDate(String dateProp, String adjDateProp, DynamicObject tarbill) {
		Date settledate = tarbill.getDate(dateProp);
		DynamicObjectCollection wc = CalendarHelper.get(tarbill);
		String adjMtd = tarbill.getString("dateadjustmethod");
		// Unlike setFoAdjSettleDate, a missing input leaves the adjusted field as it was instead
		// of clearing it.
		if (EmptyUtil.isAnyoneEmpty(settledate, adjMtd)) {
			return;
		}
		AdjustMethodEnum adjMtdEnum = AdjustMethodEnum.valueOf(adjMtd);
		Date adjdate = TradeBusinessHelper.callAdjustSettleDate(wc, settledate, adjMtdEnum);
		tarbill.set(adjDateProp, adjdate);
	}

	/**
	 * 统计申请单币种和金额
	 * 
	 * @param reqNoteEntries
	 * @param combReqNoteEnum
	 * @param reqnoteCurrencyAmtMap
	 */
	public static void sumReqNoteCurrAndAmt(DynamicObjectCollection reqNoteEntries, CombReqNoteEnum combReqNoteEnum,
											Map<Long, BigDecimal> reqnoteCurrencyAmtMap, Map<Long, String> reqnoteCurrencyMap) {
		// 根据交易类型动态获取
		String currinName = combReqNoteEnum.getEntryBuyCurrName();
		// Field names come from the enum, so one loop serves every product type's entry layout.
		String curroutName = combReqNoteEnum.getEntrySellCurrName();
		String amtinName = combReqNoteEnum.getEntryBuyAmtName();
		String amtoutName = combReqNoteEnum.getEntrySellAmtName();

		for (DynamicObject reqNoteEntry : reqNoteEntries) {
			DynamicObject currin = reqNoteEntry.getDynamicObject(currinName);
			DynamicObject currout = reqNoteEntry.getDynamicObject(curroutName);
			// An entry is skipped only when both currencies are empty.
			if (EmptyUtil.isEmpty(currin) && EmptyUtil.isEmpty(currout)) {
				continue;
			}
			BigDecimal amtin = reqNoteEntry.getBigDecimal(amtinName);
			BigDecimal amtout = reqNoteEntry.getBigDecimal(amtoutName);
			// Both currency ids share one map, so a currency bought in one entry and sold in
			// another sums both amounts. For example, buy USD 100 and sell CNY 650, then buy USD
			// 50 and sell CNY 325, gives USD 150 and CNY 975. A side whose currency is empty adds
			// nothing.
			Long currinId = currin == null ? null : (Long)currin.getPkValue();
			Long curroutId = currout == null ? null : (Long)currout.getPkValue();
			// The first sighting stores the amount as-is, and later ones add to it. The caller's
			// maps may already hold totals, which are added to, not reset.
			if (currin != null && !reqnoteCurrencyAmtMap.containsKey(currinId)) {
				reqnoteCurrencyAmtMap.put(currinId, amtin);
				// The number map is optional and gets a currency only the first time its id
				// appears in the amount map.
				if (reqnoteCurrencyMap != null) {
					reqnoteCurrencyMap.put(currinId, currin.getString("number"));
				}
			} else if (currin != null) {
				BigDecimal curramtin = reqnoteCurrencyAmtMap.get(currinId);
				curramtin = curramtin.add(amtin);
				reqnoteCurrencyAmtMap.put(currinId, curramtin);
			}
			if (currout != null && !reqnoteCurrencyAmtMap.containsKey(curroutId)) {
				reqnoteCurrencyAmtMap.put(curroutId, amtout);
				if (reqnoteCurrencyMap != null) {
					reqnoteCurrencyMap.put(curroutId, currout.getString("number"));
				}
			} else if (currout != null) {
				BigDecimal curramtout = reqnoteCurrencyAmtMap.get(curroutId);
				curramtout = curramtout.add(amtout);
				reqnoteCurrencyAmtMap.put(curroutId, curramtout);
			}
		}
	}

	/**
	 * Returns the entry field name per product type, and null for any other type. The option type
	 * uses opdeliverydate for both this and deliveryDateProp.
	 */
	public static String bizDateProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spbizdate";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "fobizdate";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swbizdate";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opdeliverydate";
		}
		return null;
	}

	public static String deliveryDateProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotapplydeliverydate";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "deliverydate";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swsettledate";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opdeliverydate";
		}
		return null;
	}

	public static String bizTypeProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotbusinesstype";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "businesstype";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "bustype";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opbustype";
		}
		return null;
	}

	public static String buyCurrencyProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotcurrencytypein";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "currencytypein";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "currin";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opcurrin";
		}
		return null;
	}

	public static String sellCurrencyProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotcurrencytypeout";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "currencytypeout";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "currout";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opcurrout";
		}
		return null;
	}

	public static String buyAmountProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotamountin";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "amountin";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "amtin";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opamtin";
		}
		return null;
	}

	public static String sellAmountProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotamountout";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "amountout";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "amtout";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "opamtout";
		}
		return null;
	}

	/**
	 * Names the entry collection for each product type; the currency and amount fields from the
	 * lookups above live on that entry.
	 */
	public static String entryEntityProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spotinfo";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "forwardinfo";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swapsinfo";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "optionsinfo";
		}
		return null;
	}

	/**
	 * This and the pushed, rest and finished amount lookups below follow the same pattern: a
	 * prefix per product type (spot, fwd, swap, option) and null for other types.
	 */
	public static String currencyProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spot_currency";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "fwd_currency";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swap_currency";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "option_currency";
		}
		return null;
	}

	public static String pushedAmtProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spot_pushed_amt";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "fwd_pushed_amt";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swap_pushed_amt";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "option_pushed_amt";
		}
		return null;
	}

	public static String restAmtProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spot_rest_amt";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "fwd_rest_amt";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swap_rest_amt";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "option_rest_amt";
		}
		return null;
	}

	public static String finishedAmtProp(String productTypeId) {
		if (ProductTypeEnum.FOREXSPOT.getId().equals(productTypeId)) {
			return "spot_finished_amt";
		} else if (ProductTypeEnum.FOREXFORWARD.getId().equals(productTypeId)) {
			return "fwd_finished_amt";
		} else if (ProductTypeEnum.FOREXSWAPS.getId().equals(productTypeId)) {
			return "swap_finished_amt";
		} else if (ProductTypeEnum.FOREXOPTION.getId().equals(productTypeId)) {
			return "option_finished_amt";
		}
		return null;
	}

}
