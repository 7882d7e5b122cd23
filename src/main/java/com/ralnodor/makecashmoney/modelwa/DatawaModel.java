/*
 * Plain holder for an id and two text values.
 */
package com.ralnodor.makecashmoney.modelwa;

public class DatawaModel {

    public int id;
    /**
     * color stays null and drawable stays 0 unless set later.
     */
    public String active, coin,color;
    public int drawable;

    public DatawaModel(int id, String active, String coin) {
        this.id = id;
        this.active = active;
        this.coin = coin;
    }
}
