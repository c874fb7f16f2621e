/*
 * Static relay between the game and one Payable backend set by onCreate. pay forwards the request
 * and stores its listener under the coin count, and payOK and payFail look up that same int to
 * report the result. Without onCreate, pay only stores the listener. The first listener per key is
 * kept, later ones are ignored, and no entry is ever removed; an unknown id is ignored.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import com.common.util.Purchase;

import java.util.HashMap;

public class Pay {

    private static HashMap<Integer, Payable.PayResultsListening> payListeningMap = new HashMap<Integer,  Payable.PayResultsListening>();
    private static Payable mPayable;

    public static void onCreate(Payable mPayable) {
        Pay.mPayable = mPayable;
    }

    public static void pay(int coincount,  Payable.PayResultsListening payResultsListening) {
        if (mPayable != null) {
            mPayable.pay(coincount, payResultsListening);
        }
        if(!payListeningMap.containsKey(coincount)){
            payListeningMap.put(coincount,payResultsListening);
        }
    }


    public static void payOK(int pid, Purchase info){
        Payable.PayResultsListening payResultsListening = payListeningMap.get(pid);
        if(payResultsListening!=null){
            payResultsListening.payOk(pid,info);
        }
    }

    public static void payFail(int pid, Purchase info){
        Payable.PayResultsListening payResultsListening = payListeningMap.get(pid);
        if(payResultsListening!=null){
            payResultsListening.payFail(pid,info);
        }
    }

}
