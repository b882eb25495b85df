/*
 * Public fields filled from JSON; matches is null, not empty, when the answer omits it.
 */
package com.sylevo.cp365.caibodata;

import com.sylevo.cp365.caipiaodata.JCBean;

import java.util.List;

/**
 * The matches of a guessing list; code "0000" on success.
 */
public class MatchListData {

    public String code;
    public String message;
    public List<JCBean> matches;
}
