/*
 * Wraps one MatchDetailsData reference given at construction; getDetails returns that same object,
 * not a copy.
 */
package com.sylevo.cp365.model;

import com.sylevo.cp365.caibodata.MatchDetailsData;

public class MatchDetailsHolder {

    MatchDetailsData details;

    public MatchDetailsHolder(MatchDetailsData details) {
        this.details = details;
    }

    public MatchDetailsData getDetails() {
        return details;
    }
}
