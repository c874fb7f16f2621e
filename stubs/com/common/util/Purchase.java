package com.common.util;

/** Stand-in for the store's purchase record: the product bought. */
public class Purchase {

    public final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
