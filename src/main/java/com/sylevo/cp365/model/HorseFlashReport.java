/*
 * Builds a one-line text report of a race result: toString takes the last four characters of venue
 * and the name that toResultText maps from result.
 */
package com.sylevo.cp365.model;

public class HorseFlashReport {

    String result;
    String venue;

    public HorseFlashReport(String result, String venue) {
        this.result = result;
        this.venue = venue;
    }

    /**
     * Maps codes "1" to "5" to fixed names and any other code to an empty string; a null code
     * throws NullPointerException.
     */
    public String toResultText(String result) {
        String value;
        switch (result) {
            case "1":
                value = "赤兔";
                break;
            case "2":
                value = "汗血";
                break;
            case "3":
                value = "萌萌";
                break;
            case "4":
                value = "映月";
                break;
            case "5":
                value = "聪聪";
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("马场快报(");
        // Keeps only the last four characters of a longer venue, so "123456" gives "3456"; venue
        // must not be null.
        if (venue.length() > 4) {
            stringBuilder.append(venue.substring(venue.length() - 4, venue.length()));
        } else {
            stringBuilder.append(venue);
        }
        stringBuilder.append("场)");
        stringBuilder.append(":").append(toResultText(result)).append("胜出");
        return stringBuilder.toString();
    }
}
