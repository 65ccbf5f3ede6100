package com.fenlarel.kits.events;

/** A code the scanner read, handed to the home page. */
public class OnQrScanCodeEvent {
    public final String code;

    public OnQrScanCodeEvent(String code) {
        this.code = code;
    }
}
