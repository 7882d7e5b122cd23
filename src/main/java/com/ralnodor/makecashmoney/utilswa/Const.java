/*
 * Gathers app-wide constants: the server address, ad settings, per-game life counts, a coin figure
 * and notification ids.
 */
package com.ralnodor.makecashmoney.utilswa;

import java.io.Serializable;

public class Const implements Serializable{

    private static final long serialVersionUID = 1L;
    public static final String APIURL ="https://scratchapi.example/apps/scratchapp/";

    public static final String STARTAPP_ID = "YOUR_STARTAPP_ID";
    /**
     * The ad switches use boxed Boolean, so reading them in a condition unboxes them.
     */
    public static final Boolean Is_UNITY_TESTMODE = true;
    public static final Boolean Is_UNITYAD = false;
    public static final Boolean Is_APPLOVINAD = false;

  public static final int REDEEMCOIN = 500000;
    public static final int SCRATCHCARDLIFE = 10;
    public static final int SPINLIFE = 10;
    public static final int NUMBERGAME = 10;
    public static final int SWIPECARDS = 10;
    public static final int QUIZLIFE = 5;
    /**
     * 100 matches the separate request-code constants in NotificationwaHelper and
     * NotificationwaScheduler.
     */
    public static final int NOTIFICATION_ID = 100;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;

}
