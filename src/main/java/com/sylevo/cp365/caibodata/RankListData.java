/*
 * A code plus a list of entries, where rank is a number and value stays a string.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * A ranking of users; code "0000" on success.
 */
public class RankListData {

    public String code;
    public List<Rank> data;

    public static class Rank {

        public int rank;
        public String nickName;
        public String value;
    }
}
