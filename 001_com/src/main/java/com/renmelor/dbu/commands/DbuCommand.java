/*
 * Base for the command classes: it holds the SystemObject that subclasses fetch their API objects
 * from, a parameter array, a generic result and an error flag. Subclasses implement run, store
 * what they produce through setResult or their own fields, and set the flag; callers read isError
 * after run.
 */
package com.renmelor.dbu.commands;

import com.renmelor.dbu.SystemObject;
import com.renmelor.dbu.utilities.DbuStringUtil;

public abstract class DbuCommand {

    private Object[] parms;
    private Object result;
    /**
     * Protected so subclasses can read it directly, as ListLibrariesCommand.hasError does.
     */
    protected boolean error;
    private SystemObject sysObject;

    public DbuCommand(SystemObject so) {
        setSysObject(so);
    }


    public Object getResult() {
        return result;
    }

    public boolean isError() {
        return error;
    }

    public abstract void run(Object[] parms);

    protected void setError(boolean newError) {
        error = newError;
    }


    public Object[] getParms() {
        return parms;
    }

    public void setParms(Object[] newParms) {
        parms = newParms;
    }

    public void setResult(Object newResult) {
        result = newResult;
    }

    public com.renmelor.dbu.SystemObject getSysObject() {
        return sysObject;
    }

    public void setSysObject(SystemObject sysObject) {
        this.sysObject = sysObject;
    }

    public String padRight(String string, char padChar, int len) {
        return DbuStringUtil.padRight(string, padChar, len);
    }

    public String padLeft(String string, char padChar, int len) {
        return DbuStringUtil.padLeft(string, padChar, len);
    }


    public void setErrorForConcurrencyTesting(boolean error) {
        setError(error);
    }
}
