/*
 * Monthly wallet summary with earned, spent and frozen totals, keyed by a yearMonth string. equals
 * and hashCode treat two summaries with the same non-empty yearMonth as the same month, so sets
 * and maps merge them. compareTo sorts by that string in descending order.
 */
package com.brivevex.tutushop.model;

import com.brivevex.tutushop.Utils.StringUtils;

/**
 * 账单-钱包
 */
public class BillMonth implements Comparable<BillMonth> {
    private float countEarn;
    private float countExpense;
    private float countForzen;
    private long userId;
    private String yearMonth;

    public float getCountEarn() {
        return countEarn;
    }

    public void setCountEarn(float countEarn) {
        this.countEarn = countEarn;
    }

    public float getCountExpense() {
        return countExpense;
    }

    public void setCountExpense(float countExpense) {
        this.countExpense = countExpense;
    }

    public float getCountForzen() {
        return countForzen;
    }

    public void setCountForzen(float countForzen) {
        this.countForzen = countForzen;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = yearMonth;
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof BillMonth) {
            String ym = ((BillMonth) o).getYearMonth();
            // If the other object's yearMonth is empty, or differs from this one, equality falls
            // back to object identity. A blank month therefore equals only itself.
            if (!StringUtils.isEmpty(ym) && ym.equals(yearMonth)) {
                return true;
            }
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes by yearMonth when one is present and by identity otherwise, matching the two
        // branches of equals.
        return StringUtils.isEmpty(yearMonth) ? super.hashCode() : yearMonth.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public int compareTo(BillMonth another) {
        if (another != null && another instanceof BillMonth) {
            // Both yearMonth values must be non-null here. The other string is compared to this
            // one, so with this at "01" and another at "02" the result is positive and "02" sorts
            // first.
            return another.getYearMonth().equals(yearMonth) ? 0 : another.getYearMonth().compareTo(yearMonth);
        }
        return -1;
    }
}
