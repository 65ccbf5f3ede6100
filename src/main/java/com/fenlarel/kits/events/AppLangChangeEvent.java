package com.fenlarel.kits.events;

/** The app's language was switched; screens showing text rebuild themselves. */
public class AppLangChangeEvent {
    public final String language;

    public AppLangChangeEvent(String language) {
        this.language = language;
    }
}
