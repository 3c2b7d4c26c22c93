/*
 * Holds the arguments of one server call deferred for later replay. datafn names the call, and
 * ConnectionUtil.updateRankQueue passes the other four strings to it as that call needs them. Gson
 * saves and restores these private fields as part of RankQueue's JSON.
 */
package com.cyveto.mathfun.datasync;

import android.util.Log;

public class RankVariablesQueue
{
    public RankVariablesQueue(String caller, String time, String datafn, String whichrank, String table)
    {
        this.caller=caller;
        this.time=time;
        this.datafn=datafn;
        this.whichrank=whichrank;
        this.table=table;

        // Each construction is logged at debug level with all five values.
        Log.d("test123rankvarialbles",caller+" "+time+" "+datafn+" "+whichrank+" "+table);
    }

    private String caller;
    private String table;
    private String time;
    private String datafn;
    private String whichrank;

    public void setCaller (String caller)
    {
        this.caller=caller;
    }
    public void setTime(String time)
    {
        this.time=time;
    }
    public void setDatafn(String datafn)
    {
        this.datafn=datafn;
    }
    public void setWhichrank(String whichrank){
        this.whichrank=whichrank;
    }
    public void setTable(String table){
        this.table=table;
    }

    public String getCaller()
    {
        return caller;
    }
    public String getTime()
    {
        return time;
    }

    public String getDatafn()
    {
        return datafn;
    }

    public String getWhichrank(){
        return whichrank;
    }

    public String getTable()
    {
        return table;
    }
}
