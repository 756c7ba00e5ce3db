/*
 * Keeps foreign exchange trading limits in step with the bills that use them. updateLimitAmt locks
 * every currency row of the limit through the mutex service, changes the used and remaining
 * amounts of the requested currencies with a guarded batch update, and then, when asked, records
 * or reverses the bill's usage in tm_reqlimit_use through addLimitUse or delLimitUse. occLimitAmt
 * and returnLimitAmt are fixed-flag entry points for occupying and returning. Every lock that was
 * granted is released in the finally block, whether the work succeeds or throws.
 */
package kd.tmc.tm.common.helper;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.db.DB;
import kd.bos.db.DBRoute;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.tmc.fbp.common.constant.DBRouteConst;
import kd.tmc.fbp.common.helper.MutexServiceHelper;
import kd.tmc.fbp.common.helper.TmcDataServiceHelper;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * 外汇交易额度帮助类
 */
public class ReqLimitHelper {

    private static final Log logger = LogFactory.getLog(ReqLimitHelper.class);

    /**
     * 外汇交易额度：使用额度增加，并增加更新额度使用情况。
     *
     * @param bill 使用额度的单据
     * @param limit 外汇交易额度
     * @param reqnoteCurrencyAmtMap 币种与占用金额
     */
    public static void occLimitAmt(DynamicObject bill, DynamicObject limit, Map<Long, BigDecimal> reqnoteCurrencyAmtMap) {
        // The last flag is only read on the return path in delLimitUse, so false has no effect
        // when occupying.
        updateLimitAmt(bill, limit, reqnoteCurrencyAmtMap, true, true, false);
    }

    /**
     * 外汇交易额度：使用额度的归还，并删除或更新额度使用情况。
     *
     * @param bill 使用额度的单据
     * @param limit 外汇交易额度
     * @param reqnoteCurrencyAmtMap 币种与归还金额
     * @param isDeleteRecordWhenReturnFully 全部归还时是否删除使用明细
     */
    public static void returnLimitAmt(DynamicObject bill, DynamicObject limit, Map<Long, BigDecimal> reqnoteCurrencyAmtMap,
                                      boolean isDeleteRecordWhenReturnFully) {
        // Usage records are always updated on return; isDeleteRecordWhenReturnFully decides in
        // delLimitUse whether a fully returned detail row is removed or zeroed.
        updateLimitAmt(bill, limit, reqnoteCurrencyAmtMap, false, true, isDeleteRecordWhenReturnFully);
    }

