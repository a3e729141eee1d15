/*
 * Plain record of one running process: its system pid, the managing-side number cPid, its names,
 * the plugin client handle and the activities and receivers it hosts. The constructor starts it as
 * not started, with no client or names and with empty collections, so callers fill these in later.
 */
package com.welrovex.chaos.host.am;

import com.welrovex.chaos.plugin.IPlugClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 运行中的进程信息.
 **/
public class CProcessRecord {

    public int pid;    //运行中的进程 pid
    /**
     * Distinct from pid: this is the number the caller passes as the process's managing-side
     * identifier.
     */
    public int cPid;   //插件管理里面的对应的进程标识
    public String processName;
    public String packageName;
    public boolean started;
    public boolean isRunActivity = false;
    public Set activities;      //当前运行的 Activity 集合
    public IPlugClient plugClient;
    public Set receivers;
    public Map extras;
    public long startTime;
    public int uid;

    /**
     * @param pid 运行中的进程 pid
     * @param cPid 绑定的管理进程编号
     */
    public CProcessRecord(int pid,int cPid){
        started = false;
        this.pid = pid;
        this.cPid = cPid;
        this.plugClient = null;
        this.activities = new HashSet();
        this.packageName = null;
        this.processName = null;
        this.extras = new HashMap();
        receivers = new HashSet();
    }

    @Override
    public String toString() {
        return "ProcessRecord{" +
                "pid=" + pid +
                ", cPid=" + cPid +
                ", processName='" + processName + '\'' +
                ", packageName='" + packageName + '\'' +
                ", isRunActivity=" + isRunActivity +
                '}';
    }
}
