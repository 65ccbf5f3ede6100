package com.fenlarel.kits.api.model.home.V2;

import java.util.List;

/** The user card's wallet: value card, growth values (one per kind) and fudou. */
public class WalletApiModel {
    public WalletModel valueCardInfo;
    public WalletModel fuDouInfo;
    public List<WalletModel> growthInfo;

    /** The growth value to show: the first with a label; null when there is none. */
    public static WalletModel getUsefulGrowthModel(List<WalletModel> growthInfo) {
        if (growthInfo == null) return null;
        for (WalletModel model : growthInfo) {
            if (model != null && model.key != null && !model.key.isEmpty()) {
                return model;
            }
        }
        return null;
    }
}
