package com.renmelor.dbu.datatypes;

import com.ibm.as400.access.AS400;

/**
 * One entry of the DBU authority list that DBU0062 returns: user 10, authority 10, text 50,
 * and the rest of the 463 character record.
 */
public class DbuUserInfo {
    private String user;
    private String authority;
    private String text;
    private AS400 as400;

    public DbuUserInfo(String record, AS400 as400) {
        this.user = record.substring(0, 10).trim();
        this.authority = record.substring(10, 20).trim();
        this.text = record.substring(20, 70).trim();
        this.as400 = as400;
    }

    public String getUser() { return user; }
    public String getAuthority() { return authority; }
    public String getText() { return text; }
    public AS400 getAs400() { return as400; }
}
