/*
 * Carries the input for generating forex trades from request note rows: a product type and, for
 * each selected row ID, a trade direction and an amount. Callers fill the set and maps through the
 * getters, which return the live collections rather than copies, and then call validate before
 * use.
 */
package kd.tmc.tm.common.entity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.exception.KDBizException;
import kd.tmc.fbp.common.util.EmptyUtil;

/**
 * @Description: 请款通知单自动生成外汇参数类
 * 
 */
public class ReqNote2ForexPushParam {
    /**外汇衍生品类型*/
    String productTypeId;
    /** 行ID */
    Set<Long> rowIdSet = new HashSet<>(2);
    /**行ID和外汇交易方向*/
    Map<Long, String> rowId2dirMap = new HashMap<>(2);
    
    /**行ID和对应的交易余额*/
    Map<Long, BigDecimal> rowId2AmountMap = new HashMap<>(2);

    public String getProductTypeId() {
        return productTypeId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public Set<Long> getRowIdSet() {
        return rowIdSet;
    }

    public Map<Long, String> getRowId2dirMap() {
        return rowId2dirMap;
    }
    
    public Map<Long, BigDecimal> getRowId2AmountMap() {
        return rowId2AmountMap;
    }

    /**
     * Throws KDBizException when EmptyUtil reports the product type, the set or either map empty,
     * or when any row ID in the set lacks an entry in either map. Map keys that are not in the set
     * pass. Example: a set of {1,2}, a direction map of {1} and an amount map of {1,2} fails on
     * row 2.
     */
    public void validate() {
        if (EmptyUtil.isEmpty(productTypeId)) {
            throw new KDBizException("ReqNote2ForexPushParam.productTypeId is null");
        }
        if (EmptyUtil.isEmpty(rowIdSet)) {
            throw new KDBizException("ReqNote2ForexPushParam.rowIdSet is Empty");
        }
        if (EmptyUtil.isEmpty(rowId2dirMap)) {
            throw new KDBizException("rowId2dirMap.productTypeId is Empty");
        }
        if (EmptyUtil.isEmpty(rowId2AmountMap)) {
            throw new KDBizException("rowId2AmountMap.productTypeId is Empty");
        }
        for (Long rowId : rowIdSet) {
            if (!rowId2dirMap.containsKey(rowId) || !rowId2AmountMap.containsKey(rowId)) {
                throw new KDBizException("rowId2AmountMap.rowIdSet/rowId2dirMap/rowId2AmountMap Exception");
            }
        }
    }
}
