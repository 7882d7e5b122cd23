/*
 * Plain holder for an id, two texts and two drawable ids.
 */
package com.ralnodor.makecashmoney.modelwa;

public class DatawaHomeModel {

    public int id;
    /**
     * color is not set by the constructor and stays null until assigned.
     */
    public String text, text2,color;
    public int drawable,drawable2;

    public DatawaHomeModel(int id, String text, String text2, int drawable, int drawable2) {
        this.text = text;
        this.text2 = text2;
        this.drawable = drawable;
        this.drawable2 = drawable2;
        this.id= id;
    }
}
