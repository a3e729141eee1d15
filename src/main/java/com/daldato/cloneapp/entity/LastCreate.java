/*
 * Pairs a package name with a creation time, both set and read through accessors, plus a short
 * toString for logging.
 */
package com.daldato.cloneapp.entity;

public class LastCreate {
    String pkgName;
    /**
     * createTime is a boxed Long, so it can be null; toString then prints "ct=null".
     */
    Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    @Override
    public String toString() {
        return "LastCreate{" +
                "pkg='" + pkgName + '\'' +
                ", ct=" + createTime +
                '}';
    }
}
