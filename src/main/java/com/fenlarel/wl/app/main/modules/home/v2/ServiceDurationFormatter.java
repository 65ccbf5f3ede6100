package com.fenlarel.wl.app.main.modules.home.v2;

/** The user card's service time text, in Chinese or English ("en"); "" when it is not to be shown or unknown. */
public final class ServiceDurationFormatter {
    private ServiceDurationFormatter() {
    }

    public static String format(Options options, Integer serviceYear, Integer serviceDay, String language) {
        if (options == null || !options.showServiceDuration() || serviceDay == null) {
            return "";
        }
        int years = serviceYear == null ? 0 : serviceYear;
        boolean english = language != null && language.startsWith("en");
        if (years > 0) {
            return english ? String.format("%d years %d days with us", years, serviceDay)
                    : String.format("已陪伴你 %d 年 %d 天", years, serviceDay);
        }
        return english ? String.format("%d days with us", serviceDay) : String.format("已陪伴你 %d 天", serviceDay);
    }

    public interface Options {
        boolean showServiceDuration();
    }
}
