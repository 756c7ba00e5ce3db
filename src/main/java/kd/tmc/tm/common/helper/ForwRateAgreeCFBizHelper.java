/*
 * Forward rate agreement helpers: one fetches discount factors from market data for the
 * agreement's key dates, the other computes the settlement payment from a reference rate. Both
 * read their inputs from a ModelAgent; getPayAmount receives the reference rate as an argument
 * instead of looking it up, and uses the agreement's basis and index calendars to count the period
 * days.
 */
package kd.tmc.tm.common.helper;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.form.IFormView;
import kd.tmc.fbp.common.bean.tc.PriceRuleInfo;
import kd.tmc.fbp.common.enums.BasisEnum;
import kd.tmc.fbp.common.helper.MarketDataHelper;
import kd.tmc.fbp.common.helper.business.TradeBusinessHelper;
import kd.tmc.fbp.common.model.ModelAgent;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.common.util.TcDateUtils;

public class ForwRateAgreeCFBizHelper {
	public static Map<Date, BigDecimal> getDFs(IFormView view, ModelAgent forwRateAgree,Date paydate, Date lastPaydate) {
		Date referdate = (Date) forwRateAgree.getValue("referdate");
		// A missing reference date falls back to the current date as the valuation date.
		if (EmptyUtil.isEmpty(referdate)) {
			referdate = TcDateUtils.getCurrentDate();
		}
		DynamicObject priceRule = (DynamicObject) forwRateAgree.getValue("pricerule");
	 	DynamicObject market =  (DynamicObject) forwRateAgree.getValue("market") ;
	 	Date adjSettledate =  (Date) forwRateAgree.getValue("adjustsettledate") ;
    	Date adjEnddate =  (Date) forwRateAgree.getValue("adjustenddate") ;
    	// Discount factors are requested for the adjusted settle and end dates, the date
    	// TcDateUtils.getLastDay derives from each, and the two payment dates passed in.
    	Date[] queryList = new Date[] {adjSettledate, TcDateUtils.getLastDay(adjSettledate, 1),adjEnddate, TcDateUtils.getLastDay(adjEnddate, 1),paydate,lastPaydate};
		PriceRuleInfo info= MarketDataHelper.getDiscfactor(view, referdate, priceRule, new Long[] {market.getLong("id")}, queryList);
		// Only the first yield curve is read, matching the single market id passed in.
		return info.getYieldCurve()[0].getDfMap();
	}

	public static BigDecimal getPayAmount(BigDecimal useRate,ModelAgent forwRateAgree) {
		
		
        String payRule = (String) forwRateAgree.getValue("payrule");
        String direct = (String) forwRateAgree.getValue("tradedirect");
        BigDecimal contractRate = (BigDecimal) forwRateAgree.getValue("contractrate");
        BigDecimal amount = (BigDecimal) forwRateAgree.getValue("amount");
        BasisEnum basis = BasisEnum.valueOf((String)forwRateAgree.getValue("basis"));
		DynamicObject[] calendars = new DynamicObject[0];
		// The index calendars are passed to the day count so that business-day bases can skip
		// non-working days.
		DynamicObjectCollection workCalendars = CalendarHelper.get(forwRateAgree, "indexcalendar", "referrateworkingplan");
		//计算调整后结算日与到期日之间天数
		int periodDays = TradeBusinessHelper.getBasis_BetweenDay((Date) forwRateAgree.getValue("adjustsettledate"), (Date) forwRateAgree.getValue("adjustenddate"),basis, workCalendars.toArray(calendars));

		BigDecimal payAmount;
		BigDecimal hundred = new BigDecimal("100");
    	payAmount = BigDecimal.ZERO;
        // A null reference rate yields zero, but only after the period days have already been
        // counted.
        if(useRate == null) return payAmount;

    	// Any pay rule other than advance falls to the arrears branch.
    	if(payRule.equals("advance")) {

    		 // In advance the payment falls on the adjusted settle date, so the year basis comes
    		 // from that date and the amount is discounted: amount 1,000,000, reference 5,
    		 // contract 4 and a 0.25 day fraction give 2,500 / 1.0125 = 2469.135802 for a buyer.
    		 Date paydate = (Date) forwRateAgree.getValue("adjustsettledate");

    		 double yrbasis = TradeBusinessHelper.getBasis_YearDay(paydate.getYear(), basis);
    		 // The day fraction is rounded half-up to 6 places, e.g. 90 days over a 360 basis
    		 // gives 0.250000.
    		 BigDecimal periodDays_div_yrbasis = new BigDecimal(periodDays).divide(new BigDecimal(String.valueOf(yrbasis)),6,BigDecimal.ROUND_HALF_UP);
    		
	    	 // Any direction other than buy is priced as sell, which reverses the rate difference.
	    	 if(direct.equals("buy")) {
	    		 //本金*(参考利率-合约利率)/100*NDAYS/（天数基准）/（1+参考利率/100*NDAYS/天数基准）
	    		 
	    		 payAmount = amount.multiply(useRate.subtract(contractRate)).divide(hundred).multiply(periodDays_div_yrbasis).divide(BigDecimal.ONE.add((useRate.divide(hundred)).multiply(periodDays_div_yrbasis)),6,BigDecimal.ROUND_HALF_UP);
	    		
	    	 }else {
	    		//本金*(合约利率-参考利率)/100*NDAYS/（天数基准）/（1+参考利率/100*NDAYS/天数基准）
	    		
	    		 payAmount = amount.multiply(contractRate.subtract(useRate)).divide(hundred).multiply(periodDays_div_yrbasis).divide(BigDecimal.ONE.add((useRate.divide(hundred)).multiply(periodDays_div_yrbasis)),6,BigDecimal.ROUND_HALF_UP);
	    		
	    	 }
		}else {
			
			// In arrears the year basis comes from the adjusted end date, and no discounting or
			// final rounding is applied: the same figures give 2,500.
			Date paydate = (Date) forwRateAgree.getValue("adjustenddate");
			double yrbasis = TradeBusinessHelper.getBasis_YearDay(paydate.getYear(), basis);
			BigDecimal periodDays_div_yrbasis = new BigDecimal(periodDays).divide(new BigDecimal(String.valueOf(yrbasis)),6,BigDecimal.ROUND_HALF_UP);
	   		if(direct.equals("buy")) {
	   			//本金*(参考利率-合约利率)/100*NDAYS/天数基准
	    		payAmount = amount.multiply(useRate.subtract(contractRate)).divide(hundred).multiply(periodDays_div_yrbasis);
	    			
	    	 }else {
	    		//本金*(合约利率-参考利率)/100*NDAYS/天数基准
	    		payAmount = amount.multiply(contractRate.subtract(useRate)).divide(hundred).multiply(periodDays_div_yrbasis);
	    		
	    	 }
				
		}
		// The result is signed, e.g. a buyer gets a negative amount when the reference rate is
		// below the contract rate.
		return payAmount;
	}
	
	
}
