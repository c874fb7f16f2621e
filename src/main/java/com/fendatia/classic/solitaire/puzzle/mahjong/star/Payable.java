/*
 * Contract for a purchase backend: pay starts a purchase for an id, and the nested listener
 * receives success or failure with its Purchase.
 */
package com.fendatia.classic.solitaire.puzzle.mahjong.star;

import com.common.util.Purchase;

public interface Payable {

    void pay(int pid, PayResultsListening payResultsListening);

    interface PayResultsListening {

        void payOk(int coinCount, Purchase info);

        void payFail(int coinCount, Purchase info);
    }
}