    /**
     * 外汇交易额度：使用额度的占用或归还，并更新额度使用情况。
     *
     * @param bill 使用额度的单据
     * @param limit 外汇交易额度
     * @param reqnoteCurrencyAmtMap 币种与金额
     * @param isAdd 是否占用（否则为归还）
     * @param isUse 是否同时更新额度使用情况
     * @param isDeleteRecordWhenReturnFully 全部归还时是否删除使用明细
     */
    public static void updateLimitAmt(DynamicObject bill, DynamicObject limit, Map<Long, BigDecimal> reqnoteCurrencyAmtMap,
                                      boolean isAdd, boolean isUse,
                                      boolean isDeleteRecordWhenReturnFully) {
        // Starts empty so that the finally block releases nothing if the method fails before any
        // lock is granted.
        List<String> requestIds = new ArrayList<>(10);
        try {
            long limitId = limit.getLong("id");
            String limitIdStr = String.valueOf(limitId);
            // Locks are taken on every currency row of the limit, not only on the currencies
            // present in reqnoteCurrencyAmtMap.
            DynamicObjectCollection entryEntities = limit.getDynamicObjectCollection("entryentity");
            List<String> lockIds = new ArrayList<>(entryEntities.size());
            Map<Long, DynamicObject> currMap = new HashMap<>();
            for (DynamicObject entryEntity : entryEntities) {
                DynamicObject curr = entryEntity.getDynamicObject("currency");
                Long currId = (Long) curr.getPkValue();
                currMap.put(currId, entryEntity);
                // The lock key is the limit id and the currency id joined as text, e.g. limit 12
                // and currency 7 give "127".
                lockIds.add(limitIdStr + currId);
            }
            // The returned map tells, for each key, whether its lock was granted.
            Map<String, Boolean> request = MutexServiceHelper.batchRequest(lockIds, "reqlimit_lock", "reqlimit");
            // Assigned before the failure check so that, when some keys are refused, the keys that
            // were granted are still released in finally.
            requestIds = request.entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).collect(Collectors.toList());
            logger.info("获取分布式锁:" + JSON.toJSONString(requestIds));
            List<String> requestFailIds = request.entrySet().stream().filter(s -> !s.getValue()).map(Map.Entry::getKey).collect(Collectors.toList());
            // Any refused key aborts the whole call before any amount has been changed.
            if (EmptyUtil.isNoEmpty(requestFailIds)) {
                throw new KDBizException(ResManager.loadKDString("无法获取互斥锁，请稍后处理。", "ReqNoteLimitOccService_1", "tmc-tm-business"));
            }
            List<Object[]> paramList = new ArrayList<>(reqnoteCurrencyAmtMap.size());
            for (Map.Entry<Long, BigDecimal> entry : reqnoteCurrencyAmtMap.entrySet()) {
                Long currencyId = entry.getKey();
                BigDecimal amt = entry.getValue();
                // Empty amounts and currencies the limit has no row for are skipped, so they cause
                // neither an update nor an error.
                if (EmptyUtil.isEmpty(amt)) {
                    continue;
                }
                DynamicObject currEntry = currMap.get(currencyId);
                if (currEntry == null) {
                    continue;
                }
                BigDecimal useamt = currEntry.getBigDecimal("useamt");
                //更新额度
                BigDecimal remainamt = currEntry.getBigDecimal("remainamt");
                BigDecimal newuseamt;
                BigDecimal newremainamt;
                // Occupying moves the amount from remaining to used: used 300, remaining 700 and
                // amount 200 give 500 and 500; an amount of 800 would leave -100 and throws.
                if (isAdd) {
                    newuseamt = useamt.add(amt);
                    newremainamt = remainamt.subtract(amt);
                    // A remaining amount of exactly zero is accepted; only a negative result is
                    // rejected.
                    if (newremainamt.compareTo(BigDecimal.ZERO) < 0) {
                        throw new KDBizException(ResManager.loadKDString("外汇交易额度单“%1$s”的“%2$s”对应的剩余额度不足。", "ReqLimitHelper_0", "tmc-tm-common", limit.getString("billno"),
                                currEntry.getDynamicObject("currency").getString("number")));
                    }
                } else {
                    // Returning moves the amount back: used 300, remaining 700 and amount 200 give
                    // 100 and 900.
                    newuseamt = useamt.subtract(amt);
                    newremainamt = remainamt.add(amt);
                }
                // Order follows the SQL placeholders: new used and remaining, then limit and
                // currency ids, then the amounts read from the passed limit as the expected
                // current values.
                paramList.add(new Object[]{newuseamt, newremainamt, limitId, currencyId, useamt, remainamt});
            }
            if (!EmptyUtil.isEmpty(paramList)) {
                // A row is only updated if it still holds the amounts read from the passed limit
                // object; a concurrent change makes the statement match zero rows.
                String updateSql = "update t_tm_reqlimit_entry set fuseamt=?,fremainamt=? where fid=? and fcurrencyid=? and fuseamt=? and fremainamt=?";
                int[] resultArr = DB.executeBatch(new DBRoute(DBRouteConst.TMC.getRouteKey()), updateSql, paramList);
                int count = Arrays.stream(resultArr).sum();
                // Each statement is expected to touch exactly one row, so any shortfall in the
                // summed counts means another writer got there first and the whole call fails.
                if (paramList.size() != count) {
                    throw new KDBizException(ResManager.loadKDString("外汇交易额度占用单的可用额度已修改，请稍后重试。", "ReqNoteLimitOccService_0", "tmc-tm-business"));
                }
            }
            // Usage records are only written after the limit rows were updated; the helpers remove
            // entries from reqnoteCurrencyAmtMap, so the caller's map is changed.
            if (isUse) {
                if (isAdd) {
                    addLimitUse(bill, limit, reqnoteCurrencyAmtMap);
                } else {
                    delLimitUse(bill, limit, reqnoteCurrencyAmtMap, isDeleteRecordWhenReturnFully);
                }
            }
        } finally {
            // Only keys whose locks were granted are released.
            if (requestIds.size() > 0) {
                MutexServiceHelper.batchRelease(requestIds, "reqlimit_lock", "reqlimit");
                logger.info("释放分布式锁:" + JSON.toJSONString(requestIds));
            }
        }
    }

    /**
     * Records the bill's usage per currency in tm_reqlimit_use. Existing usage records for this
     * limit and currency get their totals refreshed under a guard and a detail row for the bill
     * added or increased; currencies with no record yet get a new record with one detail row.
     */
    private static void addLimitUse(DynamicObject entity, DynamicObject limitDb, Map<Long, BigDecimal> reqnoteCurrencyAmtMap) {
        //更新额度使用
        long id = entity.getLong("id");
        String billNo = entity.getString("billno");
        Long limitId = limitDb.getLong("id");
        String limitNo = limitDb.getString("billno");
        String entityName = entity.getDataEntityType().getName();
        DynamicObject productType = entity.getDynamicObject("producttype");
        Set<Long> currIds = reqnoteCurrencyAmtMap.keySet();
        QFilter qFilter = new QFilter("limitid", "=", limitId);
        qFilter.and("currency.id", "in", currIds);
        // Loads only the usage records of this limit whose currency is one of the requested ones.
        DynamicObject[] limitUses = TmcDataServiceHelper.load("tm_reqlimit_use",
                "limitid,billno,currency,limitamt,useamt,remainamt,entryentity.bill,entryentity.billtype,entryentity.billid,entryentity.producttype,entryentity.billuseamt,entryentity.useamtratio",
                qFilter.toArray());
        DynamicObjectCollection entryEntities = limitDb.getDynamicObjectCollection("entryentity");
        Map<Long, DynamicObject> currMap = new HashMap<>();
        for (DynamicObject entryEntity : entryEntities) {
            DynamicObject curr = entryEntity.getDynamicObject("currency");
            Long currId = (Long) curr.getPkValue();
            currMap.put(currId, entryEntity);
        }
        String updateLimitUseSql = "update t_tm_reqlimit_use set flimitamt=?,fuseamt=?,fremainamt=? where fid=? and fuseamt=?";
        List<Object[]> updateLimitUseParamList = new ArrayList<>(limitUses.length);
        for (DynamicObject limitUse : limitUses) {
            DynamicObject currency = limitUse.getDynamicObject("currency");
            BigDecimal useamt = limitUse.getBigDecimal("useamt");
            long currId = currency.getLong("id");
            if (reqnoteCurrencyAmtMap.containsKey(currId)) {
                // Removing the currency here leaves only currencies without a usage record for the
                // second loop, which creates new records.
                BigDecimal amt = reqnoteCurrencyAmtMap.remove(currId);
                DynamicObject currEntry = currMap.get(currId);
                if (EmptyUtil.isEmpty(amt) || currEntry == null) {
                    continue;
                }
                // The header amounts are the limit's currency row after this occupation: the passed
                // row's amounts moved by amt; the record's current used amount is the guard value.
                Object[] updateLimitUseParam = new Object[]{currEntry.getBigDecimal("limitamt"), currEntry.getBigDecimal("useamt").add(amt),
                        currEntry.getBigDecimal("remainamt").subtract(amt), limitUse.getLong("id"), useamt};
                updateLimitUseParamList.add(updateLimitUseParam);

                //创建使用明细
                DynamicObjectCollection entryentities = limitUse.getDynamicObjectCollection("entryentity");
                // Detail rows are matched by bill entity name and bill id, so one bill keeps a
                // single row per usage record.
                DynamicObject row = entryentities.stream().filter(o -> entityName.equals(o.getString("billtype")) && id == o.getLong("billid")).findAny().orElse(null);
                if (row != null) {
                    BigDecimal billuseamt = row.getBigDecimal("billuseamt").add(amt);
                    // Ratio is the bill's used amount as a percentage of the limit amount at scale
                    // 2, HALF_UP: 100 already used plus 150 gives 250 of 1000, i.e. 25.00; 1 of 3
                    // gives 33.33.
                    BigDecimal useamtratio = billuseamt.multiply(BigDecimal.valueOf(100)).divide(currEntry.getBigDecimal("limitamt"), 2, RoundingMode.HALF_UP);
                    row.set("billuseamt", billuseamt);
                    row.set("useamtratio", useamtratio);
                } else {
                    DynamicObject newEntry = entryentities.addNew();
                    newEntry.set("bill", billNo);
                    newEntry.set("billtype", entityName);
                    newEntry.set("billid", id);
                    newEntry.set("producttype", productType);
                    newEntry.set("billuseamt", amt);
                    newEntry.set("useamtratio", amt.multiply(BigDecimal.valueOf(100)).divide(currEntry.getBigDecimal("limitamt"), 2, RoundingMode.HALF_UP));
                }
            }
        }
        // Whatever is still in the map now has no usage record and gets a new one.
        List<DynamicObject> limits = new ArrayList<>(reqnoteCurrencyAmtMap.size());
        Set<Map.Entry<Long, BigDecimal>> entries = reqnoteCurrencyAmtMap.entrySet();
        for (Map.Entry<Long, BigDecimal> entry : entries) {
            Long currencyId = entry.getKey();
            BigDecimal amt = entry.getValue();
            if (EmptyUtil.isEmpty(amt)) {
                continue;
            }
            DynamicObject currEntry = currMap.get(currencyId);
            if (currEntry == null) {
                continue;
            }
            MainEntityType entityType = EntityMetadataCache.getDataEntityType("tm_reqlimit_use");
            DynamicObject newLimitUse = new DynamicObject(entityType);
            newLimitUse.set("limitid", limitId);
            newLimitUse.set("billno", limitNo);
            newLimitUse.set("currency", currencyId);
            newLimitUse.set("limitamt", currEntry.getBigDecimal("limitamt"));
            newLimitUse.set("useamt", currEntry.getBigDecimal("useamt").add(amt));
            newLimitUse.set("remainamt", currEntry.getBigDecimal("remainamt").subtract(amt));
            DynamicObjectCollection entryentities = newLimitUse.getDynamicObjectCollection("entryentity");
            DynamicObject newEntry = entryentities.addNew();
            newEntry.set("bill", billNo);
            newEntry.set("billtype", entityName);
            newEntry.set("billid", id);
            newEntry.set("producttype", productType);
            newEntry.set("billuseamt", amt);
            newEntry.set("useamtratio", amt.multiply(BigDecimal.valueOf(100)).divide(currEntry.getBigDecimal("limitamt"), 2, RoundingMode.HALF_UP));
            limits.add(newLimitUse);
        }
        // New records are saved before the guarded header update, so they are kept even if the
        // update later throws.
        if (!EmptyUtil.isEmpty(limits)) {
            TmcDataServiceHelper.save(limits.toArray(new DynamicObject[0]));
        }
        if (!updateLimitUseParamList.isEmpty()) {
            int[] resultArr = DB.executeBatch(new DBRoute(DBRouteConst.TMC.getRouteKey()), updateLimitUseSql, updateLimitUseParamList);
            int count = Arrays.stream(resultArr).sum();
            // Fewer updated rows than statements means a usage record changed since it was loaded.
            if (updateLimitUseParamList.size() != count) {
                throw new KDBizException(ResManager.loadKDString("外汇交易额度占用单的可用额度已修改，请稍后重试。", "ReqNoteLimitOccService_0", "tmc-tm-business"));
            }
        }
        // Saving the loaded records persists the detail rows added or changed in memory above.
        if (!EmptyUtil.isEmpty(limitUses)) {
            TmcDataServiceHelper.save(limitUses);
        }
    }

    /**
     * Reverses a bill's usage detail on existing usage records for each returned currency; record
     * header totals are not changed here, and currencies with no usage record stay in the map and
     * are ignored.
     */
    private static void delLimitUse(DynamicObject entity, DynamicObject limitDb, Map<Long, BigDecimal> reqnoteCurrencyAmtMap, boolean isDeleteRecordWhenReturnFully) {
        //更新额度使用
        long reqNoteId = entity.getLong("id");
        Set<Long> currIds = reqnoteCurrencyAmtMap.keySet();
        QFilter qFilter = new QFilter("limitid", "=", limitDb.getLong("id"));
        qFilter.and("currency.id", "in", currIds);
        DynamicObject[] limitUses = TmcDataServiceHelper.load("tm_reqlimit_use",
                "limitid,billno,currency,limitamt,useamt,remainamt,entryentity.bill,entryentity.billtype,entryentity.billid,entryentity.producttype,entryentity.billuseamt,entryentity.useamtratio",
                qFilter.toArray());
        DynamicObjectCollection entryEntities = limitDb.getDynamicObjectCollection("entryentity");
        Map<Long, DynamicObject> currMap = new HashMap<>();
        for (DynamicObject entryEntity : entryEntities) {
            DynamicObject curr = entryEntity.getDynamicObject("currency");
            Long currId = (Long) curr.getPkValue();
            currMap.put(currId, entryEntity);
        }
        int i = 0;
        for (DynamicObject limitUse : limitUses) {
            DynamicObject currency = limitUse.getDynamicObject("currency");
            long currId = currency.getLong("id");
            if (reqnoteCurrencyAmtMap.containsKey(currId)) {
                BigDecimal amt = reqnoteCurrencyAmtMap.remove(currId);
                DynamicObject currEntry = currMap.get(currId);
                if (EmptyUtil.isEmpty(amt) || currEntry == null) {
                    continue;
                }
                //删除使用明细
                DynamicObjectCollection entryentities = limitUse.getDynamicObjectCollection("entryentity");
                // The detail row is matched by bill id alone.
                DynamicObject row = entryentities.stream().filter(e -> e.getLong("billid") == reqNoteId).findAny().orElse(null);
                if (row != null) {
                    // A partial return lowers the row and its ratio: 250 used, returning 100
                    // leaves 150, i.e. 15.00 against a limit of 1000; returning 250 or more takes
                    // the else branch.
                    if (row.getBigDecimal("billuseamt").compareTo(amt) > 0) {
                        BigDecimal billUseAmt = row.getBigDecimal("billuseamt");
                        BigDecimal newBillUseAmt = billUseAmt.subtract(amt);
                        row.set("useamtratio", newBillUseAmt.multiply(BigDecimal.valueOf(100)).divide(currEntry.getBigDecimal("limitamt"), 2, RoundingMode.HALF_UP));
                        row.set("billuseamt", newBillUseAmt);
                    } else {
                        if (isDeleteRecordWhenReturnFully) {
                            entryentities.remove(row);
                        } else {
                            row.set("useamtratio", BigDecimal.ZERO);
                            row.set("billuseamt", BigDecimal.ZERO);
                        }
                    }
                    // Counts changed rows so that the records are only saved when something was
                    // changed.
                    i++;
                }
            }
        }
        if (i > 0) {
            TmcDataServiceHelper.save(limitUses);
        }
    }

}
