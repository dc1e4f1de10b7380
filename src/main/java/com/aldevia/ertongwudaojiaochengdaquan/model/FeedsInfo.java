/*
 * A feed page's title and the address its page loads.
 */
package com.aldevia.ertongwudaojiaochengdaquan.model;

public class FeedsInfo {
    public String mName;
    public String mUrl;

    public FeedsInfo(String name, String url) {
        mName = name;
        mUrl = url;
    }
}
