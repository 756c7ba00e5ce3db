/*
 * Replaces the treasury base module: one quote of a currency pair.
 */
package kd.tmc.fbp.common.model;

import java.math.BigDecimal;

public class ForexQuoteInfo {

    private String fxquote;
    private BigDecimal buyPrice;
    private BigDecimal sellPrice;
    private BigDecimal middleprice;

    public String getFxquote() {
        return fxquote;
    }

    public void setFxquote(String fxquote) {
        this.fxquote = fxquote;
    }

    public BigDecimal getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(BigDecimal buyPrice) {
        this.buyPrice = buyPrice;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    public BigDecimal getMiddleprice() {
        return middleprice;
    }

    public void setMiddleprice(BigDecimal middleprice) {
        this.middleprice = middleprice;
    }
}
