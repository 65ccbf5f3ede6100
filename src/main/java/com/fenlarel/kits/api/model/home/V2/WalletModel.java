package com.fenlarel.kits.api.model.home.V2;

/** One wallet value: its label and amount. */
public class WalletModel {
    public String key;
    public float value;
}
