package com.ralnodor.makecashmoney.modelwa;

public class DatawaModel {

    public int id;
    public String active, coin,color;
    public int drawable;

    public DatawaModel(int id, String current_, String total_) {
        this.id = id;
        this.active = current_;
        this.coin = total_;
    }
}
