/*
 * Mutable holder of point totals, monetary values and their spendable parts. It is filled from a
 * JSON object, or left at zero by the empty constructor that the parcel reader uses. It also
 * provides a formatter for the cashless amount.
 */
package com.albelix.gsClass.modal;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GSPayOption {
    private double cashlessValue;
    private double pointValue;
    private double spendableCashlessValue;
    private int spendablePoints;
    private double spendableValue;
    private int totalPoints;
    private double totalValue;

    public GSPayOption() {
    }

    public double getCashlessValue() {
        return this.cashlessValue;
    }

    public double getPointValue() {
        return this.pointValue;
    }

    public double getSpendableCashlessValue() {
        return this.spendableCashlessValue;
    }

    public int getSpendablePoints() {
        return this.spendablePoints;
    }

    public double getSpendableValue() {
        return this.spendableValue;
    }

    public String getTotalCashLessToDisplay() {
        // Uses the default locale's currency format but forces the pound currency of Locale.UK, so
        // 12.5 becomes £12.50 under a UK locale. Symbol placement and separators follow whatever
        // locale is the default.
        NumberFormat instance = NumberFormat.getCurrencyInstance();
        instance.setCurrency(Currency.getInstance(Currency.getInstance(Locale.UK).getCurrencyCode()));
        return instance.format(getCashlessValue());
    }

    public int getTotalPoints() {
        return this.totalPoints;
    }

    public double getTotalValue() {
        return this.totalValue;
    }

    public void setCashlessValue(double cashlessValue) {
        this.cashlessValue = cashlessValue;
    }

    public void setPointValue(double pointValue) {
        this.pointValue = pointValue;
    }

    public void setSpendableCashlessValue(double spendableCashlessValue) {
        this.spendableCashlessValue = spendableCashlessValue;
    }

    public void setSpendablePoints(int spendablePoints) {
        this.spendablePoints = spendablePoints;
    }

    public void setSpendableValue(double spendableValue) {
        this.spendableValue = spendableValue;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public void setTotalValue(double totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * Every key is read in its own try, so a missing or mistyped one leaves that field at 0 and
     * the rest still load.
     */
    public GSPayOption(JSONObject object) {
        try {
            setTotalPoints(object.getInt("totalPoints"));
        } catch (JSONException e) {
        }
        try {
            setTotalValue(object.getDouble("totalValue"));
        } catch (JSONException e) {
        }
        // Runs only after totalPoints and totalValue are set; 500 points over a totalValue of 5.0
        // gives 100.0. The division is in double, so a totalValue of 0 gives Infinity, or NaN when
        // points are also 0, rather than an exception.
        try {
            setPointValue(((double) getTotalPoints()) / getTotalValue());
        } catch (Exception e) {
        }
        try {
            setSpendablePoints(object.getInt("spendablePoints"));
        } catch (JSONException e) {
        }
        try {
            setSpendableValue(object.getDouble("spendableValue"));
        } catch (JSONException e) {
        }
        try {
            setCashlessValue(object.getDouble("cashlessValue"));
        } catch (JSONException e) {
        }
        try {
            setSpendableCashlessValue(object.getDouble("spendableCashlessValue"));
        } catch (JSONException e) {
        }
    }
}
