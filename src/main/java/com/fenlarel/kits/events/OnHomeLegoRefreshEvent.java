package com.fenlarel.kits.events;

/** Asks the v2 home page to refresh its lego (app) section. */
public class OnHomeLegoRefreshEvent {
}
